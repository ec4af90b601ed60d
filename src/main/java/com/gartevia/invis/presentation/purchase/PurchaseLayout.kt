/*
 * Picks one of three purchase panel states from the billing status and the product list: a blank
 * spacer when a lifelong pro purchase is owned, a loading layout while the list is empty, or the
 * product list followed by an upgrade button. Selection lives with the caller: an item is drawn as
 * selected when it equals details, so a null details marks none. Item taps go to onSelect and
 * button taps go to onPurchase, and this composable holds no state of its own.
 */
package com.gartevia.invis.presentation.purchase

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.android.billingclient.api.ProductDetails
import com.gartevia.foundation.vo.billing.BillingStatus
import com.gartevia.invis.R
import com.gartevia.invis.presentation.purchase.widget.PurchaseItem

@Composable
fun PurchaseLayout(
    modifier: Modifier = Modifier,
    billingStatus: BillingStatus,
    productDetailList: List<ProductDetails>,
    details: ProductDetails?,
    onSelect: (ProductDetails) -> Unit,
    onPurchase: () -> Unit,
) {
    // The 30 dp horizontal padding insets every state, including the spacer, the items and the
    // button.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The lifelong check comes first, so once it is true any loaded products are ignored. The
        // fixed 364 dp spacer then stands in place of the list and button.
        if (billingStatus.isProLifelong) {
            // purchased lifelong
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(364.dp))
        } else if (productDetailList.isEmpty()) {
            // not purchased, loading
            PurchaseLoadingLayout()
        } else {
            // not purchased, list

            productDetailList.forEachIndexed { index, productDetails ->
                PurchaseItem(details == productDetails, productDetails, onSelect)
                // The 12 dp spacer goes only between items, so three products get two gaps and the
                // last item sits directly above the button's own 42 dp top padding.
                if (index != productDetailList.size - 1) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }

            // The clip comes before both the background and the click handler, so the fill and the
            // touch ripple both follow the pill shape. The button's own height is 64 dp.
            Box(
                modifier = Modifier
                    .padding(top = 42.dp)
                    .fillMaxWidth()
                    .height(64.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .clickable(onClick = onPurchase),
                contentAlignment = Alignment.Center,
            ) {
                // The label is centered by the box's content alignment. It uses the
                // on-primary-container color so it contrasts with the button fill.
                Text(
                    text = stringResource(id = R.string.purchase_upgrade),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.titleLarge
                )
            }


        }
    }
}
