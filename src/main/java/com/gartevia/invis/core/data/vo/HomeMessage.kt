/*
 * Bundles one app together with a list of contacts in one value.
 */
package com.gartevia.invis.core.data.vo

data class HomeMessage(val invisApp: InvisApp, val contactList: List<InvisContact>)
