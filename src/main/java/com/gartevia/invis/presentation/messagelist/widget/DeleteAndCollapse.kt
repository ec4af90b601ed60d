/*
 * Runs onDelete first, then closes the menu, so if onDelete throws the menu stays open.
 */
package com.gartevia.invis.presentation.messagelist.widget

import androidx.compose.runtime.MutableState

internal class DeleteAndCollapse(
    private val onDelete: () -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onDelete()
        expanded.value = false
    }
}
