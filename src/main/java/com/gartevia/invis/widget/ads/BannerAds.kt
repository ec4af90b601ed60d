/*
 * Hosts an AdMob banner inside Compose by wrapping an AdView in AndroidView. The view comes from a
 * factory that sizes the banner from the hosting Activity and asks for a bottom-anchored
 * collapsible banner through AdMob network extras. It then starts the load and attaches a listener
 * that logs the result and re-lays out the view tree on success.
 */
package com.gartevia.invis.widget.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.gartevia.invis.ext.bannerAdSize
import timber.log.Timber

/**
 * A collapsible banner ads view
 */
@Composable
fun BannerAds(
    modifier: Modifier = Modifier,
    adsId: String,
) {
    // Keyed on adsId, so recompositions with the same ad unit id reuse the same factory lambda.
    val createAdView = remember(adsId) {
        { context: Context ->
            AdView(context.applicationContext).apply {
                // The composable's context must be an Activity, or this cast throws a
                // ClassCastException.
                this.adSize = (context as Activity).bannerAdSize()
                this.adUnitId = adsId
                // Setup config
                val extras = Bundle().apply {
                    putString("collapsible", "bottom")
                }
                val adRequest = AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    .build()
                // load ad
                this.loadAd(adRequest)
                this.adListener = object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        Timber.d("onAdFailedToLoad: ${adError.message}")
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        Timber.d("The last loaded banner is ${if (this@apply.isCollapsible) {""} else {"not "}}collapsible.")
                        // Requests layout from the root view so that parents measure again once
                        // the loaded ad has content and height.
                        this@apply.rootView.requestLayout()
                    }
                }
            }
        }
    }

    AndroidView(
        factory = createAdView,
        modifier = modifier.fillMaxWidth()
    )
}
