/*
 * Shows a GIF message by handing its media path to the caller's player, which fills all available
 * space.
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
fun MediaGifPage(
    invisMessage: InvisMessage,
    exoPlayer: ExoPlayer,
    isPlaying: Boolean
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Controls stay hidden for this media type, and the caller's playing flag becomes
        // play-when-ready, so playback starts or waits as the caller decides.
        InvisVideoPlayer(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            exoPlayer = exoPlayer,
            showController = false,
            videoPath = invisMessage.mediaPath,
            playWhenReady = isPlaying
        )
    }
}
