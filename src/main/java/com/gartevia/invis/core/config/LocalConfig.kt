/*
 * Keeps the app's on-device settings in one private SharedPreferences file, which is opened lazily
 * on first property access. Every property reads its key straight from the file on get and writes
 * it with apply() on set, so this class keeps no cached copy of its own. Every Boolean flag
 * defaults to false and the timestamp to 0L until first written. The target language is the
 * exception: it is stored as Gson JSON, and when absent it is derived from the device locale and
 * saved on first read.
 */
package com.gartevia.invis.core.config

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.gartevia.invis.core.constant.LanguageConstant
import com.gartevia.invis.core.data.vo.LanguageVO
import dagger.hilt.android.qualifiers.ApplicationContext
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocalConfig @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Opened on first use rather than at injection, so building the singleton does no disk work;
     * MODE_PRIVATE limits the file to this app.
     */
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    var isAutoTranslationEnabled: Boolean
        set(enabled) {
            // apply() updates the in-memory map at once and writes to disk in the background, so a
            // read right after this set already sees the new value.
            prefs.edit().putBoolean(AUTO_TRANSLATION_ENABLED, enabled).apply()
        }
        get() {
            return prefs.getBoolean(AUTO_TRANSLATION_ENABLED, false)
        }

    var isAutoTranslationNotificationEnabled: Boolean
        set(enabled) {
            prefs.edit().putBoolean(AUTO_TRANSLATION_NOTIFICATION_ENABLED, enabled).apply()
        }
        get() {
            return prefs.getBoolean(AUTO_TRANSLATION_NOTIFICATION_ENABLED, false)
        }

    var targetLanguage: LanguageVO
        set(language) {
            // The whole LanguageVO is saved as Gson JSON, which the getter turns back into an
            // object with fromJson.
            prefs.edit().putString(TARGET_LANGUAGE, Gson().toJson(language)).apply()
        }

        get() {
            // Only the first locale in the device's preference list is considered.
            val locale = context.resources.configuration.locales[0]
            Timber.d("locale = " + locale.toLanguageTag())
            // Chinese is split by the full tag: exactly zh-CN maps to code zh, while any other
            // Chinese tag, such as zh-HK or zh-Hant-TW, maps to zh-TW. Other languages use the
            // bare language code, so en-GB becomes en.
            val systemLanguage = if (locale.language == "zh") {
                if (locale.toLanguageTag() == "zh-CN") "zh" else "zh-TW"
            } else {
                locale.language
            }

            // A missing key returns the empty default, so a missing value and an empty value both
            // take the default branch.
            val language = prefs.getString(TARGET_LANGUAGE, "")
            return if (language.isNullOrEmpty()) {
                // If the derived code matches no entry in googleLanguage, English is used instead.
                var defaultLanguage =
                    LanguageConstant.googleLanguage.find { it.code == systemLanguage }
                if (defaultLanguage == null) {
                    defaultLanguage = LanguageConstant.english
                }
                // Saving the derived default through the setter fixes the choice, so later reads
                // return the stored value even if the device locale changes.
                targetLanguage = defaultLanguage
                defaultLanguage
            } else {
                Gson().fromJson(language, LanguageVO::class.java)
            }
        }

    var purchaseLastShowTime: Long
        set(purchaseLastShowTime) {
            prefs.edit().putLong(PURCHASE_LAST_SHOW_TIME, purchaseLastShowTime).apply()
        }
        get() {
            return prefs.getLong(PURCHASE_LAST_SHOW_TIME, 0L)
        }

    var guideShowed: Boolean
        set(guideShowed) {
            prefs.edit().putBoolean(GUIDE_SHOWED, guideShowed).apply()
        }
        get() {
            return prefs.getBoolean(GUIDE_SHOWED, false)
        }

    var canShowOpenAds: Boolean
        set(canShowOpenAds) {
            prefs.edit().putBoolean(CAN_SHOW_OPEN_ADS, canShowOpenAds).apply()
        }
        get() {
            return prefs.getBoolean(CAN_SHOW_OPEN_ADS, false)
        }

    var rateShowed: Boolean
        set(rateShowed) {
            prefs.edit().putBoolean(RATE_SHOWED, rateShowed).apply()
        }
        get() {
            return prefs.getBoolean(RATE_SHOWED, false)
        }

    var couldShowRate: Boolean
        set(couldShowRate) {
            prefs.edit().putBoolean(COULD_SHOW_RATE, couldShowRate).apply()
        }
        get() {
            return prefs.getBoolean(COULD_SHOW_RATE, false)
        }

    var couldShowBatteryOptimization: Boolean
        set(couldShowBatteryOptimization) {
            prefs.edit().putBoolean(COULD_SHOW_BATTERY_OPTIMIZATION, couldShowBatteryOptimization).apply()
        }
        get() {
            return prefs.getBoolean(COULD_SHOW_BATTERY_OPTIMIZATION, false)
        }

    var batteryOptimizationShowed: Boolean
        get() {
            return prefs.getBoolean(BATTERY_OPTIMIZATION_SHOWED, false)
        }
        set(batteryOptimizationShowed) {
            prefs.edit().putBoolean(BATTERY_OPTIMIZATION_SHOWED, batteryOptimizationShowed).apply()
        }


    companion object {
        const val NAME = "local_config"

        const val AUTO_TRANSLATION_ENABLED = "auto_translation_enabled"

        const val AUTO_TRANSLATION_NOTIFICATION_ENABLED = "auto_translation_notification_enabled"

        const val TARGET_LANGUAGE = "target_language"

        const val PURCHASE_LAST_SHOW_TIME = "purchase_last_show_time"

        const val GUIDE_SHOWED = "guide_showed"

        const val CAN_SHOW_OPEN_ADS = "can_show_open_ads"

        const val RATE_SHOWED = "rate_showed"

        const val COULD_SHOW_RATE = "could_show_rate"

        const val COULD_SHOW_BATTERY_OPTIMIZATION = "could_show_battery_optimization"

        const val BATTERY_OPTIMIZATION_SHOWED = "battery_optimization_showed"
    }


}
