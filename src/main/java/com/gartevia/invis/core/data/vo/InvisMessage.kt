package com.gartevia.invis.core.data.vo

/**
 * unread defaults to 1, so new messages start unread. type should be an InvisMessageType constant,
 * and mediaPath stays empty unless a value is given.
 */
data class InvisMessage(val id: Long = 0, val contactId: Long,
                        val message: String, val unread: Int = 1, val time: Long, val showTime: Boolean,
                        val edited: Boolean = false, val type: Int = InvisMessageType.TYPE_TEXT,
                        val mediaPath: String = "", val groupChat: Int = 0, val avatarPath: String,
                        val translation: String = "", val showTranslation: Boolean = false) {

}
