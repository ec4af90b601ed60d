/*
 * Renders a settings card that shows the current billing plan and offers an upgrade button, driven
 * entirely by the passed BillingStatus. UpgradeSection draws a rounded, tinted row holding a
 * circular icon, then shows ProHint when isPro is true or NonProHint otherwise. Both hints pass
 * the same onUpgrade callback to a pill-shaped clickable label. No state is kept here, so each
 * recomposition re-reads billingStatus and the card follows whatever status the caller supplies.
 */
package com.gartevia.invis.presentation.settings.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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

@Composable
fun UpgradeSection(
    modifier: Modifier = Modifier,
    billingStatus: BillingStatus,
    onUpgrade: () -> Unit,
) {
    // The caller's modifier comes first so outer spacing stays outside the card. clip precedes
    // background so the 30% alpha fill takes the rounded shape, and the final padding keeps the
    // content inside that fill.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(36.dp))
            .background(MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f))
            .padding(18.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        UpgradeIcon()
        Column(
            modifier = Modifier.padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Any status with isPro true gets plan details, even when no upgrade action will be
            // shown.
            if (billingStatus.isPro) {
                ProHint(billingStatus = billingStatus, onUpgrade = onUpgrade)
            } else {
                NonProHint(onUpgrade = onUpgrade)
            }
        }
    }
}

@Composable
private fun UpgradeIcon() {
    // The 60dp circle uses the full primaryContainer colour, so it stands out against the card's
    // lighter 0.3 alpha tint; the 24dp icon is centred inside it.
    Box(
        modifier = Modifier
            .size(60.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.primaryContainer),
        contentAlignment = Alignment.Center,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            painter = painterResource(id = R.drawable.ic_settings_remove_ads),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}

@Composable
private fun NonProHint(modifier: Modifier = Modifier, onUpgrade: () -> Unit) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) takes all leftover row width, pushing the action pill to the trailing edge
        // however long the title is.
        Text(
            modifier = Modifier
                .weight(1f),
            text = stringResource(id = R.string.settings_upgrade_to_pro),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.titleMedium,

            )

        // The start padding sits outside clip and background, leaving an untinted gap. clickable
        // comes after clip, so the ripple is bounded by the circle, and the inner padding enlarges
        // both the pill and its touch area.
        Text(
            text = stringResource(id = R.string.settings_upgrade_action),
            modifier = Modifier
                .padding(start = 12.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primaryContainer)
                .clickable(onClick = onUpgrade)
                .padding(horizontal = 24.dp, vertical = 9.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}

@Composable
private fun ProHint(modifier: Modifier = Modifier, billingStatus: BillingStatus, onUpgrade: () -> Unit) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weighted like the non-pro title, so the plan text fills the space left by the trailing
        // label or button.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.settings_upgrade_current_plan),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodyLarge
            )
            // The period line appears only for non-lifetime plans. isProYearly true shows the
            // yearly text; any other non-lifetime pro status falls back to monthly.
            if (!billingStatus.isProLifelong) {
                Text(
                    text = if (billingStatus.isProYearly)
                        stringResource(id = R.string.settings_upgrade_yearly)
                    else stringResource(id = R.string.settings_upgrade_monthly),
                    modifier = Modifier.padding(top = 2.dp),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }

        // Lifetime plans get a plain, non-clickable label, so onUpgrade cannot be triggered from
        // this state.
        if (billingStatus.isProLifelong) {
            Text(
                text = stringResource(id = R.string.settings_upgrade_lifelong),
                modifier = Modifier.padding(end = 12.dp),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.bodyLarge
            )
        } else {
            // Matches NonProHint's action pill, so subscribers on yearly or monthly plans see the
            // same upgrade button as non-pro users.
            Text(
                text = stringResource(id = R.string.settings_upgrade_action),
                modifier = Modifier
                    .padding(start = 12.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .clickable(onClick = onUpgrade)
                    .padding(horizontal = 24.dp, vertical = 9.dp),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}
