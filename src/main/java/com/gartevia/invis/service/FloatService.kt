/*
 * Stores the chat messages that arrive as notifications from the apps the user has activated, and
 * posts this app's own notifications about them. A new notification is reshaped by a strategy into
 * an InvisNotification. An IO coroutine then saves the app icon and avatar, lets handleMedia look
 * up and copy WhatsApp media, inserts the message, may translate it, and finally calls
 * syncNotification on the main thread to refresh the ongoing notification. A removed notification
 * marks the matching stored message as deleted and posts an alert. The alert and translation
 * channels are registered right before each post, and Coil loads the circular bitmaps used in all
 * of them.
 */
package com.gartevia.invis.service

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import androidx.documentfile.provider.DocumentFile
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.CircleCropTransformation
import com.gartevia.billing.BillingConfig
import com.gartevia.invis.R
import com.gartevia.invis.core.analytics.Analytics
import com.gartevia.invis.core.config.LocalConfig
import com.gartevia.invis.core.data.db.BulletRepository
import com.gartevia.invis.core.data.db.InvisRepository
import com.gartevia.invis.core.data.vo.InvisApp
import com.gartevia.invis.core.data.vo.InvisContact
import com.gartevia.invis.core.data.vo.InvisMessage
import com.gartevia.invis.core.data.vo.InvisMessageType
import com.gartevia.invis.core.data.vo.InvisNotification
import com.gartevia.invis.domain.usecase.translate.GetGoogleTranslateUseCase
import com.gartevia.invis.ext.listAllFiles
import com.gartevia.invis.ext.saveAppIcon
import com.gartevia.invis.ext.saveAvatar
import com.gartevia.invis.ext.saveFileToAppDir
import com.gartevia.invis.service.strategy.CommonNotificationStrategy
import com.gartevia.invis.service.strategy.WechatNotificationStrategy
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint
class FloatService : BaseFloatService() {
    /**
     * Its activated entries supply the package names returned by pkgFilterList.
     */
    @Inject
    lateinit var bulletRepository: BulletRepository

    @Inject
    lateinit var invisRepository: InvisRepository

    @Inject
    lateinit var billingConfig: BillingConfig

    @Inject
    lateinit var translateUseCase: GetGoogleTranslateUseCase

    /**
     * Read by translateMessage for the pro toggles and the target language; onNewNotification
     * builds its own LocalConfig instances instead of using this one.
     */
    @Inject
    lateinit var localConfig: LocalConfig

    /**
     * The six WHATSAPP_* values are prefixes that handleMedia matches at the start of a WhatsApp
     * message text; each one selects a media folder, a set of file extensions and a message type.
     */
    companion object {
        const val BUNDLE_FROM_DELETED = "from_deleted"
        const val WHATSAPP_IMAGE_EMOJI = "\uD83D\uDCF7"
        const val WHATSAPP_VIDEO_EMOJI = "\uD83C\uDFA5"
        const val WHATSAPP_AUDIO_EMOJI = "\uD83C\uDFB5"
        const val WHATSAPP_VOICE_NOTE_EMOJI = "\uD83C\uDFA4"
        const val WHATSAPP_STICKER_EMOJI = "\uD83D\uDC9F"
        const val WHATSAPP_GIF_EMOJI = "\uD83D\uDC7E"
    }

    /**
     * Each scope is a separate CoroutineScope on Dispatchers.IO. scope carries new and removed
     * notifications and translation notifications, syncScope rebuilds the ongoing notification,
     * and translateScope runs translations.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val syncScope = CoroutineScope(Dispatchers.IO)
    private val translateScope = CoroutineScope(Dispatchers.IO)

    override fun onStart(intent: Intent?, flags: Int, startId: Int) {
        handleIntent(intent)
    }

    /**
     * Suspends on the repository and maps each activated entry to its package name, so no
     * activated entries gives an empty list.
     */
    override suspend fun pkgFilterList(): List<String> {
        return bulletRepository.getAllActivatedSuspend().map { it.packageName }
    }

