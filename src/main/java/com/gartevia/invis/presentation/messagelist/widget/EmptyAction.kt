/*
 * Callback that does nothing, for click slots that need a handler but no behaviour.
 */
package com.gartevia.invis.presentation.messagelist.widget

internal object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
