/*
 * Shows a 142dp header above an app's message list that cross-fades between two bars, picked by
 * editMode. The edit bar has close and delete buttons on an error-container background. The plain
 * bar has a back button. Both show the app's icon and name. A null app gives a null image model
 * and empty text. The header keeps no state: the caller owns editMode and gets clicks only through
 * the three callbacks.
 */
package com.gartevia.invis.presentation.appmessagelist.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevia.foundation.ext.autoMirror
import com.gartevia.invis.R
import com.gartevia.invis.core.data.vo.InvisApp

/**
 * Which bar shows depends only on editMode. onDelete and onClose can be reached only in edit mode,
 * and onBack only outside it.
 */
@Composable
fun AppMessageListHeader(
    app: InvisApp?,
    editMode: Boolean,
    onDelete: () -> Unit,
    onBack: () -> Unit,
    onClose: () -> Unit,
) {
    // Both animated children stack inside this one fixed-height Box. While editMode flips, the
    // outgoing and incoming bars overlap in the same space instead of pushing each other down. The
    // 142dp height is 64 top padding plus a 54dp button plus 24 bottom padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(142.dp)
    ) {
        // The two visibility conditions are opposites, so once a fade settles exactly one bar
        // remains.
        AnimatedVisibility(
            visible = editMode,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            EditHeader(
                app = app,
                onClose = onClose,
                onDelete = onDelete
            )
        }
        AnimatedVisibility(
            visible = !editMode,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Header(
                onBack = onBack,
                app = app
            )
        }
    }
}

/**
 * Takes the full 142dp of its parent through fillMaxHeight.
 */
@Composable
private fun EditHeader(
    app: InvisApp?,
    onClose: () -> Unit,
    onDelete: () -> Unit
) {
    // The background comes before the padding in the chain, so the error-container color fills the
    // whole header, padding included.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(MaterialTheme.colorScheme.errorContainer)
            .padding(start = 24.dp, top = 64.dp, end = 24.dp, bottom = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The clip comes before background and clickable, so both the fill and the click
        // indication stay inside the circle.
        Box(
            Modifier
                .size(54.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.onError)
                .clickable(onClick = onClose),
            contentAlignment = Alignment.Center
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

        // weight(1f) gives this row the width left over after the two 54dp buttons and its own
        // 24dp side padding. The icon and name are therefore centered between the close and delete
        // buttons.
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While app is null the model is null, and the 30dp circle still keeps its space in
            // the row.
            AsyncImage(
                model = app?.iconPath,
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape)
            )
            Text(
                text = app?.appName ?: "",
                modifier = Modifier.padding(start = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        Box(
            Modifier
                .size(54.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.error)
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

/**
 * Has no edit actions, and only reports back clicks.
 */
@Composable
private fun Header(
    onBack: () -> Unit,
    app: InvisApp?
) {
    // Padding placed before fillMaxHeight takes 88dp off the 142dp parent. That leaves 54dp of
    // content height, which matches the back button, so CenterStart and Center line up vertically.
    Box(
        modifier = Modifier
            .padding(top = 64.dp, bottom = 24.dp)
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = 24.dp)
    ) {

        // The back button is pinned to the leading edge of the padded area.
        Box(
            Modifier
                .align(Alignment.CenterStart)
                .size(54.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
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

        // Unlike the edit bar, this title row is centered on the whole header width, not on the
        // space left beside the back button.
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            AsyncImage(
                model = app?.iconPath,
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .clip(CircleShape)
            )
            Text(
                text = app?.appName ?: "",
                modifier = Modifier.padding(start = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
