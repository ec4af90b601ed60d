/*
 * Runs onCopy first, then closes the menu, so if onCopy throws the menu stays open.
 */
package com.gartevia.invis.presentation.messagelist.widget

import androidx.compose.runtime.MutableState

internal class CopyAndCollapse(
    private val onCopy: () -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onCopy()
        expanded.value = false
    }
}
