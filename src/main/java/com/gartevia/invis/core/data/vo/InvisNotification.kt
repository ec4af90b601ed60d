/*
 * Plain value holder for one notification's app, chat, contact, text and time.
 */
package com.gartevia.invis.core.data.vo

data class InvisNotification(
    val appName: String,
    val packageName: String,
    val chatName: String,
    val contactName: String,
    val message: String,
    val time: Long
)
