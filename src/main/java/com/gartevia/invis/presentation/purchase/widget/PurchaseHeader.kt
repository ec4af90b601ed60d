/*
 * Lays out one full-width column on the primary-container colour, top to bottom: a round close
 * button, PurchaseHint, one checked row per listed feature and, only for a Pro user, a line naming
 * the plan. The column keeps no state of its own. billingStatus is the only input that changes
 * what appears, and onClicked goes straight to the close button's click handler.
 */
package com.gartevia.invis.presentation.purchase.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.foundation.vo.billing.BillingStatus
import com.gartevia.invis.R
import com.gartevia.invis.presentation.purchase.PurchaseHint

/**
 * Top of the purchase screen: the close button (onClicked), the upgrade hint, what Pro brings
 * and, for a Pro user, the current plan.
 */
@Composable
fun PurchaseHeader(
    modifier: Modifier = Modifier,
    onClicked: () -> Unit,
    billingStatus: BillingStatus
) {
    // The caller's modifier comes first in the chain. The bottom padding comes after the
    // background, so the 24 dp gap under the last row is filled with the container colour too.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer)
            .padding(bottom = 24.dp)
    ) {
        // The padding comes before the clip and the clickable, so the 24 dp and 48 dp offsets lie
        // outside the 42 dp circle. Only the circle takes taps, and its ripple is cut to the
        // circle.
        Box(
            modifier = Modifier
                .padding(start = 24.dp, top = 48.dp)
                .size(42.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .clickable(onClick = onClicked),
            contentAlignment = Alignment.Center
        ) {
            // A 20 dp icon centred in the 42 dp circle leaves (42 - 20) / 2 = 11 dp on each side.
            Icon(
                painter = painterResource(R.drawable.ic_purchase_close),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
        PurchaseHint()
        // Each string id in this list becomes one row, in list order, so adding a Pro feature
        // means adding its id here. Each row is inset 48 dp on both sides.
        listOf(R.string.purchase_auto_translation, R.string.purchase_export_chats).forEach { feature ->
            Row(
                modifier = Modifier.padding(start = 48.dp, top = 8.dp, end = 48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_upgrade_check),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
                // The 8 dp start padding is the gap between the 18 dp check icon and the feature
                // text.
                Text(
                    text = stringResource(feature),
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        // A non-Pro status shows nothing after the feature rows.
        if (billingStatus.isPro) {
            // The flags are checked in order, so the first true one wins. A status with both
            // isProLifelong and isProYearly shows lifelong, and any Pro status with neither shows
            // monthly.
            val plan = when {
                billingStatus.isProLifelong -> R.string.purchase_lifelong
                billingStatus.isProYearly -> R.string.purchase_yearly
                else -> R.string.purchase_monthly
            }
            // The label and the plan name are two separate strings joined in code with ": ". For
            // example, label "Current plan" and plan "Yearly" give "Current plan: Yearly".
            Text(
                text = stringResource(R.string.purchase_current_plan) + ": " + stringResource(plan),
                modifier = Modifier.padding(start = 48.dp, top = 16.dp, end = 48.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
