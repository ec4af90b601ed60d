/*
 * Injectable wrapper whose invoke returns the language manager's current target language as a
 * MutableProducer of LanguageVO, adding no logic of its own.
 */
package com.gartevia.invis.domain.usecase.language

import com.gartevia.foundation.core.producer.MutableProducer
import com.gartevia.invis.core.data.vo.LanguageVO
import com.gartevia.invis.core.language.LanguageManager
import javax.inject.Inject

class GetTargetLanguageUseCase @Inject constructor(
    private val languageManager: LanguageManager,
) {
    operator fun invoke(): MutableProducer<LanguageVO> = languageManager.getCurrentTargetLanguage()
}
