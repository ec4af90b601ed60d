/*
 * Describes a language by name and code; only nameInCurrentRegion is mutable, and it starts empty.
 */
package com.gartevia.invis.core.data.vo

data class LanguageVO(val name: String, val code: String, val nameInCountry: String,
                      val offlineAvailable: Boolean = false,
                      var nameInCurrentRegion: String = "", val experimental: Boolean = false)
