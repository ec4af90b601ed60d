/*
 * Builds the search screen, with a header bound to the view model's keyword above a lazy list of
 * matching messages; tapping a row passes the current contact's id and the message id to the
 * caller.
 */
package com.gartevia.invis.presentation.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.gartevia.invis.presentation.search.widget.SearchHeader
import com.gartevia.invis.presentation.search.widget.SearchItem

@Composable
fun SearchRoute(
    onItemClick: (Long, Long) -> Unit,
    onBack: () -> Unit,
) {

    // Passes both callbacks straight through and leaves the view model to the hiltViewModel()
    // default.
    SearchScreen(onItemClick, onBack)

}

@Composable
fun SearchScreen(
    onItemClick: (Long, Long) -> Unit,
    onBack: () -> Unit,
    model: SearchViewModel = hiltViewModel()
) {

    // Keyed on Unit, so init runs once when the screen enters composition rather than on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.init()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Clearing sends an empty string through the same updateKeyword path as typing; a search
        // runs only when the header calls onSearch.
        SearchHeader(
            keyword = model.keyword,
            onKeywordChange = {
                model.updateKeyword(it)
            },
            onClearKeyword = {
                model.updateKeyword("")
            },
            onBack = onBack,
            onSearch = {
                model.search()
            }
        )

        LazyColumn(
            modifier = Modifier.fillMaxSize()
        ) {

            // Each row gets the keyword as currently typed, which may no longer match the one the
            // list was searched with.
            items(model.messageList) {

                // If invisContact is null, rows show an empty contact name and taps do nothing,
                // because onItemClick needs the contact id.
                SearchItem(
                    invisMessage = it,
                    keyword = model.keyword,
                    contactName = model.invisContact?.name ?: ""
                ) { msg ->
                    model.invisContact?.also { contact ->
                        onItemClick(contact.id, msg.id)
                    }
                }

            }

        }


    }

}
