/*
 * Holds the state for the home screen: the activated app list, the billing status, the grouped
 * home messages, a native ad and two one-time prompts (rate-us and battery optimization). The
 * screen must call init once with a Context to start collecting the app list ordered by message
 * time. Each emission of that list is turned into home messages on the IO dispatcher. The prompt
 * flags and the ad are Compose state, which the UI reads and clears.
 */
package com.gartevia.invis.presentation.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.gartevia.billing.BillingConfig
import com.gartevia.foundation.vo.billing.BillingStatus
import com.gartevia.invis.core.config.LocalConfig
import com.gartevia.invis.core.config.RemoteConfig
import com.gartevia.invis.core.data.db.BulletRepository
import com.gartevia.invis.core.data.db.InvisRepository
import com.gartevia.invis.core.data.vo.BulletApp
import com.gartevia.invis.core.data.vo.HomeMessage
import com.gartevia.invis.core.data.vo.InvisApp
import com.gartevia.invis.domain.usecase.billing.GetBillingStatusUseCase

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

class HomeViewModel @Inject constructor(
    private val bulletRepository: BulletRepository,
    private val invisRepository: InvisRepository,
    private val billingConfig: BillingConfig,
    private val remoteConfig: RemoteConfig,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
    private val localConfig: LocalConfig,
) : ViewModel() {

    /**
     * WhileSubscribed(5_000) keeps the repository query alive for five seconds after the last
     * collector leaves, so a short gap such as a configuration change does not restart it; the
     * list is empty until the first emission.
     */
    val activatedAppList: StateFlow<List<BulletApp>> = bulletRepository.getAllActivated()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = emptyList()
        )

    /**
     * The only collector is the coroutine started in init, which runs in viewModelScope, so once
     * init has run this flow stays subscribed until the ViewModel is cleared.
     */
    private val invisAppList: StateFlow<List<InvisApp>> = invisRepository.getAppListByMessageTime()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = emptyList()
        )

    /**
     * The initial value is read from billingConfig, so the UI and loadAds have a status before the
     * use case flow emits.
     */
    val billingStatus: StateFlow<BillingStatus> =
        getBillingStatusUseCase.invoke()
            .asFlow(true)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = billingConfig.getBillingStatus()
            )

    /**
     * monitorMessage replaces this list as a whole on each rebuild and keeps only apps that have
     * at least one contact.
     */
    var homeMessageList by mutableStateOf(listOf<HomeMessage>())
        private set

    /**
     * Starts true and is set back to true by init; monitorMessage sets it to false 500 ms after it
     * publishes a list.
     */
    var loading by mutableStateOf(true)
        private set

    var homeAds by mutableStateOf<NativeAd?>(null)
        private set

    var showRateUs by mutableStateOf(false)

    var showBatteryOptimization by mutableStateOf(false)

    /**
     * Once set by removeAdsFromUser, every later loadAds call returns early for the life of this
     * ViewModel.
     */
    private var adsRemovedByUser by mutableStateOf(false)

    var goodRateLimit = remoteConfig.goodRateLimit()

    /**
     * Guards init so that repeated calls, for example on recomposition, neither start a second
     * collector nor re-evaluate the prompts.
     */
    private var inited = false

    fun init(context: Context) {
        if (inited) return
        viewModelScope.launch {
            loading = true
            // Each new app list, ordered by message time, rebuilds the home messages through
            // monitorMessage, cancelling a rebuild that is still running.
            invisAppList.collectLatest {
                Timber.d("invisAppList: updated")
                monitorMessage(it)
            }
        }
        // The rate-us prompt takes precedence, and the battery prompt is considered only when
        // rate-us is not shown in this call.
        calculateShowRateUs()
        if (!showRateUs) {
            calculateShowBatteryOptimization(context)
        }
        inited = true
    }

    private fun calculateShowRateUs() {
        val rateShowed = localConfig.rateShowed
        val couldShowRate = localConfig.couldShowRate
        if (!rateShowed && couldShowRate) {
            showRateUs = true
            // The prompt is marked as shown as soon as it is decided, so it is not offered again
            // even if the dialog is dismissed.
            localConfig.rateShowed = true
        }
    }

    private fun calculateShowBatteryOptimization(context: Context) {
        val batteryOptimizationShowed = localConfig.batteryOptimizationShowed
        val couldShowBatteryOptimization = localConfig.couldShowBatteryOptimization

        if (!batteryOptimizationShowed && couldShowBatteryOptimization) {
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val ignoringBattery =
                powerManager.isIgnoringBatteryOptimizations(context.packageName)
            // When the app is already exempt, the prompt is not marked as shown, so the check runs
            // again on the next init.
            if (!ignoringBattery) {
                showBatteryOptimization = true
                localConfig.batteryOptimizationShowed = true
            } else {
                showBatteryOptimization = false
            }
        }
    }

    /**
     * Queries contacts for each app in turn on the IO dispatcher. For example, three apps where
     * one has no contacts give a home list of two entries.
     */
    private suspend fun monitorMessage(invisAppList: List<InvisApp>) {
        withContext(Dispatchers.IO) {
            val tempHomeList = ArrayList<HomeMessage>()
            for (app in invisAppList) {
                tempHomeList.add(
                    HomeMessage(
                        app,
                        invisRepository.getContactListByMessageTimeLimit(app.id)
                    )
                )
            }
            homeMessageList = tempHomeList.filter { it.contactList.isNotEmpty() }
            // Keeps the loading state up for a short time after the new list is set.
            delay(500)
            loading = false
        }
    }

    fun removeAdsFromUser() {
        adsRemovedByUser = true
        homeAds = null
    }

    /**
     * Returns early for pro users or after the user removed ads. Otherwise it requests one native
     * ad using the ad unit from remote config. On success the ad is stored in homeAds, and on
     * failure the error is only logged and homeAds stays as it was.
     */
    fun loadAds(context: Context) {
        if (billingStatus.value.isPro) {
            Timber.d("pro user, no ads")
            return
        }
        if (adsRemovedByUser) {
            Timber.d("ads removed by user, no ads")
            return
        }

        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .setClickToExpandRequested(false)
            .build()
        val adLoader = AdLoader.Builder(context, remoteConfig.adsHome())
            .forNativeAd { nativeAd: NativeAd ->
                homeAds = nativeAd
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Timber.d("load home ads failed, code = ${adError.code} msg = ${adError.message}")
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setMediaAspectRatio(1)
                    .setVideoOptions(videoOptions)
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                    .build()
            )
            .build()

        adLoader.loadAds(AdRequest.Builder().build(), 1)
    }

    fun getBatteryPermission(context: Context) {
        val myIntent = Intent()
        val packageName: String = context.packageName
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

        // An exempt app is sent to the general battery optimization settings list. Otherwise a
        // request for exemption is made directly for this package through a package URI.
        if (powerManager.isIgnoringBatteryOptimizations(packageName)) {
            myIntent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
        } else {
            myIntent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            myIntent.data = Uri.parse("package:$packageName")
        }
        context.startActivity(myIntent)
    }
}
