/*
 * Holds Compose-observable search state: results, keyword and an optional contact. init watches
 * the saved contactId and loads that contact. updateKeyword only stores text, while search streams
 * repository results for the current contactId and keyword into messageList; both share searchJob,
 * so only one result stream is live at a time.
 */
package com.gartevia.invis.presentation.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.invis.core.data.db.InvisRepository
import com.gartevia.invis.core.data.vo.InvisContact
import com.gartevia.invis.core.data.vo.InvisMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val invisRepository: InvisRepository
) : ViewModel() {

    /**
     * Makes init run once: only the first call starts the contactId collector.
     */
    private var hasInit = false

    // The collector of the current keyword; a new search or a cleared keyword ends it.
    private var searchJob: Job? = null

    // -1 means no contact id was passed in
    private val contactId: StateFlow<Long> = savedStateHandle.getStateFlow("contactId", -1L)

    var messageList by mutableStateOf(listOf<InvisMessage>())
        private set

    var invisContact: InvisContact? by mutableStateOf(null)

    var keyword by mutableStateOf("")
        private set

    fun init() {
        if (hasInit) {
            return
        } else {
            hasInit = true
        }

        // Each new contactId other than -1 starts its own contact load; -1 loads nothing and
        // leaves invisContact unchanged.
        viewModelScope.launch {
            contactId.collectLatest { contactId ->
                if (contactId != -1L) {
                    monitorInvisContact(contactId)
                }
            }
        }
    }

    private fun monitorInvisContact(contactId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            invisContact = invisRepository.getContactByIdSuspend(contactId)
        }
    }

    fun updateKeyword(keyword: String) {
        this.keyword = keyword

        // Only an empty keyword clears results; non-empty text waits for search().
        if (keyword.isEmpty()) {
            searchJob?.cancel()
            messageList = emptyList()
        }
    }

    fun search() {
        if (keyword.isEmpty()) {
            return
        }
        // Cancelling first stops an earlier keyword's stream from overwriting the new results.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // contactId.value is read once at launch, so a later id change needs another search().
            invisRepository.searchMessagesByKeyword(contactId.value, keyword).collectLatest {
                messageList = it
            }
        }
    }
}
