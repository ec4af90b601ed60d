/*
 * Holds the state for the language screen. It builds a list, once per instance, with the current
 * target language first and the other entries of LanguageConstant.googleLanguage after it. It
 * exposes the target language as a StateFlow from the get use case, starting from the value in
 * local config. A change is written to local config and then passed to the update use case. Call
 * init before reading languageList, which is otherwise empty.
 */
package com.gartevia.invis.presentation.language

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.invis.core.config.LocalConfig
import com.gartevia.invis.core.constant.LanguageConstant
import com.gartevia.invis.core.data.vo.LanguageVO
import com.gartevia.invis.domain.usecase.language.GetTargetLanguageUseCase
import com.gartevia.invis.domain.usecase.language.UpdateTargetLanguageUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class LanguageViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val getTargetLanguageUseCase: GetTargetLanguageUseCase,
    private val updateTargetLanguageUseCase: UpdateTargetLanguageUseCase,
) : ViewModel() {

    // 是否初始化
    var inited by mutableStateOf(false)
        private set

    // 语言列表
    var languageList by mutableStateOf<List<LanguageVO>>(emptyList())
        private set

    // 目标语言
    val targetLanguage: StateFlow<LanguageVO> =
        getTargetLanguageUseCase().asFlow(true).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = localConfig.targetLanguage
        )

    /**
     * Writes local config first and then passes the choice to the use case; languageList is not
     * rebuilt here, so its order stays as init built it.
     */
    fun updateTargetLanguage(languageVO: LanguageVO) {
        localConfig.targetLanguage = languageVO
        updateTargetLanguageUseCase(languageVO)
    }

    fun init() {
        // The guard makes init run once per ViewModel, so repeated calls, such as from
        // recomposition, keep the first list.
        if (inited) {
            return
        }
        inited = true
        val googleLanguage = LanguageConstant.googleLanguage
        val targetLanguage = localConfig.targetLanguage

        // Example: with target code "fr" and constant codes en, fr, de, the result is [config
        // target, en, de], so the target appears once and first.
        val list = googleLanguage.filter { item -> item.code != targetLanguage.code }
        languageList = listOf(targetLanguage) + list
    }
}
