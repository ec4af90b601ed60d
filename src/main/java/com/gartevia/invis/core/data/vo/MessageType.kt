/*
 * Source-only annotation that lets lint check that an Int holds one of the seven InvisMessageType
 * codes; nothing of it remains at runtime.
 */
package com.gartevia.invis.core.data.vo

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(InvisMessageType.TYPE_TEXT, InvisMessageType.TYPE_IMAGE, InvisMessageType.TYPE_VIDEO,
    InvisMessageType.TYPE_AUDIO, InvisMessageType.TYPE_VOICE_NOTE, InvisMessageType.TYPE_STICKER,
    InvisMessageType.TYPE_GIF)
annotation class MessageType
