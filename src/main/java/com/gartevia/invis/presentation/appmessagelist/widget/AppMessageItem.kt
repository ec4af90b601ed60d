/*
 * Renders one row of an app's contact list from a ContactMessage: the contact supplies the avatar,
 * name, time and counts, and the first entry of its message list supplies the preview line. The
 * caller owns the selection state, which picks the background, shows the check badge and decides
 * what a tap does; every callback receives the contact's id.
 */
package com.gartevia.invis.presentation.appmessagelist.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevia.invis.R
import com.gartevia.invis.core.data.vo.ContactMessage
import com.gartevia.invis.core.data.vo.InvisMessageType
import com.gartevia.invis.ext.toHumanTime

/**
 * One contact of an app: avatar, name, time and newest message, its unread count and its unread
 * deleted count. A long press selects the contact; a tap deselects a selected one and otherwise
 * opens its messages.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppMessageItem(
    contactMessage: ContactMessage,
    selected: Boolean,
    onMessageClick: (Long) -> Unit,
    onSelect: (Long) -> Unit,
    onDeselect: (Long) -> Unit,
) {
    val contact = contactMessage.invisContact
    // An empty message list gives null here, which leads to an empty preview.
    val lastMessage = contactMessage.messageList.firstOrNull()
    // Audio and voice notes show a fixed label in place of their text; every other type shows the
    // message text itself.
    val preview = when (lastMessage?.type) {
        null -> ""
        InvisMessageType.TYPE_AUDIO -> stringResource(R.string.app_message_list_music)
        InvisMessageType.TYPE_VOICE_NOTE -> stringResource(R.string.app_message_list_voice_message)
        else -> lastMessage.message
    }
    // The click and background come before the padding, so the whole row, padding included, is
    // shaded and takes touches.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                if (selected) MaterialTheme.colorScheme.surfaceContainer
                else MaterialTheme.colorScheme.surfaceContainerLowest
            )
            .combinedClickable(
                onClick = { if (selected) onDeselect(contact.id) else onMessageClick(contact.id) },
                onLongClick = { if (!selected) onSelect(contact.id) }
            )
            .padding(horizontal = 24.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // BottomEnd lays the check badge over the avatar's lower end corner.
        Box(contentAlignment = Alignment.BottomEnd) {
            // The error painter stands in when the avatar fails to load, with groupChat equal to 1
            // choosing the group picture over the default one.
            AsyncImage(
                model = contact.avatarPath,
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape),
                error = painterResource(
                    if (contact.groupChat == 1) R.drawable.img_avatar_group_chat else R.drawable.img_avatar_default
                )
            )
            // The check badge shows only while the contact is selected.
            if (selected) {
                Icon(
                    painter = painterResource(R.drawable.ic_check_selected),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }
        // Weight gives the text column all the width the avatar leaves, so long text is cut rather
        // than widening the row.
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Weighting the name leaves the time its full width, and a long name ends in an
                // ellipsis instead.
                Text(
                    text = contact.name,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge
                )
                Text(
                    text = contact.messageTime.toHumanTime(),
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                // The preview is cut to one line with an ellipsis, keeping the unread badge at the
                // end.
                Text(
                    text = preview,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.outline,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The unread badge is hidden at zero and shows the count as it stands, with no
                // cap.
                if (contact.unreadMessageCount > 0) {
                    // Clip, then background, then padding makes a pill around the number, 6 dp on
                    // each side inside the primary color.
                    Text(
                        text = contact.unreadMessageCount.toString(),
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.primary)
                            .padding(horizontal = 6.dp),
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            if (contact.unreadDeletedMessageCount > 0) {
                // The count is passed twice, once to pick the plural form and once as the format
                // argument; in English 1 takes the singular form and 3 the plural one, reading 3.
                Text(
                    text = pluralStringResource(
                        R.plurals.app_message_list_unread_deleted_count_hint,
                        contact.unreadDeletedMessageCount,
                        contact.unreadDeletedMessageCount
                    ),
                    modifier = Modifier.padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
