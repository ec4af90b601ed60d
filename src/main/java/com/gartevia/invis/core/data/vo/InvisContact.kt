package com.gartevia.invis.core.data.vo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Without explicit values, unreadMessageCount starts at 1, while groupChat and
 * unreadDeletedMessageCount default to 0 in both code and schema.
 */
@Entity
data class InvisContact(@PrimaryKey(autoGenerate = true) val id: Long = 0, val appId: Long, val name: String, val avatarPath: String,
                        val unreadMessageCount: Int = 1, val messageTime: Long, val updateTime: Long,
                        @ColumnInfo(defaultValue = "0") val groupChat: Int = 0,
                        @ColumnInfo(defaultValue = "0") val unreadDeletedMessageCount: Int = 0)
