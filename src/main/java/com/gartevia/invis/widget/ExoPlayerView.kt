/*
 * Shows media in Compose through one ExoPlayer that is kept across recompositions, reloaded when
 * path changes and released when the composable leaves composition.
 */
package com.gartevia.invis.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

@Composable
fun ExoPlayerView(modifier: Modifier, path: String) {
    val context = LocalContext.current

    val player = remember {
        mutableStateOf(ExoPlayer.Builder(context).build())
    }

    val item = remember(path) { MediaItem.fromUri(path) }
    // Keyed on item, so a new path swaps the media and prepares again without rebuilding the
    // player.
    LaunchedEffect(item) {
        player.value.let {
            it.setMediaItem(item)
            it.prepare()
        }
    }
    // The Unit key means release runs only when this composable leaves composition, not when path
    // changes.
    DisposableEffect(Unit) {
        onDispose { player.value.release() }
    }
    AndroidView(
        factory = { context ->
            PlayerView(context).apply {
                // The factory runs once, so the view keeps this first player.
                this.player = player.value
            }
        },
        modifier = modifier
    )
}
