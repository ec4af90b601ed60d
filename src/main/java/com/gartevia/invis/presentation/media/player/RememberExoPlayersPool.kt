package com.gartevia.invis.presentation.media.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.media3.common.util.UnstableApi
import com.gartevia.invis.core.data.vo.InvisMessage

@UnstableApi
@Composable
fun rememberExoPlayersPool(pages: List<InvisMessage>): ExoPlayersPool {
    val context = LocalContext.current

    // Keep the pool tied to lifecycle of composable
    val pool = remember { ExoPlayersPool(context, pages) }

    // Automatically release all players when leaving the composition
    DisposableEffect(Unit) {
        onDispose {
            pool.releaseAll()
        }
    }

    return pool
}
