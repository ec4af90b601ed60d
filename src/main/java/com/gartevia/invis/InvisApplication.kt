/*
 * Sets up process-wide services at startup: logging, the periodic status worker, ad SDK
 * initialization and ad-network privacy flags. It also serves as Coil's ImageLoaderFactory, so the
 * shared image loader is built here with caches plus a BulletApp-specific keyer and fetcher,
 * letting app entries be loaded like images alongside animated-image and video-frame decoding.
 */
package com.gartevia.invis

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.ImageDecoderDecoder
import coil.decode.VideoFrameDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.applovin.sdk.AppLovinPrivacySettings
import com.google.android.gms.ads.MobileAds
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.gartevia.foundation.utils.DeviceUtils
import com.gartevia.invis.core.analytics.Analytics
import com.gartevia.invis.core.data.vo.BulletApp
import com.gartevia.invis.core.fetcher.BulletIconFetcher
import com.gartevia.invis.core.fetcher.BulletKeyer
import com.gartevia.invis.core.workmanager.StatusWorkManager
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The Application class for Invis
 */
@HiltAndroidApp
open class InvisApplication : Hilt_InvisApplication(), ImageLoaderFactory {
    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        startWorkManager()
        // The ads SDK is initialized on an IO coroutine so onCreate does not wait for it on the
        // main thread, and its completion callback does nothing.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(this@InvisApplication) {

            }
        }

        // Privacy settings for the ad networks
        val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()
        mBridgeSDK.setConsentStatus(this, 1)
        mBridgeSDK.setDoNotTrackStatus(this, false)
        AppLovinPrivacySettings.setHasUserConsent(true, this)
        AppLovinPrivacySettings.setDoNotSell(true, this)
    }

    private fun startWorkManager() {
        // The name joins manufacturer, model and device code, so a match in any part skips
        // scheduling, and lowercasing makes the checks below independent of letter case.
        val deviceName: String = DeviceUtils.deviceName.lowercase()
        if (deviceName.contains("transsion") ||
            deviceName.contains("tecno") ||
            deviceName.contains("infinix")
        ) {
            // On matching devices the worker is never enqueued, and only an analytics event
            // records that the device was filtered.
            Analytics.logFilterTranssion()
            return
        }
        // Fifteen minutes is the shortest interval WorkManager allows for periodic work.
        val periodicWorkRequest = PeriodicWorkRequestBuilder<StatusWorkManager>(15, TimeUnit.MINUTES).build()
        // Because the work is unique by name, each app start replaces any existing schedule
        // instead of adding another, and CANCEL_AND_REENQUEUE restarts its period from now.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("StatusWorkManager", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, periodicWorkRequest)
    }

    override fun newImageLoader(): ImageLoader {
        return ImageLoader.Builder(this)
            .respectCacheHeaders(false)
            .memoryCache {
                // A quarter of the app's available memory holds decoded images, leaving the rest
                // for everything else. The disk cache below may use its whole computed share.
                MemoryCache.Builder(this)
                    .maxSizePercent(0.25)
                    .build()
            }
            .diskCache {
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache"))
                    .maxSizePercent(1.0)
                    .build()
            }
            .components {
                // The keyer and fetcher both apply only to BulletApp data, so Coil can both key
                // cache entries for these models and turn them into images, with the fetcher given
                // the application context.
                add(BulletKeyer(), BulletApp::class.java)
                add(BulletIconFetcher.Factory(this@InvisApplication), BulletApp::class.java)
                // ImageDecoderDecoder handles animated formats, and VideoFrameDecoder extracts a
                // still frame from video sources.
                add(ImageDecoderDecoder.Factory())
                add(VideoFrameDecoder.Factory())
            }
            .build()
    }
}
