/*
 * Builds the home screen's top bar: a title, then an overlapping stack of app icons with an edit
 * button, then a round settings button. HomeHeader lays out the row and hands the app list and
 * edit callback to StackAppList. StackAppList draws up to five icons, each shifted 18 dp further
 * right, over a "more" image that is only visible when there are more than five apps. The edit
 * button's offset follows the number of icons drawn, so it always sits just after the last one.
 */
package com.gartevia.invis.presentation.home.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevia.foundation.ext.advancedShadow
import com.gartevia.invis.R
import com.gartevia.invis.core.data.vo.BulletApp

@Composable
fun HomeHeader(
    bulletAppList: List<BulletApp>,
    onEditApps: () -> Unit,
    onClickSettings: () -> Unit
) {
    // The top and bottom padding come before the height, so they add 64 dp above and 24 dp below
    // the 54 dp row. The horizontal padding comes after, so it insets the content inside the row
    // by 24 dp.
    Row(
        modifier = Modifier
            .padding(top = 64.dp, bottom = 24.dp)
            .fillMaxWidth()
            .height(54.dp)
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.home_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )

        // The weighted spacer takes all the width the title leaves, which pushes the icon stack
        // and the settings button to the end edge.
        Spacer(modifier = Modifier.weight(1f))
        StackAppList(bulletAppList = bulletAppList, onEditApps = onEditApps)

        // settings
        Box(
            modifier = Modifier
                .padding(start = 10.dp)
                .clip(CircleShape)
                .size(54.dp)
                .background(color = MaterialTheme.colorScheme.secondaryContainer)
                .clickable(onClick = onClickSettings)
        ) {
            Icon(
                painterResource(id = R.drawable.ic_home_settings),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                tint = MaterialTheme.colorScheme.onSecondaryContainer
            )
        }
    }
}

/**
 * 以堆叠方式展示app
 */
@Composable
private fun StackAppList(
    bulletAppList: List<BulletApp>,
    onEditApps: () -> Unit
) {
    // With 7 apps, showMore is true and showAppSize is 5; with 3 apps, showMore is false and
    // showAppSize is 3.
    val showMore = bulletAppList.size > 5
    val maxApps = 5
    var showAppSize = bulletAppList.size.coerceAtMost(maxApps)
    Box(
        modifier = Modifier.height(54.dp)
    ) {
        // When hidden, the "more" image is only made transparent, so it still takes its 30 dp at
        // offset 0 and the icons always start at 18 dp.
        var ivMoreModifier = Modifier
            .align(Alignment.CenterStart)
            .size(30.dp)
            .alpha(if (showMore) 1f else 0f)

        // The shadow is attached only when the "more" image is visible.
        if (showMore) {
            ivMoreModifier = ivMoreModifier.advancedShadow(
                alpha = 0.1f,
                blurRadius = 15.dp,
                offsetY = 4.dp,
                spread = (-2).dp
            )
        }
        // more
        Image(
            painter = painterResource(id = R.drawable.ic_home_more),
            contentDescription = null,
            modifier = ivMoreModifier,
        )

        // apps
        if (bulletAppList.isNotEmpty()) {
            val showList = bulletAppList.subList(0, showAppSize)
            // Start padding of 18 dp times (index + 1) places icons at 18, 36, … up to 90 dp.
            // Since each icon is 30 dp wide they overlap, and later icons draw on top.
            showList.forEachIndexed { index, item ->
                val ivAppModifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 18.dp * (index + 1))
                    .size(30.dp)
                    .advancedShadow(
                        alpha = 0.1f,
                        blurRadius = 15.dp,
                        offsetY = 4.dp,
                        spread = (-2).dp
                    )
                    .clip(CircleShape)
                // The circular clip comes after the shadow in the chain.
                Box(
                    modifier = ivAppModifier,
                    contentAlignment = Alignment.Center
                ) {
                    // The BulletApp item itself is the Coil model, so Coil must be able to load
                    // that type.
                    AsyncImage(
                        model = item,
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }

        // manage
        val manageOffset = 18.dp * (showAppSize + 1)
        // This button is drawn last, so it covers the stack. With 3 apps it starts at 72 dp, with
        // no apps at 18 dp, and with five or more at 108 dp.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = manageOffset)
                .clip(CircleShape)
                .size(54.dp)
                .background(color = MaterialTheme.colorScheme.primaryContainer)
                .clickable(onClick = onEditApps)
        ) {
            // The 24 dp icon is centred in the 54 dp circle and has no accessibility label.
            Icon(
                painterResource(id = R.drawable.ic_home_edit),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
    }
}