    /**
     * A group summary returns at once. A notification missing its title or its text is not stored,
     * but canShowOpenAds is still set at the end.
     */
    override fun onNewNotification(notificationData: NotificationData) {
        if (notificationData.isGroup) return
        val text = notificationData.text
        val title = notificationData.title
        if (title != null && text != null) {
            // Runs synchronously on the calling thread, so the package, contact and message are
            // fixed before the coroutine starts.
            val notification = recomposeNotification(
                packageName = notificationData.packageName,
                title = title,
                conversationTitle = notificationData.conversationTitle,
                text = text,
                receiveTimestamp = notificationData.time
            )
            Analytics.logReceiveMessage()
            // show rate
            val localConfig = LocalConfig(applicationContext)
            localConfig.couldShowRate = true
            // The icon and avatar are saved first, because their paths go both to handleMedia and
            // to the insert below.
            scope.launch {
                val bitmap = notificationData.bitmap
                val pkg = notificationData.packageName
                val appIconPath = pkg.saveAppIcon(applicationContext)
                val avatarPath = bitmap.saveAvatar(
                    applicationContext,
                    notification.packageName,
                    notification.contactName
                )

                // handleMedia returns false when it finds no WhatsApp folder grant, when copying
                // hits a SecurityException, or when it has already attached the media to an
                // existing row. In each of those cases the insert here is skipped.
                val success = handleMedia(
                    notification = notification,
                    iconPath = appIconPath,
                    avatarPath = avatarPath,
                    groupChat = notificationData.groupChat
                )
                if (success) {
                    // The id returned is handed to translateMessage, which treats -1 as no row
                    // inserted. The contact is stored under notification.chatName here.
                    var messageId = invisRepository.insertMessageAndUpdateTime(
                        appName = notification.appName,
                        pkg = notification.packageName,
                        iconPath = appIconPath,
                        contactName = notification.chatName,
                        avatarPath = avatarPath,
                        message = notification.message,
                        time = notification.time,
                        groupChat = notificationData.groupChat
                    )
                    // translateMessage returns at once after its checks and does the lookups on
                    // translateScope, so it doesn't hold up the sync below.
                    translateMessage(messageId)
                }

                // Sync notification UI
                withContext(Dispatchers.Main) {
                    syncNotification()
                }
            }
        }
        // show open ads
        LocalConfig(applicationContext).canShowOpenAds = true
    }

    private fun handleIntent(intent: Intent?) {
    }

    /**
     * Translation runs only for pro users who have auto translation enabled. The original text is
     * kept, and the result goes into the translation field with showTranslation set to true.
     */
    private fun translateMessage(messageId: Long) {
        Timber.d("translateMessage: messageId = $messageId")
        // A -1 id stops here, before any repository lookup.
        if (messageId == -1L) {
            Timber.d("translateMessage: messageId is -1, return")
            return
        }
        // Both conditions are read when this is called, not when the coroutine later runs.
        if (!billingConfig.billingStatus.isPro || !localConfig.isAutoTranslationEnabled) {
            Timber.d("translateMessage: not pro or auto translation is disabled, return")
            return
        }
        // The three lookups must run in order: the message gives contactId, and the contact gives
        // appId.
        translateScope.launch {
            val message = invisRepository.getMessageByIdSuspend(messageId)
            val contact = invisRepository.getContactByIdSuspend(message.contactId)
            val app = invisRepository.getAppByIdSuspend(contact.appId)
            // The target language code comes from localConfig. A null result leaves the stored
            // message as it was.
            val translation = translateUseCase.translate(
                message.message,
                useExClient = true,
                to = localConfig.targetLanguage.code
            )
            if (translation != null) {
                // If the source language and target language are the same, do not replace the original message
                if (translation.from == translation.to) {
                    Timber.d("translateMessage: from and to are the same, return")
                    return@launch
                }
                // copy keeps the id and the original text, so updateMessage rewrites the same row
                // with only the translation fields changed.
                val newMessage = message.copy(translation = translation.translation, showTranslation = true)
                invisRepository.updateMessage(newMessage)
                Analytics.logTranslationAuto()
                // send translation notification
                if (localConfig.isAutoTranslationNotificationEnabled) {
                    // The new copy is passed so that the notification shows the translated text.
                    sendMessageNotification(newMessage, contact, app)
                }
            }
        }
    }

    /**
     * Only the exact package string "com.tencent.mm" uses WechatNotificationStrategy; every other
     * package, WhatsApp included, uses CommonNotificationStrategy. A fresh strategy instance is
     * made on each call.
     */
    private fun recomposeNotification(
        packageName: String,
        title: String,
        conversationTitle: String?,
        text: String,
        receiveTimestamp: Long,
    ): InvisNotification {
        return if (packageName == "com.tencent.mm") {
            WechatNotificationStrategy().recompose(
                applicationContext,
                packageName,
                title,
                conversationTitle,
                text,
                receiveTimestamp
            )
        } else {
            CommonNotificationStrategy().recompose(
                applicationContext,
                packageName,
                title,
                conversationTitle,
                text,
                receiveTimestamp
            )
        }
    }

