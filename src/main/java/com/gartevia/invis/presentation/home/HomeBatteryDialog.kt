/*
 * Shows a Material 3 alert dialog asking the user to allow background activity; the dialog takes
 * no action itself and passes every choice to the caller through three callbacks.
 */
package com.gartevia.invis.presentation.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.BatteryAlert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * The Allow button calls onConfirm, Later calls onLater, and back or an outside tap calls
 * onDismissRequest. The dialog stays visible until the caller stops composing it, so each of the
 * three handlers has to hide it.
 */
@Composable
fun HomeBatteryDialog(
    onConfirm: () -> Unit, onLater: () -> Unit, onDismissRequest: () -> Unit
) = AlertDialog(
    onDismissRequest = onDismissRequest,
    confirmButton = {
        TextButton(onClick = { onConfirm() }) { Text("Allow") }
    },
    dismissButton = {
        TextButton(onClick = { onLater() }) { Text("Later") }
    },
    icon = { Icon(Icons.Rounded.BatteryAlert, null) },
    title = { Text("Allow Active Background") },
    text = {
        Text("✅  By enabling this action, this app can still work stable (recommended)\n\nOr, just ignore if you're confident that launcher can open the app instantly")
    },
)
