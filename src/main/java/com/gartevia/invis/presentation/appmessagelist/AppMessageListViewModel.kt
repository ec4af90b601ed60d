/*
 * Drives a screen that lists the contacts of one app record, each with its recent messages; the
 * record is chosen by the "appId" saved-state key. After init, changes to that id start two
 * repository collectors. One keeps invisApp current and re-evaluates the storage-permission
 * prompt; the other rebuilds contactMessageList whenever the contact list changes. The edit-mode
 * fields are Compose state, and the add, remove, exit and delete methods update them together so
 * editMode follows the selection. Storage access goes through launchers the caller supplies, and
 * the API level decides which one is used.
 */
package com.gartevia.invis.presentation.appmessagelist

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.storage.StorageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.billing.BillingConfig
import com.gartevia.foundation.vo.billing.BillingStatus
import com.gartevia.invis.core.ads.AdsManager
import com.gartevia.invis.core.config.RemoteConfig
import com.gartevia.invis.core.data.db.InvisRepository
import com.gartevia.invis.core.data.vo.ContactMessage
import com.gartevia.invis.core.data.vo.InvisApp
import com.gartevia.invis.core.data.vo.InvisContact
import com.gartevia.invis.domain.usecase.billing.GetBillingStatusUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppMessageListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val invisRepository: InvisRepository,
    private val billingConfig: BillingConfig,
    private val remoteConfig: RemoteConfig,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
    private val adsManager: AdsManager
) : ViewModel() {

    /**
     * Guards init so that later calls return before starting another set of collectors.
     */
    private var inited: Boolean = false
    /**
     * -1 is the default when no id was saved, and init skips that value.
     */
    private val appId = savedStateHandle.getStateFlow("appId", -1L)
    var invisApp: InvisApp? by mutableStateOf(null)
        internal set
    var contactMessageList: List<ContactMessage> by mutableStateOf(listOf())
        private set
    var showAdditionPermission: Boolean by mutableStateOf(false)
        private set

    var editMode: Boolean by mutableStateOf(false)
        private set
    var selectedContactIdList: List<Long> by mutableStateOf(listOf())
        private set

    /**
     * Starts from the status held in billingConfig so the UI has a value before the use case
     * emits. Sharing stops five seconds after the last subscriber leaves, so a brief gap in
     * collection does not restart the upstream.
     */
    val billingStatus: StateFlow<BillingStatus> = getBillingStatusUseCase().asFlow(true).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = billingConfig.getBillingStatus()
    )
    val bannerAdsId = remoteConfig.adsBanner()

    /**
     * Only the application context reaches the long-running collectors, so they hold no reference
     * to the caller's context. After a 300 ms delay, every id other than -1 starts both monitors
     * for that id.
     */
    fun init(context: Context) {
        if (inited) return
        viewModelScope.launch {
            delay(300)
            appId.collectLatest {
                if (it != -1L) {
                    monitorInvisApp(it, context.applicationContext)
                    monitorContactList(it)
                }
            }
        }
        inited = true
    }

    /**
     * Every emission of the app record replaces invisApp and then re-runs checkPermission, because
     * the prompt depends on the record's package.
     */
    private fun monitorInvisApp(appId: Long, context: Context) {
        viewModelScope.launch {
            invisRepository.getAppById(appId).collectLatest {
                invisApp = it
                checkPermission(context)
            }
        }
    }

    /**
     * The prompt is shown only when storage access is missing and the package equals the fixed
     * name; a null invisApp gives false. From Q on, "missing" means no persisted URI grant at all,
     * and below Q it means READ_EXTERNAL_STORAGE is not granted. Example: API 30 with zero
     * persisted grants and a matching package gives true, while one grant gives false.
     */
    fun checkPermission(context: Context) {
        showAdditionPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.contentResolver.persistedUriPermissions.size <= 0
        } else {
            context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        } && invisApp?.pkg == "com.whatsapp"
    }


    /**
     * The contacts keep the order the repository query returns them in, by message time, and
     * contactMessageList is built in that same order.
     */
    private fun monitorContactList(appId: Long) {
        viewModelScope.launch {
            invisRepository.getContactListByMessageTime(appId).collectLatest {
                monitorMessage(it)
            }
        }
    }

    /**
     * One message query per contact runs on IO. The whole list is replaced only after every
     * contact is loaded; a newer contact list cancels an older load.
     */
    private suspend fun monitorMessage(contactList: List<InvisContact>) {
        withContext(Dispatchers.IO) {
            contactMessageList = contactList.map {
                ContactMessage(
                    invisContact = it,
                    messageList = invisRepository.getMessageListByContactIdLimitSuspend(it.id)
                )
            }
        }
    }

    fun loadInterstitialAds() {
        adsManager.loadInterstitialAds()
    }

    /**
     * On Q and later, this builds the folder-picker intent for primary storage and sets its
     * initial location. The persistable-grant flag lets the chosen tree be persisted, and
     * checkPermission looks for such grants. Below Q, it asks for the runtime read permission
     * instead.
     */
    fun requestStoragePermission(
        context: Context,
        storageResultLauncher: ActivityResultLauncher<Intent>,
        storageCompatResultLauncher: ManagedActivityResultLauncher<String, Boolean>
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val sm = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager

            val intent = sm.primaryStorageVolume.createOpenDocumentTreeIntent()

            val uri = intent.getParcelableExtra<Uri>("android.provider.extra.INITIAL_URI")

            // point the document picker at the WhatsApp media folder
            var scheme = uri.toString()
            // The root segment of the initial URI is switched to a document segment before the
            // fixed, percent-encoded folder suffix is appended.
            scheme = scheme.replace(
                "/root/",
                "/document/"
            )
            scheme += "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia"

            intent.putExtra(
                "android.provider.extra.INITIAL_URI",
                Uri.parse(scheme)
            )
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            storageResultLauncher.launch(intent)
        } else {
            storageCompatResultLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }


    fun exitEditMode() {
        selectedContactIdList = listOf()
        editMode = false
    }

    /**
     * List plus appends without checking for an existing entry, so the same id can be added twice,
     * and minus in removeContactId removes one occurrence.
     */
    fun addContactId(contactId: Long) {
        selectedContactIdList = selectedContactIdList + contactId
        editMode = true
    }

    /**
     * Example: removing 7 from [3, 7] leaves [3] and keeps editMode true; removing 3 after that
     * leaves [] and turns editMode off.
     */
    fun removeContactId(contactId: Long) {
        selectedContactIdList = selectedContactIdList - contactId
        editMode = selectedContactIdList.isNotEmpty()
    }

    /**
     * The deletion uses the selection as it is when the coroutine reads it; afterwards the
     * selection is cleared and edit mode is left.
     */
    fun deleteSelectedContact() {
        viewModelScope.launch(Dispatchers.IO) {
            invisRepository.deleteContactsAndMessages(selectedContactIdList)
            selectedContactIdList = listOf()
            editMode = false
        }
    }

}
