package com.gartevia.invis.presentation.translationsettings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.billing.BillingConfig
import com.gartevia.foundation.vo.billing.BillingStatus
import com.gartevia.invis.core.config.LocalConfig
import com.gartevia.invis.core.data.vo.LanguageVO
import com.gartevia.invis.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.invis.domain.usecase.language.GetTargetLanguageUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * ViewModel for translation settings screen.
 */
class TranslationSettingsViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val billingConfig: BillingConfig,
    private val getTargetLanguageUseCase: GetTargetLanguageUseCase,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
) : ViewModel() {

    /** Whether auto translation is enabled (local state for UI). */
    var autoTranslationEnabled by mutableStateOf(localConfig.isAutoTranslationEnabled)
        /**
         * The setter is private so the value only changes through updateAutoTranslationEnabled,
         * which also writes LocalConfig. This keeps the UI state and the stored setting in step.
         */
        private set

    /** Whether auto translation notification is enabled (local state for UI). */
    var autoTranslationNotificationEnabled by mutableStateOf(localConfig.isAutoTranslationNotificationEnabled)
        /**
         * The setter is private for the same reason: changes go through
         * updateAutoTranslationNotificationEnabled so LocalConfig is written too.
         */
        private set

    /** Current billing status. */
    val billingStatus: StateFlow<BillingStatus> = getBillingStatusUseCase()
        .asFlow(true)
        .stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = billingConfig.billingStatus
    )

    /** The currently selected target language. */
    val targetLanguage: StateFlow<LanguageVO> = getTargetLanguageUseCase()
        .asFlow(true)
        .stateIn(
          scope = viewModelScope,
          started = SharingStarted.WhileSubscribed(5000),
          initialValue = localConfig.targetLanguage
        )

    /** Updates auto translation enabled state (persists to LocalConfig). */
    fun updateAutoTranslationEnabled(enabled: Boolean) {
        // Persist first, then update the Compose state. If the write throws, the toggle keeps its
        // old value instead of showing a setting that was never stored.
        localConfig.isAutoTranslationEnabled = enabled
        autoTranslationEnabled = enabled
    }

    /** Updates auto translation notification enabled state (persists to LocalConfig). */
    fun updateAutoTranslationNotificationEnabled(enabled: Boolean) {
        // Same order as above: write the stored setting before the UI state.
        localConfig.isAutoTranslationNotificationEnabled = enabled
        autoTranslationNotificationEnabled = enabled
    }
}
