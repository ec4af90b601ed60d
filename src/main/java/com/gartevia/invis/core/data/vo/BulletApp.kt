package com.gartevia.invis.core.data.vo

/**
 * Unless set, id is 0 and activeTime is -1, which differs from any non-negative time.
 */
data class BulletApp(
    val id: Long = 0,
    val appName: String, val packageName: String,
    val activeTime: Long = -1
)
