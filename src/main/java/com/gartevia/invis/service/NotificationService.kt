/*
 * Builds and posts one ongoing, silent notification whose custom layout shows up to five app
 * entries, each with an avatar, an icon and a count badge. onStartCommand calls the subclass hooks
 * onStart and then syncNotification, and then posts the notification with an empty list.
 * Subclasses call updateNotification with a list to refresh it. updateNotification registers the
 * channel, then builds the notification through getNotification, which fills the RemoteViews
 * through updateRemoteViews and updateRemoteViewsItem. It posts under a fixed id, so each call
 * replaces the notification already shown instead of adding a new one.
 */
package com.gartevia.invis.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.gartevia.invis.MainActivity
import com.gartevia.invis.R

/**
 * Subclasses feed data in by overriding the two hooks below and by calling updateNotification with
 * their own list.
 */
abstract class NotificationService : BaseNotificationService() {

    /**
     * Runs after onStart and before the empty-list updateNotification in onStartCommand; the
     * default does nothing.
     */
    open fun syncNotification() {}

    /**
     * Receives the unchanged onStartCommand arguments before any notification work is done.
     */
    open fun onStart(intent: Intent?, flags: Int, startId: Int) {}

    /**
     * Update the latest Invis notifications
     */
    open fun updateNotification(appList: List<NotificationApp> = emptyList()) {
        val context = this
        // The channel is registered before every post because on Android 8 and later a
        // notification on an unregistered channel is not shown; registering an existing id again
        // leaves its importance as the user set it.
        createNotificationChannel(context)
        val notification = getNotification(context, appList)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // DEFAULT_NOTIFICATION_ID is constant, so a later call replaces the entry already shown.
        notificationManager.notify(DEFAULT_NOTIFICATION_ID, notification)
    }

    private fun getNotification(context: Context, appList: List<NotificationApp>): Notification {
        // A tap opens MainActivity with BUNDLE_FROM_ONGOING set to true, so the activity can tell
        // that it was launched from this notification.
        val activity = Intent(context, MainActivity::class.java).apply {
            val bundle = Bundle()
            bundle.putBoolean(BUNDLE_FROM_ONGOING, true)
            putExtras(bundle)
        }.let {
            // FLAG_UPDATE_CURRENT reuses a matching pending intent but replaces its extras;
            // FLAG_IMMUTABLE is required when targeting Android 12 or later.
            PendingIntent.getActivity(
                context,
                0,
                it,
                PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE)
            )
        }

        // A fresh RemoteViews is inflated on each build, so updateRemoteViews has to set the
        // visibility of every slot explicitly.
        val contentRemoteView = RemoteViews(context.packageName, R.layout.layout_notification)
        updateRemoteViews(contentRemoteView, appList)

