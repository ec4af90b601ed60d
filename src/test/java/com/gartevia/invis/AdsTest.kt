package com.gartevia.invis

import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.gartevia.invis.presentation.InvisViewModel
import com.gartevia.invis.presentation.app
import com.gartevia.invis.presentation.localConfig
import com.gartevia.invis.presentation.setPaid
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

/**
 * AdsManager reads System.currentTimeMillis; instrumenting its package makes that call follow
 * Robolectric's clock, which the tests move.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.gartevia.invis.core.ads"])
class AdsTest {
    private val looper = shadowOf(Looper.getMainLooper())

    private fun later(d: Duration) { ShadowSystemClock.advanceBy(d); looper.idle() }

    /** MainActivity on home, with the singleton AdsManager its view model holds. */
    private fun home() = Robolectric.buildActivity(MainActivity::class.java).also {
        localConfig.guideShowed = true
        it.setup()
        looper.idleFor(Duration.ofSeconds(2))
        later(Duration.ofHours(1))
    }

    private fun adsOf(activity: MainActivity) = ViewModelProvider(activity)[InvisViewModel::class.java].adsManager

    @Test
    fun interstitialOncePerGapAndNeverAfterExpiry() {
        val ads = adsOf(home().get())
        val load = { ads.loadInterstitialAds(); looper.idle() }
        ads.loadInterstitialAds(); load() // two requests in flight: two ads cached
        assertNotNull(ads.getInterstitialAds())
        assertNull(ads.getInterstitialAds()) // the second waits for the gap
        later(Duration.ofSeconds(30))
        assertNotNull(ads.getInterstitialAds())
        ads.loadInterstitialAds(); load()
        later(Duration.ofMinutes(30)) // both expire
        load() // drops them and loads a fresh one
        assertNotNull(ads.getInterstitialAds())
        later(Duration.ofSeconds(30))
        assertNull(ads.getInterstitialAds())
    }

    @Test
    fun homeShowsNativeAdAndOpenAdOnReturn() {
        localConfig.canShowOpenAds = true
        val home = home()
        assertEquals("Ad", home.get().findViewById<TextView>(R.id.headline)!!.text.toString())
        val ads = adsOf(home.get())
        home.pause().stop() // loads the open ad
        looper.idle()
        home.restart()
        looper.idle()
        assertNull(ads.getOpenAds()) // handed out on start: the next one waits a minute
        later(Duration.ofMinutes(1))
        assertNull(ads.getOpenAds()) // the shown ad is used up
        home.resume().pause().stop() // loads the next one
        looper.idle()
        assertNotNull(ads.getOpenAds())
    }

    @Test
    fun proUserGetsNoAds() {
        setPaid()
        localConfig.canShowOpenAds = true
        val home = home()
        assertNull(home.get().findViewById<TextView>(R.id.headline))
        val ads = adsOf(home.get())
        ads.loadInterstitialAds()
        home.pause().stop().start()
        later(Duration.ofMinutes(1))
        assertNull(ads.getInterstitialAds())
        assertNull(ads.getOpenAds())
    }
}
