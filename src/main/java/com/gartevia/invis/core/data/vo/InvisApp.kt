/*
 * Room entity; the default id 0 lets Room assign the key on insert, and the unread count column
 * defaults to 0.
 */
package com.gartevia.invis.core.data.vo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class InvisApp(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val appName: String, val pkg: String, val iconPath: String,
    val messageTime: Long, val updateTime: Long,
    @ColumnInfo(defaultValue = "0") val unreadDeletedMessageCount: Int = 0
)
