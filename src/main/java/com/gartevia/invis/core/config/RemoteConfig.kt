/*
 * Wraps Firebase Remote Config to supply product SKU ids, ad unit ids and two tuning numbers, and
 * reports fetch progress through status. init() sets the fetch interval and in-app defaults, then
 * fetches and activates remote values, moving status from IDLE to FETCHING and then to SUCCEED or
 * FAILED. Each getter reads whatever value is active at call time: activated remote values once a
 * fetch has succeeded, otherwise the defaults.
 */
package com.gartevia.invis.core.config

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.gartevia.foundation.core.producer.MutableProducer
import com.gartevia.foundation.vo.RemoteConfigFetchStatus
import com.gartevia.invis.R
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteConfig @Inject constructor() {

    /**
     * Starts at IDLE and changes only inside init(), so observers can tell whether a fetch has
     * started and how it ended.
     */
    val status = MutableProducer(RemoteConfigFetchStatus.IDLE)

    private val remoteConfig = Firebase.remoteConfig


    fun init() {
        val configSettings = remoteConfigSettings {
            // A fetch within one hour of the last successful fetch is served from Firebase's cache
            // instead of the server.
            minimumFetchIntervalInSeconds = 3600
        }

        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig.setDefaultsAsync(R.xml.remote_config_default)

        status.update(RemoteConfigFetchStatus.FETCHING)

        // On failure the values already active or the defaults stay in use; only status records
        // FAILED.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    status.update(RemoteConfigFetchStatus.SUCCEED)
                } else {
                    status.update(RemoteConfigFetchStatus.FAILED)
                }
            }
    }

    /**
     * If the key has neither a remote nor a default value, Firebase returns an empty string.
     */
    fun skuProMonthly(): String {
        return remoteConfig.getString(SKU_PRO_MONTHLY)
    }

    fun skuProYearly(): String {
        return remoteConfig.getString(SKU_PRO_YEARLY)
    }

    fun skuProLifelong(): String {
        return remoteConfig.getString(SKU_PRO_LIFELONG)
    }

    fun adsBanner(): String {
        return remoteConfig.getString(ADS_BANNER)
    }

    fun adsInterstitial(): String {
        return remoteConfig.getString(ADS_INTERSTITIAL)
    }

    fun adsOpen(): String {
        return remoteConfig.getString(ADS_OPEN)
    }

    fun adsHome(): String {
        return remoteConfig.getString(ADS_HOME)
    }

    fun adsMessageList(): String {
        return remoteConfig.getString(ADS_MESSAGE_LIST)
    }

    fun adsShowGap(): Long {
        return remoteConfig.getLong(CONFIG_ADS_SHOW_GAP)
    }

    fun goodRateLimit(): Int {
        // toInt keeps only the low 32 bits of the Long, so a value above Int.MAX_VALUE would wrap;
        // a value such as 4 stays 4.
        return remoteConfig.getLong(CONFIG_GOOD_RATE_LIMIT).toInt()
    }

    companion object {
        const val SKU_PRO_MONTHLY = "sku_pro_monthly"
        const val SKU_PRO_YEARLY = "sku_pro_yearly"
        const val SKU_PRO_LIFELONG = "sku_pro_lifelong"
        const val ADS_BANNER = "ads_banner"
        const val ADS_INTERSTITIAL = "ads_interstitial"
        const val ADS_OPEN = "ads_open"
        const val ADS_HOME = "ads_home"
        const val ADS_MESSAGE_LIST = "ads_message_list"
        const val CONFIG_ADS_SHOW_GAP = "config_ads_show_gap"
        const val CONFIG_GOOD_RATE_LIMIT = "config_good_rate_limit"
    }
}
