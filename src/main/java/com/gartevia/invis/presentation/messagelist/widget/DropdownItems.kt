/*
 * Emits the four message menu entries (copy, delete, multiple selection and translate) in that
 * order, which is their order on screen. Each entry gets a handler that runs its callback and then
 * writes false to the shared expanded state, so picking any entry closes the menu. Each entry's
 * title is read from string resources at composition.
 */
package com.gartevia.invis.presentation.messagelist.widget

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.gartevia.invis.R

internal class DropdownItems(
    private val onCopy: () -> Unit,
    private val onDelete: () -> Unit,
    private val onMultipleSelection: () -> Unit,
    private val onTranslate: () -> Unit,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        MessageDropDownItem(
            icon = R.drawable.ic_message_list_copy,
            title = stringResource(R.string.message_list_copy),
            onClick = remember(onCopy) { CopyAndCollapse(onCopy = onCopy, expanded = expanded) }
        )
        MessageDropDownItem(
            icon = R.drawable.ic_message_list_delete,
            title = stringResource(R.string.message_list_delete),
            onClick = remember(onDelete) { DeleteAndCollapse(onDelete = onDelete, expanded = expanded) }
        )
        MessageDropDownItem(
            icon = R.drawable.ic_message_list_multiple_select,
            title = stringResource(R.string.message_list_multiple_selection),
            onClick = remember(onMultipleSelection) {
                MultipleSelectionAndCollapse(
                    onMultipleSelection = onMultipleSelection,
                    expanded = expanded
                )
            }
        )
        MessageDropDownItem(
            icon = R.drawable.ic_message_list_translate,
            title = stringResource(R.string.message_list_translate),
            onClick = remember(onTranslate) {
                TranslateAndCollapse(
                    onTranslate = onTranslate,
                    expanded = expanded
                )
            }
        )
    }
}
