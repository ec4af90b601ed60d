/*
 * Caches a bitmap as a PNG under filesDir/avatar, named by the SHA-1 of the package and title, and
 * returns the file's absolute path. A file written less than a minute ago is reused, and an older
 * one is replaced.
 */
package com.gartevia.invis.ext

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

fun Bitmap.saveAvatar(context: Context, pkg: String, title: String): String {
    val path = "$pkg-$title".sha1()
    val dir = File(context.filesDir, "avatar")
    if (dir.exists().not()) {
        dir.mkdirs()
    }
    val targetFile = File(dir, "$path.png")
    if (targetFile.exists()) {
        val lastModified = targetFile.lastModified()
        if (System.currentTimeMillis() - lastModified < 60_000L) {
            return targetFile.absolutePath
        }
        targetFile.delete()
    }
    try {
        val out = FileOutputStream(targetFile)
        this.compress(Bitmap.CompressFormat.PNG, 100, out)
        out.flush()
        out.close()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    // The path is returned even when writing threw an IOException.
    return targetFile.absolutePath
}
