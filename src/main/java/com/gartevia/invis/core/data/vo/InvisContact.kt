package com.gartevia.invis.core.data.vo

/**
 * unreadMessageCount defaults to 1, so a newly built contact already counts one unread message.
 * groupChat is an Int flag, not a Boolean.
 */
data class InvisContact(val id: Long = 0, val appId: Long, val name: String, val avatarPath: String,
                        val unreadMessageCount: Int = 1, val messageTime: Long, val updateTime: Long, val groupChat: Int = 0,
                        val unreadDeletedMessageCount: Int = 0)
