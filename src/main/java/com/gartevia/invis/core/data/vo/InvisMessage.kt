package com.gartevia.invis.core.data.vo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * read defaults to 0, so new messages start unread. type should be an InvisMessageType constant,
 * and mediaPath stays empty unless a value is given. deleted marks a message its sender deleted.
 */
@Entity
data class InvisMessage(@PrimaryKey(autoGenerate = true) val id: Long = 0, val contactId: Long,
                        val message: String, val read: Int = 0, val time: Long, val showTime: Boolean,
                        val edited: Boolean = false, val type: Int = InvisMessageType.TYPE_TEXT,
                        @ColumnInfo(defaultValue = "''") val mediaPath: String = "",
                        @ColumnInfo(defaultValue = "0") val groupChat: Int = 0,
                        @ColumnInfo(defaultValue = "''") val avatarPath: String,
                        @ColumnInfo(defaultValue = "''") val translation: String = "",
                        @ColumnInfo(defaultValue = "0") val showTranslation: Boolean = false,
                        val deleted: Boolean = false)
