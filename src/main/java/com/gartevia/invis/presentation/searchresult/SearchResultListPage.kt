/*
 * Shows search results as a paged, scrolling list of messages, drawing each loaded message with
 * MessageListItem and passing taps back through onItemClicked. One remembered list state is shared
 * by the column and a launched effect, so the list can jump to initialIndex once paging has loaded
 * that far.
 */
package com.gartevia.invis.presentation.searchresult

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey

import com.gartevia.invis.core.data.vo.InvisContact
import com.gartevia.invis.core.data.vo.InvisMessage
import com.gartevia.invis.presentation.messagelist.widget.MessageListItem

@Composable
fun SearchResultListPage(
    modifier: Modifier = Modifier,
    contact: InvisContact?,
    messageLazyPagingItemList: LazyPagingItems<InvisMessage>,
    onItemClicked: (message: InvisMessage) -> Unit,
    initialIndex: Int = -1,
) {

    // Remembered so the scroll position survives recomposition and scrollToItem moves the same
    // state the LazyColumn reads.
    val lazyListState = rememberLazyListState()

    // Opens the list at the searched message once the list reaches it.
    LaunchedEffect(initialIndex, messageLazyPagingItemList.itemCount > initialIndex) {
        // The range check skips the default -1 and any index not yet loaded; for example, with
        // initialIndex 40 and 20 items, nothing happens until itemCount passes 40, which flips the
        // effect key and reruns this.
        if (initialIndex in 0 until messageLazyPagingItemList.itemCount) lazyListState.scrollToItem(initialIndex)
    }

    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        state = lazyListState,
        contentPadding = PaddingValues(bottom = 32.dp),
    ) {
        // Keying rows by message id keeps their identity when pages load or shift.
        items(
            count = messageLazyPagingItemList.itemCount,
            key = messageLazyPagingItemList.itemKey { it.id },
            contentType = messageLazyPagingItemList.itemContentType { "message" }
        ) { index ->
            val message = messageLazyPagingItemList[index]

            // A null entry is a page not yet loaded, so nothing is drawn for it.
            if (message != null) {

                // Keyed on both inputs so the same lambda is reused until the callback or the
                // message changes.
                val onClick = remember(onItemClicked,message) {
                    {
                        onItemClicked(message)
                    }
                }

                // Search results are shown read-only: only the click callback is wired up
                MessageListItem(
                    contact,
                    message,
                    false,
                    false,
                    onClick,
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    {},
                    {}
                )

            }
        }
    }
}
