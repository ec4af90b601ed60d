/*
 * Shows a language picker: a header with a back action above a scrolling list of languages from
 * the view model. The entry whose code matches the current target language is marked as selected.
 * Tapping an entry saves it as the target and then leaves through onBack.
 */
package com.gartevia.invis.presentation.language

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gartevia.invis.presentation.language.widget.LanguageHeader
import com.gartevia.invis.presentation.language.widget.LanguageItem

@Composable
fun LanguageRoute(onBack: () -> Unit) {
    LanguageScreen(onBack = onBack)
}

@Composable
fun LanguageScreen(onBack: () -> Unit, viewModel: LanguageViewModel = hiltViewModel()) {
    // The Unit key runs init once when the screen enters composition, not again on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.init()
    }
    // Collection pauses while the lifecycle is below STARTED, and each emitted target language
    // moves the selection mark.
    val targetLanguage by viewModel.targetLanguage.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceContainerLowest), Arrangement.Top, Alignment.Start) {
        LanguageHeader(onBack)

        val languageList = viewModel.languageList
        LazyColumn {
            items(languageList) { vo ->
                LanguageItem(vo, vo.code == targetLanguage.code) {
                    // The selection is stored before onBack runs, so it is already saved when the
                    // screen is left.
                    viewModel.updateTargetLanguage(it)
                    onBack()
                }
            }
        }
    }
}
