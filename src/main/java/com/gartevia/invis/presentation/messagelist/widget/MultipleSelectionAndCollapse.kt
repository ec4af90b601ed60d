/*
 * Runs onMultipleSelection first, then closes the menu, so if the callback throws the menu stays
 * open.
 */
package com.gartevia.invis.presentation.messagelist.widget

import androidx.compose.runtime.MutableState

internal class MultipleSelectionAndCollapse(
    private val onMultipleSelection: () -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onMultipleSelection()
        expanded.value = false
    }
}
