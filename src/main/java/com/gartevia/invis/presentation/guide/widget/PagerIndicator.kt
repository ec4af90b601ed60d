/*
 * Draws a centered row for a pager with a back arrow, one dot per page and a forward arrow, all
 * read from the given PagerState so the row redraws as the current page changes. The arrows do not
 * scroll the pager themselves; they pass the neighbouring page index to onNavigate and leave the
 * move to the caller.
 */
package com.gartevia.invis.presentation.guide.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.foundation.ext.rippleClickable
import com.gartevia.invis.R

@Composable
fun PagerIndicator(
    modifier: Modifier,
    pagerState: PagerState,
    onNavigate: (Int) -> Unit,
) {

    Row(
        modifier = modifier
            .height(36.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_left),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .padding(6.dp)
                .alpha(if (pagerState.currentPage == 0) 0f else 1f)
                .run {
                    if (pagerState.currentPage != 0) {
                        rippleClickable { onNavigate(pagerState.currentPage - 1) }
                    } else this
                },
            tint = MaterialTheme.colorScheme.outline
        )

        Spacer(Modifier.width(32.dp))

        // Each page gets an 8dp dot inside 4dp padding, so each dot takes 16dp of width; the dot
        // at currentPage uses outline and the others use outlineVariant.
        repeat(pagerState.pageCount) { iteration ->
            val color = if (pagerState.currentPage == iteration) MaterialTheme.colorScheme.outline else MaterialTheme.colorScheme.outlineVariant
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(8.dp)
            )
        }

        Spacer(Modifier.width(32.dp))

        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .size(36.dp)
                .padding(6.dp)
                .alpha(if (pagerState.currentPage == pagerState.pageCount - 1) 0f else 1f)
                .run {
                    if (pagerState.currentPage != pagerState.pageCount - 1) {
                        rippleClickable { onNavigate(pagerState.currentPage + 1) }
                    } else this
                },
            tint = MaterialTheme.colorScheme.outline
        )
    }
}
