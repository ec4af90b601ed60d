/*
 * Draws the search-result header as a single 54 dp row: a round back button, then the name on one
 * line. Nothing is kept here; both the name and the back action come from the caller.
 */
package com.gartevia.invis.presentation.searchresult.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.gartevia.foundation.ext.autoMirror
import com.gartevia.invis.R

/**
 * Back button and the contact's name.
 */
@Composable
fun SearchResultHeader(
    name: String,
    onBack: () -> Unit
) {
    // The vertical padding comes before height, so the row's content is 54 dp tall and the header
    // is 142 dp in all. The 24 dp side inset lies inside that height.
    Row(
        modifier = Modifier
            .padding(top = 64.dp, bottom = 24.dp)
            .fillMaxWidth()
            .height(54.dp)
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clickable after clip keeps the ripple inside the 54 dp circle, which is the whole touch
        // target.
        Box(
            modifier = Modifier
                .size(54.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .autoMirror(),
                tint = MaterialTheme.colorScheme.onSecondaryContainer
            )
        }
        // weight(1f) gives the name all the width after the button. One line with an ellipsis cuts
        // a long name with "…". The 24 dp end padding adds to the row's own 24 dp inset.
        Text(
            text = name,
            modifier = Modifier
                .padding(start = 12.dp, end = 24.dp)
                .weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
