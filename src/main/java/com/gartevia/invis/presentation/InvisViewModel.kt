/*
 * Chooses the first navigation route once, at construction, from saved flags and billing status,
 * then starts app initialization. The other methods either write those flags back or fetch and
 * show ads. Ad work runs in viewModelScope, so a pending show is dropped when the view model is
 * cleared, and both ad types are shown on the main thread.
 */
package com.gartevia.invis.presentation

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gartevia.billing.BillingConfig
import com.gartevia.invis.core.ads.AdsManager
import com.gartevia.invis.core.config.LocalConfig
import com.gartevia.invis.domain.usecase.InitAppUseCase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class InvisViewModel @Inject constructor(
    private val initAppUseCase: InitAppUseCase,
    private val localConfig: LocalConfig,
    private val billingConfig: BillingConfig,
    val adsManager: AdsManager
) : ViewModel() {

    /**
     * Set only in init, so later changes to the config flags do not change it.
     */
    val startDestination: String

    init {
        val showed = localConfig.guideShowed
        startDestination = if (!showed) {
            "guide"
        } else {
            // 检查购买界面是否需要显示
            val cur = System.currentTimeMillis()
            val purchaseLastShowTime = localConfig.purchaseLastShowTime

            // All three conditions must hold: more than 24 hours (86,400,000 ms) since the last
            // purchase screen, the rate prompt already shown, and not pro. For example, a screen
            // shown 23 hours ago gives "home".
            if (cur - purchaseLastShowTime > 24L * 60 * 60 * 1000
                && localConfig.rateShowed
                && !billingConfig.billingStatus.isPro
            ) {
                "purchase?onTop={onTop}"
            } else {
                "home"
            }
        }

        initAppUseCase.init()
    }

    fun updatePurchaseLastShowTime() {
        // Recording the current time restarts the 24-hour window that init checks.
        localConfig.purchaseLastShowTime = System.currentTimeMillis()
    }

    fun setGuideShowed(guideShowed: Boolean) {
        localConfig.guideShowed = guideShowed
    }


    fun checkAndShowInterstitialAds(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            adsManager.getInterstitialAds()?.let { ad ->
                delay(400)
                withContext(Dispatchers.Main) {
                    ad.show(activity)
                }
            }
        }
    }

    fun loadOpenAds() {
        adsManager.loadOpenAds()
    }

    fun checkAndShowOpenAds(activity: Activity) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                // When no open ad is available, nothing is shown and the null result is only
                // logged.
                var ad = adsManager.getOpenAds()
                Timber.d("checkAndShowOpenAds() is null: ${ad == null}")
                ad?.let {
                    ad.show(activity)
                }
            }
        }
    }
}
