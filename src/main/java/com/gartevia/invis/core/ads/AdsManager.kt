/*
 * Loads and hands out one app-open ad and a queue of interstitial ads, skipping both for pro users
 * and using ad unit IDs taken from RemoteConfig. The load methods start asynchronous requests
 * whose callbacks store the result in fields. The get methods return a stored ad or null and
 * remove what they return, so each ad is handed out once. Interstitials older than thirty minutes
 * are dropped on the next load call, and a new request starts only when none are left. Handouts
 * are spaced by time gaps kept in the last-show fields.
 */
package com.gartevia.invis.core.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.gartevia.billing.BillingConfig
import com.gartevia.invis.core.config.LocalConfig
import com.gartevia.invis.core.config.RemoteConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AdsManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val remoteConfig: RemoteConfig,
    private val billingConfig: BillingConfig,
    private val localConfig: LocalConfig,
) {

    companion object {
        /**
         * Thirty minutes in milliseconds; an interstitial loaded longer ago than this is dropped
         * by loadInterstitialAds.
         */
        private const val EXPIRE_TIME = 1000 * 60 * 30
        /**
         * One minute in milliseconds, the least time between two app-open handouts in getOpenAds.
         */
        private const val SPLASH_SHOW_GAP = 1000 * 60
    }
    private var splashAds: AppOpenAd? = null
    /**
     * Time of the last interstitial handout; while it is zero the first request always clears the
     * gap check.
     */
    private var lastShowTime: Long = 0L
    private var lastSplashShowTime: Long = 0L
    private val adsList: MutableList<InterstitialAdWrapper> = mutableListOf()

    data class InterstitialAdWrapper(val interstitialAd: InterstitialAd, val loadTime: Long)

    fun getOpenAds(): AppOpenAd? {
        // While lastSplashShowTime is still zero the gap equals the current epoch time, so the
        // first call passes the one-minute check.
        val gap = System.currentTimeMillis() - lastSplashShowTime
        Timber.d("splash ads time gap = $gap")
        return if (!billingConfig.billingStatus.isPro && gap >= SPLASH_SHOW_GAP) {
            // Only a real handout starts the gap, so a call made while no ad is loaded does not
            // delay the next one. An app-open ad shows once, so it is handed out only once.
            if (splashAds != null) {
                lastSplashShowTime = System.currentTimeMillis()
            }
            // Returns the stored ad, or null if none has loaded, and clears the field in the same
            // expression.
            splashAds.also { splashAds = null }
        } else {
            Timber.d("billing is pro or time gap is not enough, return null")
            null
        }
    }

    fun loadOpenAds() {
        // When LocalConfig blocks open ads nothing is loaded, so getOpenAds keeps returning null.
        if (!localConfig.canShowOpenAds) {
            Timber.d("not time to show open ads, return")
            return
        }
        if (billingConfig.billingStatus.isPro) {
            Timber.d("billing is pro, return")
            return
        }
        Timber.d("load open ads")
        val adRequest = AdRequest.Builder().build()
            AppOpenAd.load(
                context,
                remoteConfig.adsOpen(),
                adRequest,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        // Called when an app open ad has loaded.
                        Timber.d("Splash ad loaded")
                        // A newly loaded ad replaces any earlier one that was never handed out.
                        splashAds = ad
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // Called when an app open ad has failed to load.
                        Timber.d("Open ad load failed! code = ${loadAdError.code} msg = ${loadAdError.message}")
                    }
                },
            )
    }

    fun loadInterstitialAds() {
        if (billingConfig.billingStatus.isPro) {
            return
        }
        // Rebuilds adsList from fresh entries only; for example, an ad loaded 29 minutes ago is
        // kept and one loaded 31 minutes ago is dropped.
        val cacheList = mutableListOf<InterstitialAdWrapper>()
        for (ads in adsList) {
            if (System.currentTimeMillis() - ads.loadTime < EXPIRE_TIME) {
                cacheList.add(ads)
            }
        }
        adsList.clear()
        adsList.addAll(cacheList)
        // A new request is made only when no fresh ad remains.
        if (cacheList.isNotEmpty()) {
            Timber.d("unexpired ads size = ${cacheList.size}")
            return
        }
        Timber.d("unexpired ads size = 0, load ads")
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            remoteConfig.adsInterstitial(),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Timber.d("load finish ads failed! code = ${adError.code} msg = ${adError.message}")
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // Inserted at the front, because getInterstitialAds takes index 0 and so hands
                    // out the newest ad first.
                    adsList.add(0, InterstitialAdWrapper(interstitialAd, System.currentTimeMillis()))
                    Timber.d("load ads success")
                }
            },
        )
    }

    fun getInterstitialAds(): InterstitialAd? {
        if (billingConfig.billingStatus.isPro) {
            return null
        }
        if (adsList.isEmpty()) {
            Timber.d("ads list is empty, return null")
            return null
        }
        // adsShowGap is in seconds; for example, 60 gives a 60000 ms wait between handouts.
        val showGap = remoteConfig.adsShowGap() * 1000
        if (System.currentTimeMillis() - lastShowTime < showGap) {
            Timber.d("ads show gap is not enough, return null")
            return null
        }
        // The ad is removed and the gap timer restarted only when an ad is actually returned.
        val ads = adsList[0]
        adsList.removeAt(0)
        lastShowTime = System.currentTimeMillis()
        return ads.interstitialAd
    }
}
