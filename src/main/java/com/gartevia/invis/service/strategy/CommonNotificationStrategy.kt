/*
 * Turns a raw notification into an InvisNotification. It looks up the app name and removes counter
 * groups such as "(3 new)" from the title, and it uses the conversation title as the subject when
 * one is present.
 */
package com.gartevia.invis.service.strategy

import android.content.Context
import com.gartevia.invis.core.data.vo.InvisNotification
import com.gartevia.invis.ext.appName

/**
 * The common strategy of notification collecting
 */
class CommonNotificationStrategy : NotificationStrategy() {

    override fun recompose(
        context: Context,
        packageName: String,
        title: String,
        conversationTitle: String?,
        text: String,
        time: Long
    ): InvisNotification {
        val appName = packageName.appName(context)
        // The lazy regex drops parentheses that begin with a digit. For example, "Team (12
        // messages)" becomes "Team", while "Team (beta)" is kept.
        val rawSubject = if (title.contains("(") && title.contains(")")) {
            title.replace(Regex("\\(\\d+.*?\\)"), "").trim()
        } else {
            title.trim()
        }
        // rawSubject is still passed separately, so the cleaned title is kept even when a
        // conversation title overrides the subject.
        val subject = conversationTitle ?: rawSubject
        return InvisNotification(appName, packageName, subject, rawSubject, text, time)
    }
}
