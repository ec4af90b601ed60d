/*
 * Runs onTranslate first, then closes the menu, so if onTranslate throws the menu stays open.
 */
package com.gartevia.invis.presentation.messagelist.widget

import androidx.compose.runtime.MutableState

internal class TranslateAndCollapse(
    private val onTranslate: () -> Unit,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        onTranslate()
        expanded.value = false
    }
}
