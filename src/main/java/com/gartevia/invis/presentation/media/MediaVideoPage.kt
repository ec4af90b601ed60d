/*
 * Shows one message's video full-screen by passing its media path, an ExoPlayer supplied by the
 * caller and the caller's isPlaying flag to InvisVideoPlayer inside a full-size Box.
 */
package com.gartevia.invis.presentation.media

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.media3.exoplayer.ExoPlayer
import com.gartevia.invis.core.data.vo.InvisMessage
import com.gartevia.invis.presentation.media.player.InvisVideoPlayer

@Composable
fun MediaVideoPage(
    invisMessage: InvisMessage,
    exoPlayer: ExoPlayer,
    isPlaying: Boolean
) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The page keeps no playback state: isPlaying goes straight into playWhenReady, and the
        // controller is always shown.
        InvisVideoPlayer(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            exoPlayer = exoPlayer,
            videoPath = invisMessage.mediaPath,
            showController = true,
            playWhenReady = isPlaying
        )
    }
}
