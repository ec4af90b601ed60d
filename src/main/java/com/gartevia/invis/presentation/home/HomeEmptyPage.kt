/*
 * Shows a centered placeholder for the home screen. It has two versions, chosen by the caller
 * through isAppListEmpty. One is a tappable card that runs onEditApps. The other is a bordered
 * panel of four hint images above a message hint. No state is held here, so each recomposition
 * simply redraws the chosen version.
 */
package com.gartevia.invis.presentation.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevia.invis.R

/**
 * 显示空白页面
 */
@Composable
fun HomeEmptyPage(
    modifier: Modifier,
    isAppListEmpty: Boolean,
    onEditApps: () -> Unit
) {

    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {

        // True selects the edit card; false means apps exist, so the image hint is shown instead.
        if (isAppListEmpty) {
            EmptyAppList(onEditApps)
        } else {
            EmptyMessageList()
        }

    }

}

@Composable
private fun EmptyAppList(
    onEditApps: () -> Unit
) {

    // Modifier order decides the tap area: the 72.dp bottom and 48.dp (32.dp * 1.5f) horizontal
    // padding sit outside the background and clickable, so only the card surface reacts, while the
    // last padding insets content inside it.
    Column(
        modifier = Modifier
            .padding(bottom = 72.dp)
            .padding(horizontal = 32.dp * 1.5f)
            .background(MaterialTheme.colorScheme.surfaceBright)
            .clickable(onClick = onEditApps)
            .padding(horizontal = 32.dp, vertical = 43.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {

        // Padding comes before clip, so the 10.dp start inset lies outside the 54.dp circle and
        // shifts it right within the centered column.
        Box(
            modifier = Modifier
                .padding(start = 10.dp)
                .clip(CircleShape)
                .size(54.dp)
                .background(MaterialTheme.colorScheme.primaryContainer),
            contentAlignment = Alignment.TopStart,
        ) {
            // Center alignment overrides the Box's TopStart, and the null description leaves the
            // icon out of accessibility.
            Icon(
                painter = painterResource(R.drawable.ic_home_edit),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }

        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(R.string.home_empty_app_list_hint),
            color = MaterialTheme.colorScheme.outline,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )

    }

}

@Composable
private fun EmptyMessageList() {

    // With two fixed rows the grid fills column by column: images 1 and 2 form the first column, 3
    // and 4 the second.
    val imageList = listOf(
        R.drawable.img_home_hint_1,
        R.drawable.img_home_hint_2,
        R.drawable.img_home_hint_3,
        R.drawable.img_home_hint_4
    )
    // 92.dp * 3 = 276.dp, the grid's own size, so the border wraps the grid exactly.
    Column(
        modifier = Modifier
            .padding(bottom = 72.dp)
            .width(92.dp * 3)
            .border(1.dp, MaterialTheme.colorScheme.surfaceContainerHighest),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        // 276.dp minus 6.dp padding per side leaves 264.dp; two rows give 132.dp each, matching
        // each image's 120.dp plus 2 × 6.dp padding, so two columns fill the width.
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            modifier = Modifier
                .size(92.dp * 3)
                .padding(6.dp)
        ) {
            items(imageList) { imageRes ->
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(6.dp)
                        .size(120.dp)
                )
            }
        }

        // Sits below the grid inside the same border, with its own insets.
        Text(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 8.dp, bottom = 20.dp),
            text = stringResource(R.string.home_empty_message_hint),
            color = MaterialTheme.colorScheme.outline,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium
        )

    }

}
