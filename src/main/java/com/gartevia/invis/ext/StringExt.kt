/*
 * Provides string helpers that work on text or a package name: a SHA-1 hex digest, an app's
 * display label and an app icon cache. The cache names each PNG under filesDir/icon by the SHA-1
 * of the package name and reuses files younger than one day.
 */
package com.gartevia.invis.ext

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.VectorDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.gartevia.invis.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.time.Duration.Companion.days

fun String.sha1(): String {
    // BigInteger drops leading zeros, so padStart restores the fixed 40 hex digits; a digest whose
    // first byte is 0x0a prints 39 digits and is padded to 40.
    return MessageDigest.getInstance("SHA-1")
        .digest(this.toByteArray())
        .let { bytes ->
            BigInteger(1, bytes).toString(16)
        }.padStart(40, '0')
}

fun String.appName(context: Context): String {
    val packageManager = context.packageManager
    val info = packageManager.getPackageInfo(this, PackageManager.GET_META_DATA)
    // If applicationInfo is null, calling toString on the null label yields the text null.
    return info.applicationInfo?.loadLabel(packageManager).toString()
}

fun String.saveAppIcon(context: Context): String {
    val path = this.sha1()
    val dir = File(context.filesDir, "icon")
    if (dir.exists().not()) {
        dir.mkdirs()
    }
    val targetFile = File(dir, "$path.png")
    if (targetFile.exists()) {
        val lastModified = targetFile.lastModified()
        if (System.currentTimeMillis() - lastModified < 1.days.inWholeMilliseconds) {
            return targetFile.absolutePath
        }
        targetFile.delete()
    }
    val packageManager = context.packageManager
    val info = packageManager.getPackageInfo(this, PackageManager.GET_META_DATA)
    // Vector icons, a missing icon, or an icon with zero width or height fall back to the bundled
    // default app icon.
    val drawable = info.applicationInfo?.loadIcon(packageManager).let { icon ->
        if (icon is VectorDrawable || icon is VectorDrawableCompat || icon == null || icon.intrinsicWidth == 0 || icon.intrinsicHeight == 0) {
            AppCompatResources.getDrawable(context, R.drawable.img_default_app_icon)
        } else {
            icon
        }
    }
    val bitmap = drawable?.toBitmap()
    try {
        val out = FileOutputStream(targetFile)
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
        out.flush()
        out.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return targetFile.absolutePath
}
