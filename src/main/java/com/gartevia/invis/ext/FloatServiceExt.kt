/*
 * Starts FloatService through an explicit intent from any Context.
 */
package com.gartevia.invis.ext

import android.content.Context
import android.content.Intent
import com.gartevia.invis.service.FloatService

fun Context.startFloatService() {
    startService(Intent(this, FloatService::class.java))
}
