/*
 * Shows every app in appList as a row in a lazily built vertical list, marking a row selected when
 * activeAppList holds it and handing both callbacks to each row unchanged.
 */
package com.gartevia.invis.presentation.appselect

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.gartevia.invis.core.data.vo.BulletApp
import com.gartevia.invis.presentation.appselect.widget.AppSelectAppItem

@Composable
fun AppSelectList(
    modifier: Modifier = Modifier,
    activeAppList: List<BulletApp>,
    appList: List<BulletApp>,
    onActivate: (BulletApp) -> Unit,
    onDeactivate: (BulletApp) -> Unit
) {
    LazyColumn(
        contentPadding = PaddingValues(vertical = 15.dp),
        modifier = modifier,
    ) {
        // Selection uses List.contains, so it depends on BulletApp equality and scans
        // activeAppList for each row built; rows have no key, so they are tracked by position.
        items(appList) { app ->
            AppSelectAppItem(
                selected = activeAppList.contains(app),
                bulletApp = app,
                onActivate = onActivate,
                onDeactivate = onDeactivate
            )
        }
    }
}
