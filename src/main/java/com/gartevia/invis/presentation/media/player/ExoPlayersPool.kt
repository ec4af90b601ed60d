package com.gartevia.invis.presentation.media.player

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import com.gartevia.invis.core.data.vo.InvisMessage

/**
 * One ExoPlayer per media page, built the first time its page asks for it and kept until
 * releaseAll.
 */
class ExoPlayersPool(
    private val context: Context,
    private val pages: List<InvisMessage>
) {
    private val players = mutableMapOf<Int, ExoPlayer>()

    fun createAndGet(page: Int): ExoPlayer =
        players.getOrPut(page) { ExoPlayer.Builder(context).build() }

    fun pauseAll() {
        players.values.forEach { it.pause() }
    }

    fun releaseAll() {
        players.values.forEach { it.release() }
        players.clear()
    }
}
