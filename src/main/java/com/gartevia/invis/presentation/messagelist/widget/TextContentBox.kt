/*
 * Draws one message's text in a rounded bubble that anchors an exposed dropdown menu, whose open
 * state lives in the shared expanded value. A long press goes through ExpandToggle to flip that
 * state, a tap does nothing, and dismissing the menu writes false through CollapseMenu. The menu's
 * entries come from DropdownItems, whose handlers close the menu after running their callback.
 * invoke needs an ExposedDropdownMenuBoxScope so that menuAnchor and ExposedDropdownMenu can be
 * called.
 */
package com.gartevia.invis.presentation.messagelist.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
internal class TextContentBox(
    private val dropdownEnabled: Boolean,
    private val expanded: MutableState<Boolean>,
    private val content: String,
    private val onCopy: () -> Unit,
    private val onDelete: () -> Unit,
    private val onMultipleSelection: () -> Unit,
    private val onTranslate: () -> Unit
) {
    @Composable
    operator fun invoke(scope: ExposedDropdownMenuBoxScope) {
        with(scope) {
            Box(
                modifier = Modifier
                    .menuAnchor()
                    .padding(vertical = 6.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainer)
                    .combinedClickable(
                        onLongClick = remember(dropdownEnabled) {
                            ExpandToggle(
                                dropdownEnabled = dropdownEnabled,
                                expanded = expanded
                            )
                        },
                        onClick = EmptyAction
                    )
                    .padding(vertical = 12.dp, horizontal = 18.dp)
            ) {
                Text(
                    text = content,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Reading expanded.value here makes this composable recompose whenever the menu opens
            // or closes.
            ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = remember { CollapseMenu(expanded = expanded) }, modifier = Modifier
                .width(IntrinsicSize.Max)
                .clip(RoundedCornerShape(6.dp))
                .background(MaterialTheme.colorScheme.tertiary)) {
                // A new DropdownItems is built on each recomposition and invoked with the menu's
                // column scope.
                DropdownItems(onCopy = onCopy, onDelete = onDelete, onMultipleSelection = onMultipleSelection, onTranslate =onTranslate, expanded = expanded)(this)
            }
        }
    }
}
