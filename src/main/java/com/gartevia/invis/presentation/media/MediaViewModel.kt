/*
 * Backs a media viewer screen: it reads a message id from saved state, loads that message, then
 * keeps its contact and that contact's media messages in Compose state for the UI. Nothing loads
 * until init is called, which starts collecting the id. Each emitted message restarts the list and
 * contact collectors, and initialPage gives the opened message's position within messageList.
 * shareMedia wraps a message's file in a send chooser.
 */
package com.gartevia.invis.presentation.media

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.FileProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.invis.core.analytics.Analytics
import com.gartevia.invis.core.data.db.InvisRepository
import com.gartevia.invis.core.data.vo.InvisContact
import com.gartevia.invis.core.data.vo.InvisMessage
import com.gartevia.invis.core.data.vo.InvisMessageType
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class MediaViewModel @Inject constructor(
  private val savedStateHandle: SavedStateHandle,
  private val invisRepository: InvisRepository
): ViewModel() {

  private var inited = false
  // Each emission of the message restarts these two, so only the newest pair runs.
  private var contactJob: Job? = null
  private var messageListJob: Job? = null
  /**
   * -1L is the default when no id is saved; init ignores it.
   */
  private val messageId: StateFlow<Long> = savedStateHandle.getStateFlow("messageId", -1L)

  var initialPage: Int by mutableStateOf(0)
    private set

  var messageList: List<InvisMessage> by mutableStateOf(emptyList())
    private set

  var invisContact: InvisContact? by mutableStateOf(null)
    private set

  fun init(){
    // The guard stops repeated calls from starting a second id collector or logging the screen
    // open twice.
    if (inited) return
    Analytics.logOpenMediaScreen()
    viewModelScope.launch {
      messageId.collectLatest {
        if (it != -1L) {
          getMessage(it)
        }
      }
    }
    inited = true
  }

  fun shareMedia(context: Context, invisMessage: InvisMessage) {
    val file = File(invisMessage.mediaPath)
    // getUriForFile throws IllegalArgumentException if the file lies outside the paths configured
    // for this authority.
    val fileUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    val mimeType = when(invisMessage.type) {
      InvisMessageType.TYPE_IMAGE -> "image/*"
      InvisMessageType.TYPE_VIDEO, InvisMessageType.TYPE_GIF -> "video/*"
      InvisMessageType.TYPE_AUDIO, InvisMessageType.TYPE_VOICE_NOTE -> "audio/*"
      else -> "*/*"
    }
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
      type = mimeType
      putExtra(Intent.EXTRA_STREAM, fileUri)
      // Without this flag the receiving app cannot read the content URI.
      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    val chooserIntent = Intent.createChooser(shareIntent, "Share file")
    // The chooser opens only if some activity handles the send intent, but the share is logged in
    // either case.
    if (shareIntent.resolveActivity(context.packageManager) != null) {
      context.startActivity(chooserIntent)
    }
    Analytics.logShareMedia()
  }

  private fun getContact(contactId: Long) {
    // Cancelling first keeps a single collector writing invisContact when the message's contact
    // changes.
    contactJob?.cancel()
    contactJob = viewModelScope.launch {
      invisRepository.getContactById(contactId).collectLatest {
        Timber.d("getContactById: $it")
        invisContact = it
      }
    }
  }

  private fun getMessage(messageId: Long) {
    viewModelScope.launch {
      invisRepository.getMessageById(messageId).collectLatest {
        Timber.d("getMessageById: $it")
        monitorMessageList(it)
        getContact(it.contactId)
      }
    }
  }

  private fun monitorMessageList(invisMessage: InvisMessage) {
    messageListJob?.cancel()
    messageListJob = viewModelScope.launch {
      invisRepository.getMediaMessagesByContactId(invisMessage.contactId).collectLatest {
        messageList = it
        // get the index of the initial message
        val index = it.indexOfFirst { message -> message.id == invisMessage.id }
        // indexOfFirst gives -1 if the opened message is absent, so initialPage can be -1; with
        // ids [5, 9, 12] and message 9 it is 1.
        initialPage = index
        Timber.d("initialPage: $initialPage")
        Timber.d("monitorMessageList: ${it.size}")
      }
    }
  }
}
