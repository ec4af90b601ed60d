/*
 * Shows home messages as a vertically scrolling lazy list: one HomeMessageItem per entry, each
 * given the same click callback.
 */
package com.gartevia.invis.presentation.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gartevia.invis.core.data.vo.HomeMessage
import com.gartevia.invis.presentation.home.widget.HomeMessageItem

@Composable
fun HomeMessageList(
    modifier: Modifier = Modifier,
    homeMessageList: List<HomeMessage>,
    onMessageClick: (HomeMessage) -> Unit
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth()
    ) {
        // With no key supplied, rows are tracked by position; an empty list composes no rows.
        items(homeMessageList) { message ->
            HomeMessageItem(message, onMessageClick)
        }
    }
}
