/*
 * Backs a chat screen for one contact: it reads the contact id from saved state, loads that
 * contact, its app and a paged message list, and marks the chat as read. User actions then flow
 * through it: selecting and deleting messages, copying text, translating on demand, exporting the
 * chat to a text file for sharing, and loading one native ad for non-pro users. Screen state sits
 * in Compose state holders behind plain properties, so every write is seen by the UI. Database,
 * network and file work run on the IO dispatcher in viewModelScope, and only starting services or
 * activities switches back to Main.
 */
package com.gartevia.invis.presentation.messagelist

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.mutableStateOf
import androidx.core.content.FileProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.gartevia.billing.BillingConfig
import com.gartevia.foundation.vo.billing.BillingStatus
import com.gartevia.invis.R
import com.gartevia.invis.core.ads.AdsManager
import com.gartevia.invis.core.analytics.Analytics
import com.gartevia.invis.core.config.LocalConfig
import com.gartevia.invis.core.config.RemoteConfig
import com.gartevia.invis.core.data.db.InvisRepository
import com.gartevia.invis.core.data.vo.InvisApp
import com.gartevia.invis.core.data.vo.InvisContact
import com.gartevia.invis.core.data.vo.InvisMessage
import com.gartevia.invis.core.data.vo.LanguageVO
import com.gartevia.invis.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.invis.domain.usecase.language.GetTargetLanguageUseCase
import com.gartevia.invis.domain.usecase.translate.GetGoogleTranslateUseCase
import com.gartevia.invis.ext.startFloatService

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

