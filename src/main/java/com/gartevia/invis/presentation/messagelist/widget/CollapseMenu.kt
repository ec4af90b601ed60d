/*
 * Dismiss handler that closes the menu by writing false to the shared expanded state.
 */
package com.gartevia.invis.presentation.messagelist.widget

import androidx.compose.runtime.MutableState

internal class CollapseMenu(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
