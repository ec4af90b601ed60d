package com.gartevia.invis.presentation.messagelist.widget

import androidx.compose.runtime.MutableState

// Long press opens or closes the menu, but only while the dropdown is enabled.
internal class ExpandToggle(
    private val dropdownEnabled: Boolean,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // With the dropdown disabled, a long press leaves the state untouched, so the menu never
        // opens.
        if (dropdownEnabled) {
            expanded.value = !expanded.value
        }
    }
}
