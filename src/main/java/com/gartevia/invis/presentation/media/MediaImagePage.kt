/*
 * Shows an image message full-size, loaded from its media path and zoomable by gesture.
 */
package com.gartevia.invis.presentation.media

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import coil.compose.AsyncImage

import com.gartevia.invis.core.data.vo.InvisMessage

import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@Composable
fun MediaImagePage(invisMessage: InvisMessage) {
    Box(modifier = Modifier.fillMaxSize()) {
        // Coil loads the path asynchronously; the zoom state is remembered, so the zoom level
        // survives recomposition while this page stays composed.
        AsyncImage(
            model = invisMessage.mediaPath,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .zoomable(rememberZoomState()),
        )
    }
}
