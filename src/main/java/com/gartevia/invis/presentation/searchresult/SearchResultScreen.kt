/*
 * Shows the messages found for one contact as a paged list under a header with a back action. The
 * route passes its two callbacks to the screen, which gets a Hilt view model, collects its paging
 * flow, calls init once and hands the contact, items and initial index to the list page.
 */
package com.gartevia.invis.presentation.searchresult

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.compose.collectAsLazyPagingItems

import com.gartevia.invis.core.data.vo.InvisMessage
import com.gartevia.invis.presentation.searchresult.widget.SearchResultHeader

@Composable
fun SearchResultRoute(
    onMessageClicked: (InvisMessage) -> Unit,
    onBack: () -> Unit
) {
    SearchResultScreen(onMessageClicked = onMessageClicked, onBack = onBack)
}

@Composable
fun SearchResultScreen(
    onMessageClicked: (InvisMessage) -> Unit,
    onBack: () -> Unit,
    viewModel: SearchResultViewModel = hiltViewModel()
) {
    val items = viewModel.messageListData.collectAsLazyPagingItems()

    // The Unit key runs init only once while the screen stays in composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.init()
    }

    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.surfaceContainerLowest),
        horizontalAlignment = Alignment.Start
    ) {
        // A null contact gives an empty header title.
        val name = viewModel.invisContact?.name ?: ""
        SearchResultHeader(name = name, onBack = { onBack() })

        SearchResultListPage(
            contact = viewModel.invisContact,
            messageLazyPagingItemList = items,
            initialIndex = viewModel.initialIndex,
            onItemClicked = { message -> onMessageClicked(message) }
        )
    }
}
