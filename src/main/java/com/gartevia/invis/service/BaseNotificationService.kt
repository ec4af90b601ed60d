/*
 * Turns posted and removed status-bar notifications from packages in a subclass-supplied filter
 * list into calls on two overridable hooks. Each posted notification is handled in a coroutine on
 * the IO dispatcher. It is checked against pkgFilterList, then routed through
 * processMessagingStyle or processNonMessagingStyle, and the resulting NotificationData goes to
 * onNewNotification. Removals reach the two-argument onNotificationRemoved only when the device is
 * locked and the posting app cancelled a messaging-style notification. Both hooks therefore run on
 * background coroutines, not the main thread.
 */
package com.gartevia.invis.service

import android.app.Notification
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.core.graphics.drawable.toBitmap
import com.gartevia.foundation.ext.isDeviceLocked
import com.gartevia.invis.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseNotificationService : NotificationListenerService() {
    /**
     * Shared by both callbacks so the suspending filter lookup runs on the IO dispatcher rather
     * than inside the system callback.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Queried again for every posted or candidate removed notification, so a change to the list
     * applies from the next event.
     */
    abstract suspend fun pkgFilterList(): List<String>

    /**
     * True only when EXTRA_TEMPLATE equals the MessagingStyle class name; a missing template
     * yields false.
     */
    internal fun Notification.isMessagingStyle(): Boolean {
        val template = this.extras.getString(Notification.EXTRA_TEMPLATE)
        return template == Notification.MessagingStyle::class.java.name
    }

    companion object {
        /**
         * From these packages only messaging-style notifications are accepted on post; all their
         * other notifications are dropped.
         */
        val messagingStyleApps = listOf(
            "com.whatsapp",
            "com.facebook.orca",
            "com.instagram.android",
            "org.telegram.messenger",
            "org.thunderdog.challegram",
            "com.twitter.android",
            "com.viber.voip",
            "com.microsoft.teams"
        )
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        scope.launch {
            val data = sbn ?: return@launch
            val pkg = data.packageName

            if (!pkgFilterList().contains(pkg)) {
                Timber.d("onNotificationPosted: $pkg is not in the filter list")
                return@launch
            }

            // A null notification object makes the comparison null rather than false, so it passes
            // here and is then dropped by the ?: return below.
            if (pkg in messagingStyleApps && data.notification?.isMessagingStyle() == false) {
                Timber.d("onNotificationPosted: $pkg is messaging style app but not messaging style notification")
                return@launch
            }

            // Only processMessagingStyle can return null, when there are no messages, and that
            // also ends without calling the hook.
            val notificationData = data.notification?.let { notification ->
                if (notification.isMessagingStyle()) {
                    processMessagingStyle(notification, pkg)
                } else {
                    processNonMessagingStyle(notification, pkg, data.postTime)
                }
            } ?: return@launch

            onNewNotification(notificationData)
        }
    }

    /**
     * Does nothing by default; subclasses override it to consume each accepted notification.
     */
    open fun onNewNotification(notificationData: NotificationData) {

    }

    /**
     * Only the newest entry of EXTRA_MESSAGES is reported; returns null when the array is missing
     * or empty.
     */
    fun processMessagingStyle(notification: Notification, pkg: String): NotificationData? {
        // FLAG_GROUP_SUMMARY marks a bundle summary and is independent of groupChat, which comes
        // from the conversation title.
        val isGroupFromFlag = notification.flags and Notification.FLAG_GROUP_SUMMARY != 0

        val conversationTitle =
            notification.extras.getCharSequence(Notification.EXTRA_CONVERSATION_TITLE)?.toString()
        val messages =
            notification.extras.getParcelableArray(Notification.EXTRA_MESSAGES)?.map {
                // Each element must be a Bundle with text, time and sender_person keys; missing
                // text becomes an empty string and a missing time reads as 0.
                val bundle = it as Bundle
                Notification.MessagingStyle.Message(
                    bundle.getCharSequence("text") ?: "",
                    bundle.getLong("time"),
                    bundle.getParcelable<android.app.Person>("sender_person")
                )
            }
        Timber.d("processMessagingStyle: conversationTitle: $conversationTitle, messages: ${messages?.size}")

        val lastMessage = messages?.lastOrNull() ?: return null

        // Prefers the Person name and falls back to the message's plain sender, so sender may
        // still be null.
        val sender = lastMessage.senderPerson?.name ?: lastMessage.sender
        val icon = lastMessage.senderPerson?.icon
        // Without a sender icon or a loadable drawable, the bundled default avatar is decoded
        // instead.
        val bitmap = icon?.loadDrawable(this)?.toBitmap()
            ?: BitmapFactory.decodeResource(resources, R.drawable.img_avatar_default)

        val text = lastMessage.text

        // A non-empty conversation title marks a group chat, and then the text is prefixed with
        // the sender: sender S and text hi give S: hi.
        val groupChat = !conversationTitle.isNullOrEmpty()

        val timeStamp = lastMessage.timestamp

        Timber.d("processMessagingStyle: sender: $sender, text: $text, icon empty: ${icon == null}, isGroup: $isGroupFromFlag，timestamp: $timeStamp")

        return NotificationData(
            isGroup = isGroupFromFlag,
            packageName = pkg,
            title = sender?.toString(),
            conversationTitle = conversationTitle,
            text = if (groupChat) "$sender: $text" else text.toString(),
            time = timeStamp,
            bitmap = bitmap,
            groupChat = groupChat
        )
    }

    /**
     * Reads title, text and large icon from the standard extras; time is the post time passed in
     * by the caller, and groupChat keeps its default false.
     */
    fun processNonMessagingStyle(
        notification: Notification,
        pkg: String,
        time: Long
    ): NotificationData {
        val isGroup = notification.flags and Notification.FLAG_GROUP_SUMMARY != 0
        val title = notification.extras.getCharSequence(Notification.EXTRA_TITLE)
        val text = notification.extras.getCharSequence(Notification.EXTRA_TEXT)

        val icon = notification.getLargeIcon()
        val bitmap = icon?.loadDrawable(this)?.toBitmap()
            ?: BitmapFactory.decodeResource(resources, R.drawable.img_avatar_default)

        Timber.d("processNonMessagingStyle: isGroup: $isGroup, title: $title, text: $text, icon: ${icon == null}")

        return NotificationData(
            isGroup = isGroup,
            packageName = pkg,
            title = title?.toString(),
            conversationTitle = null,
            text = text?.toString(),
            time = time,
            bitmap = bitmap
        )
    }

    override fun onNotificationRemoved(
        sbn: StatusBarNotification?,
        rankingMap: RankingMap?,
        reason: Int
    ) {
        super.onNotificationRemoved(sbn, rankingMap, reason)
        // Maps the reason to its constant name for logging only; unlisted values log as UNKNOWN.
        val reasonText = when (reason) {
            REASON_CLICK -> "REASON_CLICK"
            REASON_CANCEL -> "REASON_CANCEL"
            REASON_CANCEL_ALL -> "REASON_CANCEL_ALL"
            REASON_ERROR -> "REASON_ERROR"
            REASON_PACKAGE_CHANGED -> "REASON_PACKAGE_CHANGED"
            REASON_USER_STOPPED -> "REASON_USER_STOPPED"
            REASON_PACKAGE_BANNED -> "REASON_PACKAGE_BANNED"
            REASON_APP_CANCEL -> "REASON_APP_CANCEL"
            REASON_APP_CANCEL_ALL -> "REASON_APP_CANCEL_ALL"
            REASON_LISTENER_CANCEL -> "REASON_LISTENER_CANCEL"
            REASON_LISTENER_CANCEL_ALL -> "REASON_LISTENER_CANCEL_ALL"
            REASON_GROUP_SUMMARY_CANCELED -> "REASON_GROUP_SUMMARY_CANCELED"
            REASON_GROUP_OPTIMIZATION -> "REASON_GROUP_OPTIMIZATION"
            REASON_PACKAGE_SUSPENDED -> "REASON_PACKAGE_SUSPENDED"
            REASON_PROFILE_TURNED_OFF -> "REASON_PROFILE_TURNED_OFF"
            REASON_UNAUTOBUNDLED -> "REASON_UNAUTOBUNDLED"
            REASON_CHANNEL_BANNED -> "REASON_CHANNEL_BANNED"
            REASON_SNOOZED -> "REASON_SNOOZED"
            REASON_TIMEOUT -> "REASON_TIMEOUT"
            REASON_CHANNEL_REMOVED -> "REASON_CHANNEL_REMOVED"
            REASON_CLEAR_DATA -> "REASON_CLEAR_DATA"
            REASON_ASSISTANT_CANCEL -> "REASON_ASSISTANT_CANCEL"
            REASON_LOCKDOWN -> "REASON_LOCKDOWN"
            else -> "UNKNOWN"
        }
        Timber.d("onNotificationRemoved: reason: $reasonText")

        Timber.d("Is device locked: ${isDeviceLocked(baseContext)}")

        // only removals cancelled by the app while the device is locked are forwarded
        if (isDeviceLocked(baseContext) && reason == REASON_APP_CANCEL) {
            scope.launch {
                val data = sbn ?: return@launch
                val pkg = data.packageName

                if (!pkgFilterList().contains(pkg)) {
                    Timber.d("onNotificationRemoved: $pkg is not in the filter list")
                    return@launch
                }

                // Unlike onNotificationPosted, this check applies to every filtered package, so
                // only messaging-style removals are forwarded.
                if (data.notification?.isMessagingStyle() == false) {
                    Timber.d("onNotificationRemoved: $pkg is not messaging style, return")
                    return@launch
                }

                // Subclasses receive the notification's when field, not the last message timestamp
                // that processMessagingStyle reports; a null notification ends here.
                val time = data.notification?.`when` ?: return@launch

                onNotificationRemoved(pkg, time)
            }
        }
    }

    /**
     * Does nothing by default; overridden to react to app cancellations while locked.
     */
    open fun onNotificationRemoved(pkg: String, time: Long) {

    }

    override fun onNotificationRankingUpdate(rankingMap: RankingMap?) {
        super.onNotificationRankingUpdate(rankingMap)
    }

    /**
     * Declared inner, so every instance holds a reference to the service that built it.
     */
    inner class NotificationData(
        val isGroup: Boolean,
        val packageName: String,
        val title: String?,
        val conversationTitle: String?,
        val text: String?,
        val time: Long,
        val bitmap: Bitmap,
        val groupChat: Boolean = false
    )
}
