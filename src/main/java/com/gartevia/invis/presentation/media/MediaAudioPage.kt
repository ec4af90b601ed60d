/*
 * Shows an audio message by stacking a media player with visible controls over centered
 * placeholder artwork, filling all available space. The caller owns the player, and the playing
 * flag is forwarded as play-when-ready.
 */
package com.gartevia.invis.presentation.media

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer

import com.gartevia.invis.R
import com.gartevia.invis.core.data.vo.InvisMessage
import com.gartevia.invis.presentation.media.player.InvisVideoPlayer

@Composable
fun MediaAudioPage(
    invisMessage: InvisMessage,
    exoPlayer: ExoPlayer,
    isPlaying: Boolean
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first, so it sits beneath the player; a null content description marks the artwork
        // as decorative.
        Image(
            painter = painterResource(id = R.drawable.ic_media_art_audio),
            contentDescription = null,
            modifier = Modifier
                .size(200.dp)
                .align(Alignment.Center)
        )
        // Box draws later children on top, so the full-size player covers the artwork; the same
        // drawable is also passed in as its default art.
        InvisVideoPlayer(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            exoPlayer = exoPlayer,
            videoPath = invisMessage.mediaPath,
            showController = true,
            playWhenReady = isPlaying,
            defaultArt = R.drawable.ic_media_art_audio,
        )
    }
}