        // Ongoing with auto-cancel off means a tap or a swipe does not remove it; PRIORITY_MIN and
        // setSilent keep it quiet on versions without channels.
        return NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)
            .setCustomContentView(contentRemoteView)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setSmallIcon(R.drawable.ic_notification)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setSilent(true)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setAutoCancel(false)
            .setContentIntent(activity)
            .setOngoing(true)
            .build()
    }

    private fun createNotificationChannel(context: Context) {
        val channelName = context.resources.getString(R.string.notification_channel_name)
        val channelDescription = context.resources.getString(
            R.string.notification_channel_description
        )
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(DEFAULT_CHANNEL_ID, channelName, importance).apply {
            description = channelDescription
        }
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * An empty list shows only layout_empty. Unused slots are set to INVISIBLE rather than GONE,
     * so they keep their space and the filled slots stay in place.
     */
    private fun updateRemoteViews(remoteViews: RemoteViews, appList: List<NotificationApp>) {
        if (appList.isEmpty()) {
            remoteViews.setViewVisibility(R.id.layout_empty, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.layout_apps, View.GONE)
        } else {
            remoteViews.setViewVisibility(R.id.layout_empty, View.GONE)
            remoteViews.setViewVisibility(R.id.layout_apps, View.VISIBLE)
            when {
                appList.size == 1 -> {
                    remoteViews.setViewVisibility(R.id.item_1, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.item_2, View.INVISIBLE)
                    remoteViews.setViewVisibility(R.id.item_3, View.INVISIBLE)
                    remoteViews.setViewVisibility(R.id.item_4, View.INVISIBLE)
                    remoteViews.setViewVisibility(R.id.item_5, View.INVISIBLE)
                    remoteViews.setViewVisibility(R.id.item_more, View.INVISIBLE)
                    updateRemoteViewsItem(remoteViews, appList[0], 1)
                }
                appList.size == 2 -> {
                    remoteViews.setViewVisibility(R.id.item_1, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.item_2, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.item_3, View.INVISIBLE)
                    remoteViews.setViewVisibility(R.id.item_4, View.INVISIBLE)
                    remoteViews.setViewVisibility(R.id.item_5, View.INVISIBLE)
                    remoteViews.setViewVisibility(R.id.item_more, View.INVISIBLE)
                    updateRemoteViewsItem(remoteViews, appList[0], 1)
                    updateRemoteViewsItem(remoteViews, appList[1], 2)
                }
                appList.size == 3 -> {
                    remoteViews.setViewVisibility(R.id.item_1, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.item_2, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.item_3, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.item_4, View.INVISIBLE)
                    remoteViews.setViewVisibility(R.id.item_5, View.INVISIBLE)
                    remoteViews.setViewVisibility(R.id.item_more, View.INVISIBLE)
                    updateRemoteViewsItem(remoteViews, appList[0], 1)
                    updateRemoteViewsItem(remoteViews, appList[1], 2)
                    updateRemoteViewsItem(remoteViews, appList[2], 3)
                }
                appList.size == 4 -> {
                    remoteViews.setViewVisibility(R.id.item_1, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.item_2, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.item_3, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.item_4, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.item_5, View.INVISIBLE)
                    remoteViews.setViewVisibility(R.id.item_more, View.INVISIBLE)
                    updateRemoteViewsItem(remoteViews, appList[0], 1)
                    updateRemoteViewsItem(remoteViews, appList[1], 2)
                    updateRemoteViewsItem(remoteViews, appList[2], 3)
                    updateRemoteViewsItem(remoteViews, appList[3], 4)
                }
                // Any size of five or more fills exactly the first five slots and shows item_more.
                // For example, 7 apps draw entries 0 to 4 and leave entries 5 and 6 represented
                // only by the more item.
                appList.size >= 5 -> {
                    remoteViews.setViewVisibility(R.id.item_1, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.item_2, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.item_3, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.item_4, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.item_5, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.item_more, View.VISIBLE)
                    updateRemoteViewsItem(remoteViews, appList[0], 1)
                    updateRemoteViewsItem(remoteViews, appList[1], 2)
                    updateRemoteViewsItem(remoteViews, appList[2], 3)
                    updateRemoteViewsItem(remoteViews, appList[3], 4)
                    updateRemoteViewsItem(remoteViews, appList[4], 5)
                }
            }
        }
    }


    /**
     * index is the 1-based slot number; the getters below turn it into the avatar, icon and badge
     * view ids of that slot.
     */
    private fun updateRemoteViewsItem(
        remoteViews: RemoteViews, app: NotificationApp, index: Int
    ) {
        val avatar = app.avatar
        val icon = app.icon
        // A null bitmap falls back to a bundled default drawable, so a slot never keeps an image
        // from an earlier build.
        if (avatar == null) {
            remoteViews.setImageViewResource(
                getAvatarViewId(index),
                R.drawable.img_avatar_default
            )
        } else {
            remoteViews.setImageViewBitmap(getAvatarViewId(index), avatar)
        }
        if (icon == null) {
            remoteViews.setImageViewResource(getIconViewId(index), R.drawable.img_icon_default)
        } else {
            remoteViews.setImageViewBitmap(getIconViewId(index), icon)
        }
        // The badge is visible only for a positive count. For 0, or a negative count, the view is
        // hidden but its text is still set.
        if (app.count > 0) {
            remoteViews.setViewVisibility(getBadgeViewId(index), View.VISIBLE)
        } else {
            remoteViews.setViewVisibility(getBadgeViewId(index), View.GONE)
        }
        remoteViews.setTextViewText(getBadgeViewId(index), app.count.toString())
    }

    /**
     * Slots 1 to 4 map directly; every other index, including 0 or 6, resolves to slot 5.
     */
    private fun getAvatarViewId(index: Int) =
        when (index) {
            1 -> R.id.avatar_1
            2 -> R.id.avatar_2
            3 -> R.id.avatar_3
            4 -> R.id.avatar_4
            else -> R.id.avatar_5
        }

    private fun getIconViewId(index: Int) =
        when (index) {
            1 -> R.id.icon_1
            2 -> R.id.icon_2
            3 -> R.id.icon_3
            4 -> R.id.icon_4
            else -> R.id.icon_5
        }

    private fun getBadgeViewId(index: Int) =
        when (index) {
            1 -> R.id.badge_1
            2 -> R.id.badge_2
            3 -> R.id.badge_3
            4 -> R.id.badge_4
            else -> R.id.badge_5
        }

    /**
     * The order matters: the hooks run first, then the notification is posted with an empty list,
     * which shows the empty layout until a subclass posts real entries.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        onStart(intent, flags, startId)
        syncNotification()
        updateNotification()
        // START_NOT_STICKY means that if the system kills the process, the service is not
        // recreated until something starts it again.
        return Service.START_NOT_STICKY
    }

    companion object {
        const val DEFAULT_CHANNEL_ID = "switch"
        const val TRANSLATION_CHANNEL_ID = "translation"
        const val ALERT_CHANNEL_ID = "alert"
        const val DEFAULT_NOTIFICATION_ID = 87654
        const val BUNDLE_FROM_ONGOING = "from_ongoing"
    }
}
