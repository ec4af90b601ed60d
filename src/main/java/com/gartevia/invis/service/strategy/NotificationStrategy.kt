package com.gartevia.invis.service.strategy

import android.content.Context
import com.gartevia.invis.core.data.vo.InvisNotification

/**
 * The strategy of recomposing the notification
 */
abstract class NotificationStrategy {

    /**
     * Receive the fetched data and recompose the notification
     * @param context the app context
     * @param packageName the package name of the subject app
     * @param title the subject to recompose
     * @param conversationTitle the conversation title to recompose
     * @param text the notification text to recompose
     * @param time the notification client time
     * @return [InvisNotification] the recomposed invis notification
     */
    abstract fun recompose(
        context: Context,
        packageName: String,
        title: String,
        conversationTitle: String?,
        text: String,
        time: Long
    ): InvisNotification
}
