/*
 * Injectable wrapper whose invoke passes a chosen LanguageVO to the language manager as the new
 * target language, with no checks.
 */
package com.gartevia.invis.domain.usecase.language

import com.gartevia.invis.core.data.vo.LanguageVO
import com.gartevia.invis.core.language.LanguageManager
import javax.inject.Inject

class UpdateTargetLanguageUseCase @Inject constructor(
    private val languageManager: LanguageManager,
) {
    operator fun invoke(language: LanguageVO) {
        languageManager.updateTargetLanguage(language)
    }
}
