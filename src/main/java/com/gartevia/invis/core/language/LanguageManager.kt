/*
 * Keeps the chosen target language in one app-wide producer. The producer is seeded from
 * LocalConfig on creation and written back to it on each change.
 */
package com.gartevia.invis.core.language

import com.gartevia.foundation.core.producer.MutableProducer
import com.gartevia.invis.core.config.LocalConfig
import com.gartevia.invis.core.data.vo.LanguageVO

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LanguageManager @Inject constructor(
    private val localConfig: LocalConfig
) {

    private var targetLanguage = MutableProducer<LanguageVO>(localConfig.targetLanguage)

    /**
     * Writes the config first, then notifies the producer's observers.
     */
    fun updateTargetLanguage(languageVO: LanguageVO) {
        localConfig.targetLanguage = languageVO
        targetLanguage.update(languageVO)
    }

    fun getCurrentTargetLanguage() = targetLanguage
}
