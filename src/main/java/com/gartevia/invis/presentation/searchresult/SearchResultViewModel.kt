/*
 * Turns a contact and message id from the saved navigation arguments into three Compose state
 * values: the contact record, the message's index in an oldest-first list, and a paged message
 * flow. After init, a collector on the contact id waits for a real id, then loads the contact and
 * starts watching the message id. Each real message id triggers a position lookup. That lookup
 * sets initialIndex and then replaces messageListData. Because each result is Compose state, the
 * screen recomposes as each one arrives.
 */
package com.gartevia.invis.presentation.searchresult

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.gartevia.invis.core.data.db.InvisRepository
import com.gartevia.invis.core.data.vo.InvisContact
import com.gartevia.invis.core.data.vo.InvisMessage
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class SearchResultViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val invisRepository: InvisRepository
) : ViewModel() {

    /**
     * -1 is the default when the argument is absent, and both collectors treat it as "not set
     * yet".
     */
    private val contactIdFlow = savedStateHandle.getStateFlow("contactId", -1L)
    private val messageIdFlow = savedStateHandle.getStateFlow("messageId", -1L)

    var messageListData by mutableStateOf<Flow<PagingData<InvisMessage>>>(emptyFlow())
    var invisContact by mutableStateOf<InvisContact?>(null)
    /**
     * Stays -1 until a position has been computed for a real message id.
     */
    var initialIndex by mutableStateOf(-1)

    private var inited = false

    fun init() {
        // The screen calls this each time it enters composition; the collectors start once.
        if (inited) return
        inited = true
        monitorContactId()
    }

    private fun monitorContactId() {
        viewModelScope.launch(Dispatchers.IO) {
            delay(300)
            contactIdFlow.collectLatest { contactId ->
                Timber.d("contactIdFlow: $contactId")

                // Avoid initial state
                if (contactId != -1L) {
                    monitorInvisContact(contactId)
                    monitorMessageId(contactId)
                }
            }
        }
    }

    private fun monitorMessageId(contactId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            messageIdFlow.collectLatest { messageId ->
                Timber.d("messageIdFlow: $messageId")

                // Avoid initial state
                if (messageId != -1L) {
                    getMessagePosition(contactId, messageId)
                }
            }
        }
    }

    private fun monitorInvisContact(contactId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            invisContact = invisRepository.getContactByIdSuspend(contactId)
        }
    }

    private fun getMessagePosition(contactId: Long, messageId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // getMessagePosition counts from the newest message; the list runs oldest first.
            val position = invisRepository.getMessageListByContactIdSuspend(contactId).size - 1 -
                invisRepository.getMessagePosition(contactId, messageId)
            Timber.d("position: $position")
            initialIndex = position
            monitorMessageList(contactId, position)
        }
    }

    private fun monitorMessageList(contactId: Long, position: Int) {
        // The computed position is passed along with the contact id. cachedIn keeps loaded pages
        // in viewModelScope, so later collectors of this flow reuse them instead of reloading.
        messageListData = invisRepository
            .getMessageListByContactIdPagedASC(contactId, position)
            .cachedIn(viewModelScope)
    }
}
