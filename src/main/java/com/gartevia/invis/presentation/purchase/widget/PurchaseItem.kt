/*
 * Renders one selectable row for a Play Billing product on the purchase screen, with a check icon,
 * a title and hint, and the price at the end. The caller owns the selection: tapping only reports
 * the product through onSelect, and the row changes look only when the caller passes a new
 * selected value. The selected flag drives opacity, background and tints together.
 */
package com.gartevia.invis.presentation.purchase.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.android.billingclient.api.ProductDetails
import com.gartevia.foundation.ext.isSub
import com.gartevia.foundation.ext.price
import com.gartevia.invis.R

@Composable
fun PurchaseItem(selected: Boolean, productDetails: ProductDetails, onSelect: (ProductDetails) -> Unit) {
    // Branches are checked in order on substrings of productId, so an id containing both
    // "lifelong" and "yearly" gets the lifelong title, and any id matching neither falls back to
    // the monthly title.
    val title = when {
        productDetails.productId.contains("lifelong") -> stringResource(R.string.purchase_lifelong)
        productDetails.productId.contains("yearly") -> stringResource(R.string.purchase_yearly)
        else -> stringResource(R.string.purchase_monthly)
    }
    // The hint depends on isSub() and not on the title match, so the hint and title come from
    // separate checks on the same product.
    val desc = if (productDetails.isSub()) {
        stringResource(R.string.purchase_sub_hint)
    } else {
        stringResource(R.string.purchase_lifelong_hint)
    }
    val priceString = productDetails.price()
    // Unselected rows drop to half opacity. This is applied separately to the icon, the text
    // column and the price, so the background color is not faded by it.
    val itemAlpha = if (selected) 1f else 0.5f

    val backgroundColor = if (selected) {
        MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)
    } else {
        MaterialTheme.colorScheme.surfaceContainerLowest
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(78.dp)
            .clip(RoundedCornerShape(18.dp))
            .background(backgroundColor)
            .clickable {
                onSelect(productDetails)
            }
            .padding(start = 18.dp, end = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier
                .size(24.dp)
                .alpha(itemAlpha),
            painter = if (selected) {
                painterResource(id = R.drawable.ic_purchase_checked)
            } else {
                painterResource(id = R.drawable.ic_purchase_unchecked)
            },
            tint = if (selected) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.outline
            },
            contentDescription = "",
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = 12.dp,
                    end = 24.dp,
                )
                .alpha(itemAlpha),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = desc,
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Text(
            modifier = Modifier
                .alpha(itemAlpha),
            text = priceString,
            color = if (selected) {
                MaterialTheme.colorScheme.primary
            } else {
                MaterialTheme.colorScheme.onPrimaryContainer
            },
            style = MaterialTheme.typography.titleMedium
        )
    }
}
