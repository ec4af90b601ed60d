/*
 * Expanded-change handler that ignores the new value and leaves the state unchanged.
 */
package com.gartevia.invis.presentation.messagelist.widget

internal object TextContentOnExpandedChange : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
    }
}