    /**
     * Returns true when the caller should still insert the message as plain text, and false when
     * it must not. For a WhatsApp media message it finds the stored row, picks the best matching
     * file under the granted WhatsApp tree, copies it into app storage and updates that row's type
     * and mediaPath.
     */
    private suspend fun handleMedia(
        notification: InvisNotification,
        iconPath: String?,
        avatarPath: String?,
        groupChat: Boolean
    ): Boolean {
        // only support WhatsApp for now
        val pkg = notification.packageName
        // Every non-WhatsApp package returns true here, so its message is always inserted by the
        // caller.
        if (pkg != "com.whatsapp") return true
        // Captured before the folder scans, so the upper end of the time window stays fixed even
        // if listing the files takes a while.
        val now = System.currentTimeMillis()
        // check whether is media message
        val notificationMessage = notification.message
        if (notificationMessage.startsWith(WHATSAPP_IMAGE_EMOJI)
            || notificationMessage.startsWith(WHATSAPP_VIDEO_EMOJI)
            || notificationMessage.startsWith(WHATSAPP_AUDIO_EMOJI)
            || notificationMessage.startsWith(WHATSAPP_VOICE_NOTE_EMOJI)
            || notificationMessage.startsWith(WHATSAPP_STICKER_EMOJI)
            || notificationMessage.startsWith(WHATSAPP_GIF_EMOJI)
        ) {
            // Voice notes are inserted here so that the lookup below finds a row. For the other
            // media types the lookup only succeeds if a row with the same package, contact and
            // time is already stored; otherwise returning true sends the message to the caller's
            // normal insert.
            if (notificationMessage.startsWith(WHATSAPP_VOICE_NOTE_EMOJI)) {
                // Insert the voice note message to DB
                invisRepository.insertMessageAndUpdateTime(
                    appName = notification.appName,
                    pkg = notification.packageName,
                    iconPath = iconPath ?: "",
                    contactName = notification.contactName,
                    avatarPath = avatarPath ?: "",
                    message = notification.message,
                    time = notification.time,
                    groupChat = groupChat
                )
            }

            // try to find if the lastMessage is in database
            // and then find the disk file for that message
            val lastMessage = invisRepository.getMessageByPkgContactTime(
                pkg = notification.packageName,
                contactName = notification.contactName,
                time = notification.time
            )
            // With no stored row there is nothing to attach a file to, so the caller inserts the
            // text.
            if (lastMessage == null) {
                Timber.d("handleMedia: lastMessage is null")
                return true
            }
            // has found
            if (lastMessage.message != notification.message) {
                // The row found at that time holds a different text, so it is not the same message
                // and the caller inserts this one.
                Timber.d("handleMedia: lastMessage is not the same")
                return true
            }
            // The final else stands for WHATSAPP_GIF_EMOJI, since the outer condition guarantees
            // one of the six prefixes matched. fileTypes and messageType below follow the same
            // rule.
            val saveFolderName = if (notificationMessage.startsWith(WHATSAPP_IMAGE_EMOJI)) {
                "WhatsApp Images"
            } else if (notificationMessage.startsWith(WHATSAPP_VIDEO_EMOJI)) {
                "WhatsApp Video"
            } else if (notificationMessage.startsWith(WHATSAPP_AUDIO_EMOJI)) {
                "WhatsApp Audio"
            } else if (notificationMessage.startsWith(WHATSAPP_VOICE_NOTE_EMOJI)) {
                "WhatsApp Voice Notes"
            } else if (notificationMessage.startsWith(WHATSAPP_STICKER_EMOJI)) {
                "WhatsApp Stickers"
            } else {
                "WhatsApp Animated Gifs"
            }
            // For example, an image prefix accepts .jpg, .jpeg, .png and .webp. Both video and GIF
            // accept only .mp4.
            val fileTypes = if (notificationMessage.startsWith(WHATSAPP_IMAGE_EMOJI)) {
                listOf(".jpg", ".jpeg", ".png", ".webp")
            } else if (notificationMessage.startsWith(WHATSAPP_VIDEO_EMOJI)) {
                listOf(".mp4")
            } else if (notificationMessage.startsWith(WHATSAPP_AUDIO_EMOJI)) {
                listOf(".mp3", ".aac", ".m4a", ".wav", ".ogg", ".opus")
            } else if (notificationMessage.startsWith(WHATSAPP_VOICE_NOTE_EMOJI)) {
                listOf(".opus")
            } else if (notificationMessage.startsWith(WHATSAPP_STICKER_EMOJI)) {
                listOf(".webp")
            } else {
                listOf(".mp4")
            }
            // message type stored for the media message
            val messageType = if (notificationMessage.startsWith(WHATSAPP_IMAGE_EMOJI)) {
                InvisMessageType.TYPE_IMAGE
            } else if (notificationMessage.startsWith(WHATSAPP_VIDEO_EMOJI)) {
                InvisMessageType.TYPE_VIDEO
            } else if (notificationMessage.startsWith(WHATSAPP_AUDIO_EMOJI)) {
                InvisMessageType.TYPE_AUDIO
            } else if (notificationMessage.startsWith(WHATSAPP_VOICE_NOTE_EMOJI)) {
                InvisMessageType.TYPE_VOICE_NOTE
            } else if (notificationMessage.startsWith(WHATSAPP_STICKER_EMOJI)) {
                InvisMessageType.TYPE_STICKER
            } else {
                InvisMessageType.TYPE_GIF
            }
            // find WhatsApp DocumentFile
            val persistedUriPermissions = applicationContext.contentResolver.persistedUriPermissions
            // Keeps persisted tree grants whose URI string contains "WhatsApp"; only the first
            // match is used below.
            val allWhatsAppPermission = persistedUriPermissions.filter {
                it.uri.toString().contains("WhatsApp")
            }
            // With no grant the media can't be reached, and false also stops the caller from
            // inserting.
            if (allWhatsAppPermission.isEmpty()) {
                return false
            }
            val wappUri = allWhatsAppPermission[0].uri
            // fromTreeUri may return null, and then the method falls through to return true.
            val wapp = DocumentFile.fromTreeUri(applicationContext, wappUri)
            Timber.d("handleMedia: file: ${wapp?.uri}")
            if (wapp != null) {
                // find the media folder
                val wappFolder = wapp.findFile(saveFolderName)
                Timber.d("handleMedia: folder: ${wappFolder?.name}")
                if (wappFolder != null) {
                    // listAllFiles is given the names "Private" and "Sent". Files are kept only
                    // when the URI ends with one of fileTypes; String.endsWith is case-sensitive
                    // by default, so ".JPG" does not match ".jpg".
                    val allFiles = wappFolder.listAllFiles(listOf("Private", "Sent"))
                        .filter { fileType ->
                            fileTypes.any { fileType.uri.toString().endsWith(it) }
                        }
                    Timber.d("handleMedia: notification time: ${notification.time}")
                    // Logging only; each candidate's lastModified is printed next to the
                    // notification time above.
                    allFiles.map {
                        Timber.d("handleMedia: file time: ${it.lastModified()}")
                    }
                    Timber.d("handleMedia: allMatchedFiles: ${allFiles.size}")
                    Timber.d("handleMedia: current time: $now")
                    // Keeps files changed between the notification time and the moment captured in
                    // now.
                    val timeFilterFiles = allFiles.filter {
                        it.lastModified() >= notification.time && it.lastModified() <= now
                    }
                    // if timeFilterFiles is empty, pick the file closest in time
                    val file = timeFilterFiles.firstOrNull() ?: allFiles.minByOrNull {
                        abs(it.lastModified() - notification.time)
                    }
                    Timber.d("handleMedia: matchedFile: ${file?.name}")

                    // Save file to `${applicationContext.filesDir}/WhatsApp/${saveFolderName}`
                    // and then update the message
                    if (file != null) {
                        // The extension is whatever follows the last dot of the URI string.
                        // ".../IMG-1.jpg" gives "<uuid>.jpg". With no dot, substringAfterLast
                        // returns the whole string.
                        val fileName = UUID.randomUUID().toString() + "." +
                            file.uri.toString().substringAfterLast(".")
                        // Both folders under filesDir are created on demand; mkdirs builds any
                        // missing parents.
                        val fileFolder = File(applicationContext.filesDir, "WhatsApp")
                        if (!fileFolder.exists()) {
                            fileFolder.mkdirs()
                        }
                        val subFolder = File(fileFolder, saveFolderName)
                        if (!subFolder.exists()) {
                            subFolder.mkdirs()
                        }
                        val outFile = File(subFolder, fileName)
                        // copy the file
                        try {
                            // Only a SecurityException is caught; any other exception leaves the
                            // coroutine without an update.
                            file.saveFileToAppDir(
                                applicationContext,
                                outFile.absolutePath
                            )
                        } catch (e: SecurityException) {
                            Timber.e(e)
                            return false
                        }
                        // The existing row is updated in place, so the message keeps its id and
                        // text and gains a type and a local file path.
                        val newMessage = lastMessage.copy(
                            type = messageType,
                            mediaPath = outFile.absolutePath
                        )
                        invisRepository.updateMessage(newMessage)
                        // false tells the caller the row already exists, so it must not insert it
                        // again.
                        return false
                    }
                }
            }
        } else {
            Timber.d("handleMedia: not media message")
        }
        // Reached for a non-media message or when no folder or file was found, so the caller
        // inserts the text.
        return true
    }

