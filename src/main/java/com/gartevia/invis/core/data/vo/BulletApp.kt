package com.gartevia.invis.core.data.vo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Unless set, id is 0 and timestamp is -1, which differs from any non-negative time. An app with
 * a time is activated; activated is stored beside it for the DAO's queries.
 */
@Entity
data class BulletApp(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "serialId") val id: Long = 0,
    val appName: String, val packageName: String,
    @ColumnInfo(name = "createdTime") val timestamp: Long = -1
) {
    var activated: Boolean = timestamp >= 0
}
