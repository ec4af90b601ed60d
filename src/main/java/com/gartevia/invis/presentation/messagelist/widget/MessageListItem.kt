/*
 * Lays out one row of a contact's message list. It draws an optional time label, then the avatar
 * beside a column whose content is chosen by message type, followed by a translation block and a
 * deleted mark, with a check at the end when the row is selected. Two remembered flags keep each
 * menu's open state per item. Selection itself lives with the caller and is only reported through
 * onSelect and onDeselect with the message id. Media taps go to onMessageItemClicked, and every
 * menu action is forwarded with the message it belongs to.
 */
package com.gartevia.invis.presentation.messagelist.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.gartevia.invis.R
import com.gartevia.invis.core.data.vo.InvisContact
import com.gartevia.invis.core.data.vo.InvisMessage
import com.gartevia.invis.core.data.vo.InvisMessageType
import com.gartevia.invis.ext.toHumanTime

/**
 * One message of a contact: its time label when it starts a new minute, the sender's avatar, the
 * content by type, the translation under it and a deleted mark. A text message's long press opens
 * its menu (only with dropdownEnabled); a media message's tap opens the viewer and its long press
 * selects it. A tap on a selected message deselects it.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun MessageListItem(
    contact: InvisContact?,
    message: InvisMessage,
    selected: Boolean,
    dropdownEnabled: Boolean = true,
    onMessageItemClicked: () -> Unit,
    onSelect: (Long) -> Unit,
    onDeselect: (Long) -> Unit,
    onCopy: (InvisMessage) -> Unit,
    onDelete: (InvisMessage) -> Unit,
    onMultipleSelection: (InvisMessage) -> Unit,
    onTranslate: (InvisMessage) -> Unit,
    onCopyTranslation: (InvisMessage) -> Unit,
    onCancelTranslation: (InvisMessage) -> Unit,
    onChangeLanguage: (InvisMessage) -> Unit,
    onTranslationSettings: () -> Unit,
) {
    // Open state of the text message menu, read by the ExposedDropdownMenuBox below and handed to
    // TextContentBox.
    val expanded = remember { mutableStateOf(false) }
    // A separate open state for the translation menu, so the two menus open independently.
    val translationExpanded = remember { mutableStateOf(false) }
    // Media long presses select only when dropdownEnabled is true; otherwise they do nothing.
    val onMediaLongClick = { if (dropdownEnabled) onSelect(message.id) }

    // Selected rows get a highlight, and only then does a tap on the row call onDeselect.
    // Unselected rows are not clickable at this level.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (selected) MaterialTheme.colorScheme.surfaceContainerHigh else Color.Transparent)
            .clickable(enabled = selected) { onDeselect(message.id) }
            .padding(horizontal = 24.dp)
    ) {
        // showTime arrives already set on the message; this item only reads it.
        if (message.showTime) {
            Text(
                text = message.time.toHumanTime(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                color = MaterialTheme.colorScheme.outline,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Row(
            modifier = Modifier.padding(top = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // An empty avatarPath on the message falls back to the contact's. Since contact may be
            // null, the model can end up null as well.
            AsyncImage(
                model = message.avatarPath.ifEmpty { contact?.avatarPath },
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 6.dp)
                    .size(36.dp)
                    .clip(CircleShape),
                error = painterResource(R.drawable.img_avatar_default)
            )
            // weight with fill=false lets the content column shrink to fit its bubble while never
            // taking more than the space left beside the avatar. Its 24dp end padding keeps room
            // after it.
            Column(
                modifier = Modifier
                    .padding(start = 12.dp, end = 24.dp)
                    .weight(1f, fill = false)
            ) {
                when (message.type) {
                    // Images, stickers and GIFs share one view: 180dp wide, with the height set by
                    // the image under FillWidth.
                    InvisMessageType.TYPE_IMAGE, InvisMessageType.TYPE_STICKER, InvisMessageType.TYPE_GIF ->
                        AsyncImage(
                            model = message.mediaPath,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(vertical = 6.dp)
                                .width(180.dp)
                                .clip(RoundedCornerShape(18.dp))
                                .combinedClickable(onClick = onMessageItemClicked, onLongClick = onMediaLongClick),
                            contentScale = ContentScale.FillWidth
                        )

                    InvisMessageType.TYPE_VIDEO -> {
                        // Starts at 1, so the cover is square until imageRatio changes. It is
                        // remembered per item and handed to VideoContentImageRatioListener on a
                        // successful load.
                        val imageRatio = remember { mutableFloatStateOf(1f) }
                        ConstraintLayout(
                            modifier = Modifier
                                .padding(vertical = 6.dp)
                                .clip(RoundedCornerShape(18.dp))
                                .background(MaterialTheme.colorScheme.surfaceContainer)
                                .combinedClickable(onClick = onMessageItemClicked, onLongClick = onMediaLongClick)
                        ) {
                            val (cover, play, bar) = createRefs()
                            // aspectRatio is width over height and is clamped to the range 0.5 to
                            // 2. With the 180dp width, a ratio of 3 draws 180 by 90dp, and 0.25
                            // draws 180 by 360dp.
                            AsyncImage(
                                model = message.mediaPath,
                                contentDescription = null,
                                modifier = Modifier
                                    .constrainAs(cover, VideoContentTopStartConstraint)
                                    .width(180.dp)
                                    .aspectRatio(imageRatio.floatValue.coerceIn(0.5f, 2f)),
                                contentScale = ContentScale.Crop,
                                onSuccess = VideoContentImageRatioListener(imageRatio)
                            )
                            // Placed by constraints built from the cover's reference, so the icon
                            // follows the cover rather than the outer box.
                            Icon(
                                painter = painterResource(R.drawable.ic_media_play_small),
                                contentDescription = null,
                                modifier = Modifier
                                    .constrainAs(play, VideoContentCoverBoundsConstraint(cover))
                                    .size(36.dp),
                                tint = Color.White
                            )
                            // The 30 percent black backdrop keeps the white video icon visible
                            // over light covers.
                            Row(
                                modifier = Modifier
                                    .constrainAs(bar, VideoContentCoverFillConstraint(cover))
                                    .background(Color.Black.copy(alpha = 0.3f))
                                    .padding(horizontal = 12.dp, vertical = 6.dp)
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_media_video),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = Color.White
                                )
                            }
                        }
                    }

                    // Audio and voice notes share MediaBubble and differ only in icon and label.
                    // They use the same tap and long-press handlers as the other media.
                    InvisMessageType.TYPE_AUDIO ->
                        MediaBubble(R.drawable.ic_media_audio, stringResource(R.string.app_message_list_music), onMessageItemClicked, onMediaLongClick)

                    InvisMessageType.TYPE_VOICE_NOTE ->
                        MediaBubble(R.drawable.ic_media_voice, stringResource(R.string.app_message_list_voice_message), onMessageItemClicked, onMediaLongClick)

                    else -> ExposedDropdownMenuBox(
                        expanded = expanded.value,
                        onExpandedChange = TextContentOnExpandedChange
                    ) {
                        // Any other type is treated as text. TextContentBox returns content that
                        // is invoked right away with this menu box's scope as its receiver, and it
                        // receives dropdownEnabled and the shared expanded state.
                        TextContentBox(
                            dropdownEnabled = dropdownEnabled,
                            expanded = expanded,
                            content = message.message,
                            onCopy = { onCopy(message) },
                            onDelete = { onDelete(message) },
                            onMultipleSelection = { onMultipleSelection(message) },
                            onTranslate = { onTranslate(message) }
                        )(this)
                    }
                }

                // The translation block needs both the flag and non-empty text, so showTranslation
                // with an empty translation shows nothing.
                if (message.showTranslation && message.translation.isNotEmpty()) {
                    // Built before the menu box so that it can run inside it. Each translation
                    // callback wraps the message, except onTranslationSettings, which takes no
                    // argument.
                    val translationContent = TranslationMenuBoxContent(
                        expandedState = translationExpanded,
                        invisMessage = message,
                        onCopy = { onCopyTranslation(message) },
                        onCancelTranslation = { onCancelTranslation(message) },
                        onChangeLanguage = { onChangeLanguage(message) },
                        onTranslationSettings = onTranslationSettings
                    )
                    ExposedDropdownMenuBox(
                        expanded = translationExpanded.value,
                        onExpandedChange = TranslationOnChange
                    ) {
                        // Runs the content built above from inside the menu box's lambda.
                        with(translationContent) { invoke() }
                    }
                }

                // The deleted mark does not depend on type and shows under any content.
                if (message.deleted) {
                    Text(
                        text = stringResource(R.string.message_list_deleted_message),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            // Drawn after the content column, so it sits 24dp past the bubble because of that
            // column's end padding.
            if (selected) {
                Icon(
                    painter = painterResource(R.drawable.ic_check_selected),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .size(24.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
    }
}

/**
 * An audio or voice-note message: its icon and label on a rounded bubble.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MediaBubble(@DrawableRes icon: Int, label: String, onClick: () -> Unit, onLongClick: () -> Unit) {
    // Clip precedes background and combinedClickable, so the fill and the ripple are rounded. The
    // padding after combinedClickable keeps the whole bubble tappable.
    Row(
        modifier = Modifier
            .padding(vertical = 6.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(MaterialTheme.colorScheme.surfaceContainer)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(vertical = 12.dp, horizontal = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Text(
            text = label,
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
