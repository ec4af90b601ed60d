/*
 * Draws the top bar of the message list and cross-fades between an edit-mode bar and a normal bar
 * inside one 142dp box. It holds no state: the caller owns editMode and exporting and gets every
 * tap back through the lambdas, which are passed down unchanged. The edit bar offers close and
 * delete on an error-coloured background. The normal bar offers back, search and export, with a
 * badge on the export button.
 */
package com.gartevia.invis.presentation.messagelist.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevia.foundation.ext.autoMirror
import com.gartevia.invis.R

/**
 * Stateless entry point. Changing editMode starts the fade between the two bars, and exporting
 * only changes the export button's content in the normal bar.
 */
@Composable
fun MessageListHeader(
    editMode: Boolean,
    title: String,
    exporting: Boolean,
    onBack: () -> Unit,
    onSearch: () -> Unit,
    onExport: () -> Unit,
    onDelete: () -> Unit,
    onClosed: () -> Unit,
) {
    // The fixed 142dp is the 64dp top inset, plus the 54dp button row, plus the 24dp bottom inset,
    // which both bars use. If the height changes, those paddings must change with it or the 54dp
    // row will shrink.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(142.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Both AnimatedVisibility children sit at TopStart in the same Box, so they overlap. While
        // the fade runs, one bar fades out over the other as it fades in. Once the fade ends, only
        // one is shown.
        AnimatedVisibility(
            visible = editMode,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Title, close and delete are passed in a different order than MessageListHeader
            // declares them, so they match EditHeader's parameter order.
            EditHeader(title, onClosed, onDelete)
        }
        AnimatedVisibility(
            visible = editMode.not(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Header(exporting, onBack, onSearch, onExport, title)
        }
    }
}

@Composable
private fun EditHeader(title: String, onClosed: () -> Unit, onDelete: () -> Unit) {
    // fillMaxHeight lets the errorContainer background cover the whole 142dp. The padding then
    // leaves 142 - 64 - 24 = 54dp for the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color = MaterialTheme.colorScheme.errorContainer)
            .padding(start = 24.dp, top = 64.dp, end = 24.dp, bottom = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Close button: a 54dp circle whose clip comes before clickable, so the ripple and the tap
        // area follow the circle.
        Box(
            modifier = Modifier
                .size(54.dp)
                .clip(CircleShape)
                .background(color = MaterialTheme.colorScheme.onError)
                .clickable(onClick = onClosed),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .autoMirror(),
                tint = MaterialTheme.colorScheme.onErrorContainer
            )
        }
        // weight(1f) gives the title only the width left after the two 54dp buttons. A long title
        // is cut to one line with an ellipsis and does not push the buttons off screen.
        Text(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    end = 24.dp
                )
                .weight(1f),
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge,
        )
        Box(
            modifier = Modifier
                .size(54.dp)
                .clip(CircleShape)
                .background(color = MaterialTheme.colorScheme.error)
                .clickable(onClick = onDelete),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .autoMirror(),
                tint = MaterialTheme.colorScheme.onError
            )
        }
    }
}

@Composable
private fun Header(
    exporting: Boolean,
    onBack: () -> Unit,
    onSearch: () -> Unit,
    onExport: () -> Unit,
    title: String
) {
    // Modifier order matters here. The vertical padding comes first, so height(54) sets the inner
    // row within the 64dp and 24dp insets, for 142dp in total. The horizontal padding comes after
    // height and only narrows the content.
    Row(
        modifier = Modifier
            .padding(top = 64.dp, bottom = 24.dp)
            .fillMaxWidth()
            .height(54.dp)
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(54.dp)
                .clip(CircleShape)
                .background(color = MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .autoMirror(),
                tint = MaterialTheme.colorScheme.onSecondaryContainer
            )
        }
        Text(
            modifier = Modifier
                .padding(
                    start = 12.dp,
                    end = 24.dp
                )
                .weight(1f),
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge,
        )
        // Search button: the circle clip sets the final shape, and the search icon is the only one
        // drawn without autoMirror.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .size(54.dp)
                .clip(CircleShape)
                .background(color = MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable(onClick = onSearch),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_search),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp),
                tint = MaterialTheme.colorScheme.primary
            )
        }
        // Padding comes before size, so this wrapper takes 64dp of width, a 10dp gap plus the 54dp
        // button. The TopStart alignment keeps the button flush to that gap.
        Box(
            modifier = Modifier
                .padding(start = 10.dp)
                .size(54.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                modifier = Modifier
                    .size(54.dp)
                    .clip(CircleShape)
                    .background(color = MaterialTheme.colorScheme.surfaceContainerLow)
                    .clickable(onClick = onExport),
                contentAlignment = Alignment.Center,
            ) {
                // While exporting, a spinner replaces the save icon, but clickable stays attached,
                // so onExport can still be called and the caller must ignore repeats.
                if (exporting) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(24.dp),
                        color = MaterialTheme.colorScheme.primary
                    )
                } else {
                    Icon(
                        painter = painterResource(R.drawable.ic_save),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .autoMirror(),
                        tint = MaterialTheme.colorScheme.primary
                    )
                }
            }
            // Declared after the button, so it is drawn on top of it. The 18 by 11dp badge sits in
            // the top-end corner, 6dp down, and overlaps the circle's edge.
            Icon(
                painter = painterResource(R.drawable.ic_message_list_pro),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 6.dp)
                    .size(width = 18.dp, height = 11.dp)
                    .align(Alignment.TopEnd),
                tint = MaterialTheme.colorScheme.tertiary
            )
        }
    }
}
