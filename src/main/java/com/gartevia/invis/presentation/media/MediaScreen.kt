/*
 * Shows messages as a full-screen horizontal pager on a black background, one media page per
 * message, with a header over it for the message currently in view. The view model is initialized
 * once, and the pager jumps to its initialPage whenever that value changes. A pool of players
 * built from the message list hands each page a player by page index, and every player is paused
 * when the lifecycle stops. selectedPage follows the pager's current page, so playback pages know
 * whether they are the visible one and the header acts on that message.
 */
package com.gartevia.invis.presentation.media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import com.gartevia.foundation.compable.ComposableLifecycle
import com.gartevia.invis.core.data.vo.InvisMessageType
import com.gartevia.invis.presentation.media.player.rememberExoPlayersPool
import com.gartevia.invis.presentation.media.widget.MediaHeader
import kotlinx.coroutines.launch

@Composable
fun MediaRoute(onBack: () -> Unit) {
    MediaScreen(onBack)
}

@Composable
fun MediaScreen(
    onBack: () -> Unit,
    viewModel: MediaViewModel = hiltViewModel()
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        viewModel.init()
    }

    // The page count is a lambda over messageList rather than a fixed number, so it is read again
    // each time the pager asks for it.
    val pagerState = rememberPagerState(
        initialPage = 0,
        initialPageOffsetFraction = 0F
    ) { viewModel.messageList.size }
    // This reruns whenever initialPage changes, and scrollToPage jumps straight to the page
    // without animating.
    LaunchedEffect(viewModel.initialPage) {
        scope.launch {
            pagerState.scrollToPage(viewModel.initialPage)
        }
    }

    val exoplayerPool = rememberExoPlayersPool(viewModel.messageList)
    var selectedPage by remember { mutableIntStateOf(0) }
    // selectedPage starts at 0, the same as initialPage, and snapshotFlow updates it each time
    // currentPage changes.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect {
                selectedPage = it
            }
    }

    // Pause every player when the lifecycle stops
    ComposableLifecycle { _, event ->
        when(event) {
            Lifecycle.Event.ON_STOP -> exoplayerPool.pauseAll()
            else -> {}
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black)) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            val player = exoplayerPool.createAndGet(page)
            // The pager can keep neighbouring pages composed, but only the page that equals
            // selectedPage gets true here.
            val isSelected = selectedPage == page
            Box(modifier = Modifier.fillMaxSize()) {
                val message = viewModel.messageList[page]
                // Page content depends on the message type
                when (message.type) {
                    InvisMessageType.TYPE_VOICE_NOTE -> MediaVoiceNotePage(message, player, isSelected)
                    InvisMessageType.TYPE_IMAGE -> MediaImagePage(message)
                    InvisMessageType.TYPE_VIDEO -> MediaVideoPage(message, player, isSelected)
                    InvisMessageType.TYPE_AUDIO -> MediaAudioPage(message, player, isSelected)
                    InvisMessageType.TYPE_GIF -> MediaGifPage(message, player, isSelected)
                    else -> {}
                }
            }
        }

        // getOrNull gives null when selectedPage is past the end, for example on an empty list,
        // and the share lambda then does nothing.
        val currentMessage = viewModel.messageList.getOrNull(selectedPage)
        MediaHeader(
            currentMessage,
            viewModel.invisContact,
            onBack
        ) { currentMessage?.let { viewModel.shareMedia(context, it) } }
    }
}
