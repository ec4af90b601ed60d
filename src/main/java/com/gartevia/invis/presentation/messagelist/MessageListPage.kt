/*
 * Shows paged messages in a reversed LazyColumn, so index 0 sits at the bottom, and wraps each
 * loaded message in MessageListItem with every action callback passed straight through. Each row's
 * selected flag comes from selectedMessageIds. When the paged item count changes, the list
 * animates back to index 0 only if the first visible item sits at scroll offset zero.
 */
package com.gartevia.invis.presentation.messagelist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.gartevia.invis.core.data.vo.InvisContact
import com.gartevia.invis.core.data.vo.InvisMessage
import com.gartevia.invis.presentation.messagelist.widget.MessageListItem
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun MessageListPage(
    modifier: Modifier = Modifier,
    contact: InvisContact?,
    selectedMessageIds: List<Long>,
    messageLazyPagingItemList: LazyPagingItems<InvisMessage>,
    onItemClicked: (InvisMessage) -> Unit,
    onSelect: (Long) -> Unit,
    onDeselect: (Long) -> Unit,
    onCopy: (InvisMessage) -> Unit,
    onDelete: (InvisMessage) -> Unit,
    onMultipleSelection: (InvisMessage) -> Unit,
    onTranslate: (InvisMessage) -> Unit,
    onCopyTranslation: (InvisMessage) -> Unit,
    onCancelTranslation: (InvisMessage) -> Unit,
    onChangeLanguage: (InvisMessage) -> Unit,
    onTranslationSettings: () -> Unit,
) {

    // The LazyColumn and the effect below share this state: the effect reads its offset and
    // scrolls it.
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Adding LazyColumn to show items from the message flow
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        state = state,
        contentPadding = PaddingValues(bottom = 32.dp),
        reverseLayout = true,
    ) {
        // Keying rows by message id keeps each row's Compose state tied to its message when pages
        // load or items shift position.
        items(
            count = messageLazyPagingItemList.itemCount,
            key = messageLazyPagingItemList.itemKey { it.id },
            contentType = messageLazyPagingItemList.itemContentType { "message" }
        ) { index ->
            val message = messageLazyPagingItemList[index]
            // The entry is null for a placeholder not yet loaded, and contains(null) is false, so
            // placeholders are never selected.
            val selected = selectedMessageIds.contains(message?.id)
            Timber.d("MessageListPage: selectedMessageIds: $selectedMessageIds, selected: $selected")
            // Placeholders emit nothing, so an unloaded slot takes no height until its message
            // arrives.
            message?.let {
                MessageListItem(
                    contact,
                    message,
                    selected = selected,
                    onMessageItemClicked = { onItemClicked(message) },
                    onSelect = onSelect,
                    onDeselect = onDeselect,
                    onCopy = onCopy,
                    onDelete = onDelete,
                    onMultipleSelection = onMultipleSelection,
                    onTranslate = onTranslate,
                    onCopyTranslation = onCopyTranslation,
                    onCancelTranslation = onCancelTranslation,
                    onChangeLanguage = onChangeLanguage,
                    onTranslationSettings = onTranslationSettings,
                )
            }
        }
    }

    // Runs whenever the number of items changes
    LaunchedEffect(messageLazyPagingItemList.itemCount) {
        // Jobs started in the remembered scope are not children of the effect, so a count change
        // that restarts the effect does not cancel a scroll already running.
        coroutineScope.launch {
            // scroll back to item 0 unless the first visible item is partially scrolled
            if (state.firstVisibleItemScrollOffset == 0) {
                // With reverseLayout, index 0 is drawn at the bottom edge, so this scrolls to the
                // bottom of the list.
                state.animateScrollToItem(0)
            }
        }
    }
}
