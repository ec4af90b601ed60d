/*
 * Chooses between two states of the app-select screen from two inputs and draws the matching one,
 * centred in the whole available space. The caller owns the loading flag and the installed list;
 * the page only reads them and reports a button tap through onRequestPermission, leaving the
 * request itself to the caller.
 */
package com.gartevia.invis.presentation.appselect

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevia.invis.R
import com.gartevia.invis.core.data.vo.BulletApp

/**
 * Shown while no app is stored: a spinner while the installed apps load; when the load found
 * none, the installed-apps permission is likely missing, so a hint and a button to request it.
 */
@Composable
fun AppSelectEmptyPage(
    loadingInstalledApps: Boolean,
    installedAppList: List<BulletApp>,
    onRequestPermission: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The spinner covers two cases: loading is true, or the list already has items. Only
        // loading=false with an empty list reaches the hint and the button.
        if (loadingInstalledApps || installedAppList.isNotEmpty()) {
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
        } else {
            // The 42dp side padding keeps the centred hint text away from the screen edges.
            Column(
                modifier = Modifier.padding(horizontal = 42.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.app_select_permission_hint),
                    color = MaterialTheme.colorScheme.outline,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
                // Modifier order matters here. Clip comes before background and clickable, so both
                // the fill and the press ripple take the circle shape. The padding after clickable
                // sits inside the touch area, so the button is 54dp tall and as wide as its label
                // plus 60dp.
                Box(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .height(54.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .clickable(onClick = onRequestPermission)
                        .padding(horizontal = 30.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.app_select_grant_permission),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
    }
}
