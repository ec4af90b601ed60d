package com.gartevia.invis.service.strategy

import android.content.Context
import com.gartevia.invis.core.data.vo.InvisNotification
import com.gartevia.invis.ext.appName

/**
 * The WeChat strategy of notification collecting
 */
class WechatNotificationStrategy : NotificationStrategy() {
    override fun recompose(
        context: Context,
        packageName: String,
        title: String,
        conversationTitle: String?,
        text: String,
        time: Long
    ): InvisNotification {
        val appName = packageName.appName(context)
        var textContent = text
        // Example: title "Bob", text "[2]Bob: hi". The part after the first "Bob" is ": hi", then
        // removing the leading ": " gives "hi". The message itself is kept as it is.
        if (text.contains("[") && text.contains("]") && text.contains(title)) {
            textContent = text.substringAfter(title).removePrefix(": ")
        }
        // This removes brackets starting with a digit, for example "[3]hi" becomes "hi".
        if (textContent.contains("[") && textContent.contains("]")) {
            textContent = textContent.replace(Regex("\\[\\d+.*?\\]"), "")
        }
        return InvisNotification(appName, packageName, title, title, textContent, time)
    }
}
