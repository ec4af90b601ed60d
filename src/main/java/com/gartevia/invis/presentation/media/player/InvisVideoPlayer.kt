/*
 * Builds a Media3 PlayerView once, loads the given path into the caller's ExoPlayer and embeds the
 * view in Compose. The media is prepared inside remember, so later recompositions only push
 * playWhenReady to the player, while the media item and position stay with the shared player.
 */
package com.gartevia.invis.presentation.media.player

import android.graphics.Color
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

@OptIn(UnstableApi::class)
@Composable
fun InvisVideoPlayer(
    modifier: Modifier,
    exoPlayer: ExoPlayer,
    videoPath: String,
    showController: Boolean,
    playWhenReady: Boolean,
    @DrawableRes defaultArt: Int = -1
) {
    val context = LocalContext.current
    // remember has no keys, so setting the media item, preparing and configuring the view run on
    // first composition only; a later videoPath or showController value is not applied.
    val view = remember {
        val mediaItem = MediaItem.fromUri(videoPath)

        // Load and prepare the media before creating the PlayerView
        exoPlayer.setMediaItem(mediaItem, true)
        exoPlayer.prepare()

        PlayerView(context).apply {
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            useController = showController
            setShutterBackgroundColor(Color.TRANSPARENT)

            // -1 is the default meaning no artwork, so any other id is loaded and shown fitted
            // when there is no video to display.
            if (defaultArt != -1) {
                defaultArtwork = AppCompatResources.getDrawable(context, defaultArt)
                artworkDisplayMode = PlayerView.ARTWORK_DISPLAY_MODE_FIT
            }
            // Hide next & previous buttons
            setShowNextButton(false)
            setShowPreviousButton(false)
            controllerShowTimeoutMs = 2000
            controllerAutoShow = true

            // Hide Settings button
            val settingsButton = findViewById<View>(androidx.media3.ui.R.id.exo_settings)
            // findViewById returns null when the controller layout lacks this id, hence the safe
            // calls.
            settingsButton?.visibility = View.GONE

            // Hide forward & rewind buttons
            val ffwdButton = findViewById<View>(androidx.media3.ui.R.id.exo_ffwd_with_amount)
            val rewButton = findViewById<View>(androidx.media3.ui.R.id.exo_rew_with_amount)
            ffwdButton?.visibility = View.GONE
            rewButton?.visibility = View.GONE

            this.player = exoPlayer
        }
    }

    AndroidView(
        factory = { view },
        modifier = modifier
    )

    // Set playing state
    exoPlayer.playWhenReady = playWhenReady

}
