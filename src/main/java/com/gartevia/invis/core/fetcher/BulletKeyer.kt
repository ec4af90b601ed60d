/*
 * Gives Coil one cache key per package name, so BulletApps with the same package share cached
 * icons.
 */
package com.gartevia.invis.core.fetcher

import coil.key.Keyer
import coil.request.Options

import com.gartevia.invis.core.data.vo.BulletApp

class BulletKeyer : Keyer<BulletApp> {
    override fun key(data: BulletApp, options: Options): String {
        return "bullet_" + data.packageName
    }
}
