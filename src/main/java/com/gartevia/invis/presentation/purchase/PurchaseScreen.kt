/*
 * Shows a purchase screen whose route forwards its navigation callbacks to a Compose screen backed
 * by a Hilt-provided PurchaseViewModel. The screen calls init once, watches isOnTop to choose
 * between going home and going back, and passes the model's products, selection and billing status
 * to a header and a purchase layout.
 */
package com.gartevia.invis.presentation.purchase

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gartevia.invis.presentation.purchase.widget.PurchaseHeader

@Composable
fun PurchaseRoute(
    onBack: () -> Unit,
    onNavToHome: () -> Unit
) {
    PurchaseScreen(onBack, onNavToHome)
}

@Composable
fun PurchaseScreen(
    onBack: () -> Unit,
    onNavToHome: () -> Unit,
    model: PurchaseViewModel = hiltViewModel()
) {
    // The composition's context must be an Activity, or this cast throws; the activity is kept for
    // purchase.
    val activity = LocalContext.current as Activity
    val isOnTop by model.isOnTop.collectAsStateWithLifecycle()
    
    // Keyed on Unit, init runs once when the screen enters composition, not on recompositions.
    LaunchedEffect(Unit) { model.init() }
    
    // System back follows the header's rule: home when isOnTop is true, otherwise back.
    BackHandler {
        if (isOnTop) onNavToHome() else onBack()
    }
    
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surfaceBright),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PurchaseHeader(
            modifier = Modifier,
            onClicked = { if (isOnTop) onNavToHome() else onBack() },
            billingStatus = model.billingStatus
        )
    
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Selection goes straight to selectProduct, while purchase wraps the call to pass the
            // captured activity.
            PurchaseLayout(
                modifier = Modifier,
                productDetailList = model.productDetailList,
                details = model.selectedProductDetail,
                onSelect = model::selectProduct,
                onPurchase = { model.purchase(activity) },
                billingStatus = model.billingStatus
            )
        }
    }
}
