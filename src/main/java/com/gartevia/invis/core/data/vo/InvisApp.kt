package com.gartevia.invis.core.data.vo

/**
 * Both timestamps must be given; id and unreadDeletedMessageCount default to 0.
 */
data class InvisApp(
    val id: Long = 0,
    val appName: String, val pkg: String, val iconPath: String,
    val messageTime: Long, val updateTime: Long, val unreadDeletedMessageCount: Int = 0
)