    /**
     * The stored message is found by receive time alone, and the first match is used. If none is
     * found, nothing is changed or posted.
     */
    override fun onNotificationRemoved(pkg: String, time: Long) {
        scope.launch {
            val message =
                invisRepository.getMessagesByTime(time).firstOrNull() ?: return@launch
            val app =
                invisRepository.getAppByPkgSuspend(pkg)
            val contact = invisRepository.getContactByIdSuspend(message.contactId)

            val appName = app?.appName ?: ""
            val hint = getString(R.string.notification_deleted_hint, contact.name, appName)
            // The deleted status is saved before the avatar load, so a failed load or a missing
            // permission still leaves the message marked.
            invisRepository.updateMessageDeletedStatus(message)
            Analytics.logDetectDeleted()
            Timber.d("onNotificationRemoved: $hint")
            // A null avatar is allowed; the alert then has no large icon.
            val avatar = loadAvatarBitmap(applicationContext, contact.avatarPath)
            withContext(Dispatchers.Main) {
                sendDeleteAlertNotification(hint, message.contactId, avatar)
            }
        }
    }

    private fun sendDeleteAlertNotification(hint: String, contactId: Long, bitmap: Bitmap?) {
        // Intents with different data URIs aren't equal, so each contact gets its own
        // PendingIntent even though every request code is 0. FLAG_UPDATE_CURRENT refreshes the one
        // for a repeated contact.
        val deeplink = "invis://message_list?contactId=$contactId"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The colour span covers the whole title string.
        val content = SpannableString(getString(R.string.notification_deleted_detected))
        content.setSpan(
            ForegroundColorSpan(Color.parseColor("#BA1A1A")),
            0,
            content.length,
            0
        )
        // The channel id must match the one created in createAlertChannel.
        val notification = NotificationCompat.Builder(this, ALERT_CHANNEL_ID)
            .setContentTitle(content)
            .setContentText(hint)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(bitmap)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(pendingIntent)
            .build()
        // check permission and send
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without POST_NOTIFICATIONS the method returns before the alert channel is even
            // registered.
            return
        }
        // Registering an existing channel id again is allowed, so calling this before every alert
        // is harmless.
        createAlertChannel(this)
        // A fresh id per alert makes each deletion a separate notification instead of replacing
        // the last one.
        NotificationManagerCompat.from(this).notify(getUniqueNotificationId(), notification)
    }

    private fun sendMessageNotification(
        invisMessage: InvisMessage,
        invisContact: InvisContact,
        invisApp: InvisApp
    ) {
        // The channel is created before the permission check, and its id must match the
        // builder's channel id.
        createTranslationChannel(applicationContext)
        // The bitmaps load on IO inside this coroutine, so the caller on translateScope continues
        // without waiting.
        scope.launch {
            val deeplink = "invis://message_list?contactId=${invisContact.id}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
            val pendingIntent = PendingIntent.getActivity(
                applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // load the contact avatar, fall back to the default one
            val avatar = loadAvatarBitmap(applicationContext, invisContact.avatarPath)
                ?: BitmapFactory.decodeResource(
                    resources,
                    R.drawable.img_avatar_default
                )
            // load the app icon, fall back to the default one
            val icon = loadIconBitmap(applicationContext, invisApp.iconPath)
                ?: BitmapFactory.decodeResource(
                    resources,
                    R.drawable.img_icon_default
                )
            // Both bitmaps are non-null here, because the drawable resources fill in for any
            // failed load.
            val iconAvatar = IconCompat.createWithBitmap(avatar)
            val iconApp = IconCompat.createWithBitmap(icon)
            // One Person serves as both the style's user and the sender of the single message,
            // labelled with the contact name.
            val receiver = Person.Builder()
                .setIcon(iconAvatar)
                .setName(invisContact.name)
                .build()
            // The body is the translated text, stamped with the current time rather than the
            // original receive time.
            val messagingStyle = NotificationCompat
                .MessagingStyle(receiver)
                .addMessage(
                    invisMessage.translation,
                    System.currentTimeMillis(),
                    receiver
                )
            val notification =
                NotificationCompat.Builder(applicationContext, TRANSLATION_CHANNEL_ID)
                    .setStyle(messagingStyle)
                    .setSmallIcon(iconApp)
                    .setAutoCancel(true)
                    .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                    .setContentIntent(pendingIntent)
                    .build()
            // check permission and send
            if (ActivityCompat.checkSelfPermission(
                    applicationContext,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Without POST_NOTIFICATIONS the coroutine ends before it logs or posts anything.
                return@launch
            }
            Analytics.logSendTranslationNotification()
            // The post is switched to Main, the same as the alert path.
            withContext(Dispatchers.Main) {
                NotificationManagerCompat.from(applicationContext)
                    .notify(getUniqueNotificationId(), notification)
            }
        }
    }

    /**
     * toInt keeps only the low 32 bits of the millisecond clock, so the id can be negative. The
     * random 0 to 999 offset usually separates two ids taken in the same millisecond.
     */
    private fun getUniqueNotificationId(): Int {
        return (System.currentTimeMillis()).toInt() + Random.nextInt(0, 1000)
    }

    /**
     * Uses IMPORTANCE_HIGH with public lockscreen visibility. The id must stay ALERT_CHANNEL_ID,
     * the same as the builder in sendDeleteAlertNotification.
     */
    private fun createAlertChannel(context: Context) {
        val name =
            context.resources.getString(R.string.notification_alert_channel_name)
        val description =
            context.resources.getString(R.string.notification_alert_channel_description)
        val channel = NotificationChannel(
            ALERT_CHANNEL_ID,
            name,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            this.description = description
            this.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        }
        // Register the channel with the system
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Same settings as createAlertChannel, under TRANSLATION_CHANNEL_ID with its own name and
     * description strings.
     */
    private fun createTranslationChannel(context: Context) {
        val name =
            context.resources.getString(R.string.notification_translation_channel_name)
        val description =
            context.resources.getString(R.string.notification_translation_channel_description)
        val channel = NotificationChannel(
            TRANSLATION_CHANNEL_ID,
            name,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            this.description = description
            this.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        }
        // Register the channel with the system
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Builds one NotificationApp per recent contact, in repository order, with that contact's
     * avatar, its app's icon and its unread count. Either bitmap may be null. The list is handed
     * to updateNotification on Main.
     */
    override fun syncNotification() {
        syncScope.launch {
            val recentContacts = invisRepository.getRecentContactListSuspend()
            val apps = mutableListOf<NotificationApp>()
            for (contact in recentContacts) {
                val app = invisRepository.getAppByIdSuspend(contact.appId)
                val bitmapAvatar = loadAvatarBitmap(applicationContext, contact.avatarPath)
                val bitmapIcon = loadIconBitmap(applicationContext, app.iconPath)
                apps.add(NotificationApp(bitmapAvatar, bitmapIcon, contact.unreadMessageCount))
            }
            withContext(Dispatchers.Main) {
                updateNotification(apps)
            }
        }
    }

    /**
     * A new ImageLoader is built on every call. A failed request, or a drawable that isn't a
     * BitmapDrawable, gives null. The result is cropped to a circle at whatever size Coil
     * resolves.
     */
    private suspend fun loadAvatarBitmap(context: Context, url: String?): Bitmap? {
        val loader = ImageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(url)
            .transformations(CircleCropTransformation())
            .build()
        val result = loader.execute(request)
        return ((result as? SuccessResult)?.drawable as? BitmapDrawable)?.bitmap
    }

    /**
     * The same as loadAvatarBitmap, but the icon is requested at 48 by 48 pixels before the circle
     * crop.
     */
    private suspend fun loadIconBitmap(context: Context, url: String?): Bitmap? {
        val loader = ImageLoader(context)
        val request = ImageRequest.Builder(context)
            .data(url)
            .size(48, 48)
            .transformations(CircleCropTransformation())
            .build()
        val result = loader.execute(request)
        return ((result as? SuccessResult)?.drawable as? BitmapDrawable)?.bitmap
    }
}
