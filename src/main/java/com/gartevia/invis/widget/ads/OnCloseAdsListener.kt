/*
 * Callback that HomeAdsView invokes when its close button is clicked.
 */
package com.gartevia.invis.widget.ads

interface OnCloseAdsListener {
    fun onClose()
}
