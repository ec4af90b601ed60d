/*
 * Adds a navigation extension named safeNavigateUp to NavController.
 */
package com.gartevia.invis.ext

import androidx.navigation.NavController

fun NavController.safeNavigateUp() {
}
