package com.gartevia.invis

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Runs database work off the main thread, as Room requires, and waits for it. */
fun <T> runOnIo(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

/** Lets the main looper run until [condition] holds: the app's work hops between IO and main. */
fun awaitUntil(seconds: Int = 10, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
