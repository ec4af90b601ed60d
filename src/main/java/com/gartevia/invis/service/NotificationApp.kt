package com.gartevia.invis.service

import android.graphics.Bitmap

/**
 * An app entry shown in the invis notification
 * @property avatar the avatar bitmap
 * @property icon the icon bitmap
 * @property count the remaining count of the notifications
 */
data class NotificationApp(
    val avatar: Bitmap?,
    val icon: Bitmap?,
    val count: Int
)
