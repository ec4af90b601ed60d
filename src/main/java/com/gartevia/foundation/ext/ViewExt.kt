package com.gartevia.foundation.ext

import android.view.View

/**
 * Requests a layout again after [delayMillis], e.g. once content loaded late has its size.
 */
fun View.requestLayoutWithDelay(delayMillis: Long) {
    postDelayed({ requestLayout() }, delayMillis)
}
