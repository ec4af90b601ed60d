/*
 * Shows one voice note message as a full-screen media page, playing its media path through the
 * shared player composable with a voice artwork shown in place of video.
 */
package com.gartevia.invis.presentation.media

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.media3.exoplayer.ExoPlayer
import com.gartevia.invis.R
import com.gartevia.invis.core.data.vo.InvisMessage
import com.gartevia.invis.presentation.media.player.InvisVideoPlayer

@Composable
fun MediaVoiceNotePage(
    invisMessage: InvisMessage,
    exoPlayer: ExoPlayer,
    isPlaying: Boolean
) {
    Box(modifier = Modifier.fillMaxSize()) {

        // isPlaying is passed as playWhenReady on each recomposition, so the caller's flag starts
        // or pauses the shared player.
        InvisVideoPlayer(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            exoPlayer = exoPlayer,
            videoPath = invisMessage.mediaPath,
            showController = true,
            playWhenReady = isPlaying,
            defaultArt = R.drawable.ic_media_art_voice
        )
    }
}
