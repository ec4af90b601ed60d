/*
 * Loads the launcher icon of an installed app for Coil image requests whose data is a BulletApp.
 * Factory builds one fetcher per request around the captured context. fetch looks up the package,
 * loads its icon, and swaps in a bundled default when the icon is a vector, missing, or has zero
 * width or height.
 */
package com.gartevia.invis.core.fetcher

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable

import androidx.appcompat.content.res.AppCompatResources
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options

import com.gartevia.invis.R
import com.gartevia.invis.core.data.vo.BulletApp

class BulletIconFetcher(
    private val bulletApp: BulletApp,
    private val context: Context
) : Fetcher {
    override suspend fun fetch(): FetchResult {
        val packageManager = context.packageManager
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and
        // nothing here catches it.
        val applicationInfo =
            packageManager.getPackageInfo(
                bulletApp.packageName,
                PackageManager.GET_META_DATA
            ).applicationInfo
        var applicationIcon: Drawable? = applicationInfo?.loadIcon(packageManager)

        // Vector or size-less icons fall back to the bundled default icon
        if (
            applicationIcon is VectorDrawable ||
            applicationIcon is VectorDrawableCompat ||
            applicationIcon == null || applicationIcon.intrinsicWidth == 0 || applicationIcon.intrinsicHeight == 0
        ) {
            applicationIcon =
                AppCompatResources.getDrawable(context, R.drawable.img_default_app_icon)
        }

        // If the default drawable also resolves to null, a transparent ColorDrawable is used so
        // the result always carries a drawable.
        return DrawableResult(applicationIcon ?: ColorDrawable(0), false, DataSource.MEMORY)
    }

    class Factory(private val context: Context) : Fetcher.Factory<BulletApp> {

        override fun create(data: BulletApp, options: Options, imageLoader: ImageLoader): Fetcher {
            return BulletIconFetcher(data, context)
        }
    }
}
