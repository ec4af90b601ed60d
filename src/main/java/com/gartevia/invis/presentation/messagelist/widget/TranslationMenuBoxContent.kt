/*
 * Shows a message's translation as a long-pressable row that opens a dropdown of four translation
 * actions. The row is the menu anchor, and a long press flips the shared expandedState. Dismissing
 * the menu or choosing an item sets that state back to false. expandedState is passed in, so the
 * caller owns it and keeps it across recompositions.
 */
package com.gartevia.invis.presentation.messagelist.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.invis.R
import com.gartevia.invis.core.data.vo.InvisMessage

/**
 * The opt-in is needed because ExposedDropdownMenuBoxScope, menuAnchor and ExposedDropdownMenu are
 * experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class TranslationMenuBoxContent(
    private val expandedState: MutableState<Boolean>,
    private val invisMessage: InvisMessage,
    private val onCopy: () -> Unit,
    private val onCancelTranslation: () -> Unit,
    private val onChangeLanguage: () -> Unit,
    private val onTranslationSettings: () -> Unit,
) {

    /**
     * It is an extension on ExposedDropdownMenuBoxScope, so it must be called inside an
     * ExposedDropdownMenuBox, because menuAnchor and ExposedDropdownMenu are only available in
     * that scope.
     */
    @Composable
    operator fun ExposedDropdownMenuBoxScope.invoke() {

        // Modifier order matters here: the 6dp vertical padding comes before clip, background and
        // click, so it stays an outer margin that neither takes the surface colour nor responds to
        // presses. The 12/12/18/12 padding comes after, so it sits inside the coloured, clickable
        // area.
        Row(
            modifier = Modifier
                .menuAnchor()
                .padding(horizontal = 0.dp, vertical = 6.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(MaterialTheme.colorScheme.surfaceBright)
                .combinedClickable(
                    // A long press toggles the menu; a plain tap does nothing
                    onLongClick = { expandedState.value = !expandedState.value },
                    onClick = {}
                )
                .padding(12.dp, 12.dp, 18.dp, 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description because the text beside it carries the content.
            Icon(
                painter = painterResource(id = R.drawable.ic_message_list_translate),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.outlineVariant
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = invisMessage.translation,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.outline,
            )
        }

        // Setting the width to IntrinsicSize.Max makes the menu as wide as its widest item label.
        ExposedDropdownMenu(
            expanded = expandedState.value,
            onDismissRequest = { expandedState.value = false },
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .clip(RoundedCornerShape(6.dp))
                .background(MaterialTheme.colorScheme.tertiary)
        ) {
            // The callback runs before the menu is closed, and every item follows this same order.
            MessageDropDownItem(
                R.drawable.ic_message_list_copy,
                stringResource(R.string.message_list_copy)
            ) {
                onCopy()
                expandedState.value = false
            }
            MessageDropDownItem(
                R.drawable.ic_message_list_cancel_translate,
                stringResource(R.string.message_list_cancel_translate)
            ) {
                onCancelTranslation()
                expandedState.value = false
            }
            MessageDropDownItem(
                R.drawable.ic_message_list_change_language,
                stringResource(R.string.message_list_change_language)
            ) {
                onChangeLanguage()
                expandedState.value = false
            }
            MessageDropDownItem(
                R.drawable.ic_message_list_translation_settings,
                stringResource(R.string.message_list_translation_settings)
            ) {
                // As with the other items, closing here keeps the menu from staying open after the
                // action.
                onTranslationSettings()
                expandedState.value = false
            }
        }

    }
}