@HiltViewModel
class MessageListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val invisRepository: InvisRepository,
    private val adsManager: AdsManager,
    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
    private val billingConfig: BillingConfig,
    private val getGoogleTranslateUseCase: GetGoogleTranslateUseCase,
    private val getTargetLanguageUseCase: GetTargetLanguageUseCase
) : ViewModel() {

    /**
     * Guards init so the contact-id collector starts once per view model, even if init is called
     * again on recomposition.
     */
    private var inited = false

    /**
     * -1 is the "no contact" value: init skips it and export stops on it.
     */
    private val contactId = savedStateHandle.getStateFlow("contactId", -1L)

    /**
     * Holds a Flow rather than data, so assigning a new paged flow swaps the whole source the UI
     * collects from.
     */
    private val messageListDataState = mutableStateOf(emptyFlow<PagingData<InvisMessage>>())
    var messageListData: Flow<PagingData<InvisMessage>>
        get() = messageListDataState.value
        set(value) {
            messageListDataState.value = value
        }

    private val invisContactState =
            mutableStateOf<InvisContact?>(null)
    var invisContact: InvisContact?
        get() = invisContactState.value
        set(value) {
            invisContactState.value = value
        }

    private val invisAppState =
            mutableStateOf<InvisApp?>(null)
    var invisApp: InvisApp?
        get() = invisAppState.value
        set(value) {
            invisAppState.value = value
        }

    /**
     * Only loadAds writes this; it stays null until an ad arrives and keeps the last ad after a
     * failed load.
     */
    private val messageAdsState = mutableStateOf<NativeAd?>(null)
    var messageAds: NativeAd?
        get() = messageAdsState.value
        private set(value) {
            messageAdsState.value = value
        }

    /**
     * Guards export against overlapping runs and can drive a progress indicator.
     */
    private val exportingState = mutableStateOf(false)
    var exporting: Boolean
        get() = exportingState.value
        set(value) {
            exportingState.value = value
        }

    /**
     * True while at least one message is selected; the add, remove and clear methods below keep it
     * in step with the selection.
     */
    private val editModeState = mutableStateOf(false)
    var editMode: Boolean
        get() = editModeState.value
        private set(value) {
            editModeState.value = value
        }

    private val selectedMessageIdListState = mutableStateOf(listOf<Long>())
    var selectedMessageIdList: List<Long>
        get() = selectedMessageIdListState.value
        private set(value) {
            selectedMessageIdListState.value = value
        }

    /**
     * The upstream keeps running for five seconds after the last collector leaves. Until it emits,
     * the value is the one from billingConfig.
     */
    val billingStatus: StateFlow<BillingStatus> = getBillingStatusUseCase().asFlow(true)
            .stateIn(
                    viewModelScope,
                    SharingStarted.WhileSubscribed(5000L),
                    billingConfig.billingStatus
            )

    /**
     * Needs a Context whose application context can start the float service; only the application
     * context is kept by the launched work.
     */
    fun init(context: Context) {
        localConfig.couldShowRate = true
        // Set on every call, before the once-only guard.
        if (inited) return
        viewModelScope.launch {
            delay(300)
            // Each new contact id cancels the previous block, but the jobs it launched run in
            // viewModelScope and are not cancelled with it.
            contactId.collectLatest {
                if (it == -1L) {
                    return@collectLatest
                }
                // Starts the chain contact, then app, then read status. The message list below is
                // set at once, without waiting for it.
                monitorInvisContact(context.applicationContext, it)
                monitorMessageList(it)
            }
        }
        inited = true
    }

    /**
     * If no contact is found, invisContact becomes null and neither the app lookup nor the read
     * update happens.
     */
    private fun monitorInvisContact(context: Context, contactId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            invisContact = invisRepository.getContactByIdSuspend(contactId)
            invisContact?.let {
                monitorInvisApp(context, contactId, it.appId)
            }
        }
    }

    /**
     * The read update runs even when the app lookup returns null, since it uses the ids it was
     * given.
     */
    private fun monitorInvisApp(context: Context, contactId: Long, appId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            invisApp = invisRepository.getAppByIdSuspend(appId)
            updateReadStatus(context, contactId, appId)
        }
    }

    /**
     * Marks the chat read in the database first, then starts the float service on Main, where
     * starting a service is done.
     */
    fun updateReadStatus(context: Context, contactId: Long, appId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            invisRepository.updateReadStatus(contactId, appId)
            withContext(Dispatchers.Main) {
                context.startFloatService()
            }
        }
    }

    /**
     * cachedIn keeps loaded pages in the view model, so the UI can collect again without reloading
     * from the database.
     */
    private fun monitorMessageList(contactId: Long) {
        messageListData = invisRepository.getMessageListByContactIdPaged(contactId)
                .cachedIn(viewModelScope)
    }

    fun loadInterstitialAds() {
        adsManager.loadInterstitialAds()
    }

    fun export(context: Context) {
        // Ignores a second export request while one is still running. However the run ends, the
        // next request is taken.
        if (exporting) return
        exporting = true
        viewModelScope.launch(Dispatchers.IO) {
            // This return and the two below still end the job, so the completion handler clears
            // exporting.
            if (contactId.value == -1L) return@launch
            val messageList = invisRepository.getMessageListByContactIdSuspend(contactId.value)
            // Export needs the contact's name for the file name, so it waits until the contact has
            // loaded.
            val contact = invisContact ?: return@launch
            val exportFolder = File(context.filesDir, "Export")
            // The folder is wiped each time, so only the latest export is kept on disk.
            exportFolder.deleteRecursively()
            if (!exportFolder.exists()) {
                exportFolder.mkdirs()
            }
            // A separator in the name would lead out of the folder, so it becomes "_".
            val file = File(exportFolder, "${context.getString(
                    R.string.message_list_export_file_name,
                    contact.name.replace(File.separatorChar, '_')
            )}.txt")
            // Each line reads as month/day/year, then 24-hour time, a colon and the message text.
            val localDateFormat = SimpleDateFormat("MM/dd/yyyy, HH:mm:ss", Locale.getDefault())
            try {
                file.bufferedWriter().use { writer ->
                    messageList.forEach { message ->
                        writer.write("${localDateFormat.format(message.time)}: ${message.message}\n")
                    }
                }
            } catch (e: IOException) {
                // A full disk, or a name the file system refuses: nothing is shared.
                return@launch
            }
            // Cleared before the share sheet opens, so a new export can start while the chooser is
            // showing.
            exporting = false
            withContext(Dispatchers.Main) {
                // The authority is the package name plus ".fileprovider" and must match a
                // FileProvider declared for the app, or getUriForFile throws.
                val uri = FileProvider.getUriForFile(
                        context, "${context.packageName}.fileprovider", file
                )
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the app chosen in the sheet read the file through the content URI without
                // any storage permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                context.startActivity(Intent.createChooser(intent, "Share chat"))
            }
        }.invokeOnCompletion { exporting = false }
    }

    /**
     * Reads the current billing value without waiting, so before the first emission the decision
     * uses the billingConfig value.
     */
    fun loadAds(context: Context) {
        if (billingStatus.value.isPro) {
            Timber.d("pro user, no ads")
            return
        }

        val videoOptions = VideoOptions.Builder().setStartMuted(true)
            .setClickToExpandRequested(false)
            .build()
        // The ad unit id comes from remote config; each ad that loads replaces messageAds.
        val adLoader = AdLoader.Builder(context, remoteConfig.adsMessageList())
                .forNativeAd {
                    messageAds = it
                }
                .withAdListener(object : AdListener() {
                    // Failures are only logged; messageAds keeps whatever it held before.
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        Timber.d("load message list ads failed, code = ${error.code} msg = ${error.message}")
                    }
                })
                .withNativeAdOptions(
                        NativeAdOptions.Builder()
                                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY)
                                .setVideoOptions(videoOptions)
                                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                                .build()
                )
                .build()
        // Asks for a single native ad.
        adLoader.loadAds(AdRequest.Builder().build(), 1)
    }

    /**
     * Clears the selection and leaves edit mode together, so the two never disagree.
     */
    fun exitEditMode() {
        selectedMessageIdList = listOf()
        editMode = false
    }

    /**
     * Adding an id leaves any earlier copy in place: selecting the same id twice stores it twice.
     */
    fun addMessageId(messageId: Long) {
        selectedMessageIdList = selectedMessageIdList + messageId
        editMode = true
    }

    fun removeMessageId(messageId: Long) {
        // Minus removes only the first matching id, so after a double add one removal leaves it
        // selected and edit mode stays on.
        selectedMessageIdList = selectedMessageIdList - messageId
        editMode = selectedMessageIdList.isNotEmpty()
    }

    /**
     * The selection is read when the IO job runs, not when the method is called, and it is cleared
     * only after the delete returns.
     */
    fun deleteSelectedMessages() {
        viewModelScope.launch(Dispatchers.IO) {
            invisRepository.deleteMessages(selectedMessageIdList)
            selectedMessageIdList = listOf()
            editMode = false
        }
    }

    fun deleteMessage(message: InvisMessage) {
        viewModelScope.launch(Dispatchers.IO) {
            invisRepository.deleteMessages(listOf(message.id))
        }
    }

    /**
     * The clip is labelled "message"; a toast tells the user the text was copied.
     */
    fun copyMessage(context: Context, message: InvisMessage) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("message", message.message)
        clipboard.setPrimaryClip(clip)
        android.widget.Toast.makeText(
                context, R.string.message_list_copy_hint, android.widget.Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Copies the stored translation, which may be null if the message was never translated.
     */
    fun copyTranslation(context: Context, message: InvisMessage) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("translation", message.translation)
        clipboard.setPrimaryClip(clip)
        android.widget.Toast.makeText(
                context,
                R.string.message_list_translation_copy_hint,
                android.widget.Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * The default language is read from localConfig at call time;
     * monitorTargetLanguageForTranslation passes a newly chosen one instead.
     */
    fun translateMessage(
        message: InvisMessage,
        targetLanguage: LanguageVO = localConfig.targetLanguage
    ) {
        Analytics.logTranslationManual()
        viewModelScope.launch(Dispatchers.IO) {
            // The analytics event is logged before this request, so it counts attempts, including
            // ones that fail.
            val result = getGoogleTranslateUseCase.translate(
                    message.message, true, targetLanguage.code
            )?.translation
            // A null or empty result leaves the stored message untouched, so the user sees no
            // change.
            if (!result.isNullOrEmpty()) {
                val newMessage = message.copy(
                        translation = result,
                        showTranslation = true
                )
                invisRepository.updateMessage(newMessage)
            }
        }
    }

    /**
     * Only hides the translation: the translated text stays stored, and showing it again needs no
     * new request.
     */
    fun cancelTranslation(message: InvisMessage) {
        val newMessage = message.copy(
                showTranslation = false
        )
        viewModelScope.launch(Dispatchers.IO) {
            invisRepository.updateMessage(newMessage)
        }
    }

    // Translates the message once the target language changes, then stops watching.
    fun monitorTargetLanguageForTranslation(message: InvisMessage) {
        // The language in use now, taken as the starting point the flow's values are compared
        // against.
        val targetLanguage = localConfig.targetLanguage
        viewModelScope.launch {
            getTargetLanguageUseCase().asFlow(false)
                .collectLatest {
                    // Values equal to the starting language are skipped; the first different one
                    // triggers a translation.
                    if (it != targetLanguage) {
                        translateMessage(message, it)
                        // This cancels the coroutine that launch created, which stops the
                        // collection. translateMessage runs in its own viewModelScope job, so it
                        // is not cancelled.
                        this.cancel()
                    }
                }
        }
    }
}
