/*
 * Renders one search result row for a message: the sender's avatar, the contact name and message
 * time on one line, and the message text below it with the first case-insensitive match of the
 * keyword drawn in the theme's error color. The whole row reports its message through the click
 * callback, and a thin inset line separates it from the next row.
 */
package com.gartevia.invis.presentation.search.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevia.invis.R
import com.gartevia.invis.core.data.vo.InvisMessage
import com.gartevia.invis.ext.toHumanTime

/**
 * The caller passes the contact name separately from the message and decides what a click does, so
 * this composable keeps no state of its own.
 */
@Composable
fun SearchItem(
    invisMessage: InvisMessage,
    keyword: String,
    contactName: String,
    onMessageClicked: (InvisMessage) -> Unit,
) {
    // The click handler sits on the outer column, so taps on the divider strip also count as
    // clicks on the message.
    Column(modifier = Modifier
        .fillMaxWidth()
        .clickable { onMessageClicked(invisMessage) }) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 24.dp,
                    vertical = 18.dp
                )
        ) {
            // If the avatar path fails to load, the default avatar drawable is shown instead,
            // clipped to the same 42dp circle.
            AsyncImage(
                model = invisMessage.avatarPath,
                contentDescription = null,
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape),
                error = painterResource(id = R.drawable.img_avatar_default)
            )
            // Weight 1 gives this column the width left after the avatar, so long text is cut at
            // one line instead of widening the row.
            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = contactName,
                        modifier = Modifier.padding(end = 12.dp).weight(1f),
                        color = MaterialTheme.colorScheme.outline,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        text = invisMessage.time.toHumanTime(),
                        color = MaterialTheme.colorScheme.outline,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                val text = invisMessage.message
                // Only the first match is found, and case is ignored; an empty keyword matches at
                // index 0 with zero length, so nothing gets highlighted.
                val indexOfKeyword = text.indexOf(keyword, ignoreCase = true)
                val annotatedMessage = buildAnnotatedString {
                    if(indexOfKeyword >= 0) {
                        append(text.substring(0, indexOfKeyword))
                        withStyle(
                            style = SpanStyle(
                                color = MaterialTheme.colorScheme.error
                            )
                        ) {
                            // The highlighted slice comes from the message itself, so it keeps the
                            // message's casing: for "Hello World" and keyword "world", the index
                            // is 6, "World" is styled, "Hello " comes before it and the tail is
                            // empty.
                            append(text.substring(indexOfKeyword, indexOfKeyword + keyword.length))
                        }
                        append(text.substring(indexOfKeyword + keyword.length))
                    } else {
                        // Without a match, the message is shown unstyled.
                        append(text)
                    }
                }
                Text(
                    text = annotatedMessage,
                    modifier = Modifier
                        .padding(top = 4.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        // Divider
        Spacer(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.colorScheme.surfaceContainerHigh))

    }
}
