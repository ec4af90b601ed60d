/*
 * Bundles one contact together with a list of messages.
 */
package com.gartevia.invis.core.data.vo

data class ContactMessage(val invisContact: InvisContact, val messageList: List<InvisMessage>)
