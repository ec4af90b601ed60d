/*
 * Embeds the inflated native-ad layout in Compose and fills its HomeAdsView with the given
 * NativeAd. It also forwards the view's close event to onCloseAds.
 */
package com.gartevia.invis.widget.ads

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.google.android.gms.ads.nativead.NativeAd
import com.gartevia.foundation.ext.requestLayoutWithDelay
import com.gartevia.invis.databinding.AdsLayoutComposeHomeBinding

/**
 * A Native ads template
 */
@Composable
fun HomeAdsComposeLayout(
    modifier: Modifier = Modifier,
    nativeAd: NativeAd,
    onCloseAds: () -> Unit
) {
    Column(modifier = modifier.fillMaxWidth()) {
        AndroidViewBinding(AdsLayoutComposeHomeBinding::inflate, modifier = Modifier) {
            homeAdsView.showAds(nativeAd)
            homeAdsView.onCloseAdsListener = object : OnCloseAdsListener {
                override fun onClose() {
                    onCloseAds.invoke()
                }
            }
            // The update block can run again on recomposition, so root.tag acts as a one-time
            // flag. The 300 ms delayed relayout therefore runs only on the first pass.
            if (root.tag != true) {
                root.requestLayoutWithDelay(300)
                root.tag = true
            }
        }
    }
}
