package com.gartevia.invis.widget.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAd
import com.gartevia.invis.databinding.AdsLayoutHomeBinding
import timber.log.Timber

/**
 * A NativeAds template
 */
class HomeAdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read only when the close button is clicked, so it can be set or replaced after construction.
     */
    var onCloseAdsListener: OnCloseAdsListener? = null

    init {
        init(context)
    }

    private lateinit var binding: AdsLayoutHomeBinding

    /**
     * Runs from the init block above; binding has no initializer, so this assignment is not
     * overwritten.
     */
    private fun init(context: Context) {
        binding = AdsLayoutHomeBinding.inflate(LayoutInflater.from(context), this, true).apply {
            closeAds.setOnClickListener {
                onCloseAdsListener?.onClose()
            }
        }
    }

    fun showAds(ad: NativeAd) {
        Timber.d("showAds()")
        with(binding) {
            headline.text = ad.headline
            btnActionText.text = ad.callToAction
            des.text = ad.body

            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)

            // Set other ad assets.
            adView.headlineView = headline
            // All asset views are assigned before setNativeAd is called at the end.
            adView.mediaView = mediaView
            adView.callToActionView = btnActionText
            // Show the ad's media content, if it has any.
            val mediaContent = ad.mediaContent
            // With no media content, the media view is left without content.
            mediaContent?.let {
                mediaView.setMediaContent(it)
            }

            // Tells the Google Mobile Ads SDK that the native ad view has been populated with this native ad.
            adView.setNativeAd(ad)
        }
    }
}
