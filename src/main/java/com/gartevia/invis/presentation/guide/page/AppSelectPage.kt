/*
 * Renders one stateless guide page as a single full-screen column: an illustration, a headline and
 * two numbered hint boxes stacked from the top, then an action hint and a rounded button pinned
 * near the bottom. The page holds no state of its own. Tapping the button only calls the
 * onSelectApp callback, so the caller decides what selecting an app does.
 */
package com.gartevia.invis.presentation.guide.page

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.gartevia.invis.presentation.guide.widget.GuideHintBox

/**
 * onSelectApp runs on each tap of the bottom button and receives no arguments.
 */
@Composable
fun AppSelectPage(onSelectApp: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null content description marks the illustration as decorative, so accessibility
        // services skip it and read the headline first.
        Image(
            painter = painterResource(R.drawable.img_guide_app_select),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 100.dp)
                .size(200.dp)
        )

        Text(
            text = stringResource(R.string.guide_app_select_headline),
            modifier = Modifier
                .padding(start = 42.dp, top = 16.dp, end = 42.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.secondary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )

        // Both hint boxes share the same colors and horizontal padding and differ only in the
        // numbered icon, the text and the top gap (34dp for the first, 24dp for the second).
        GuideHintBox(
            modifier = Modifier
                .padding(start = 42.dp, top = 34.dp, end = 42.dp),
            drawableRes = R.drawable.ic_guide_num_1,
            text = stringResource(R.string.guide_app_select_hint_1),
            contentColor = MaterialTheme.colorScheme.secondary,
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
            onContainerColor = MaterialTheme.colorScheme.onSecondaryContainer
        )

        GuideHintBox(
            modifier = Modifier
                .padding(start = 42.dp, top = 24.dp, end = 42.dp),
            drawableRes = R.drawable.ic_guide_num_2,
            text = stringResource(R.string.guide_app_select_hint_2),
            contentColor = MaterialTheme.colorScheme.secondary,
            containerColor = MaterialTheme.colorScheme.secondaryContainer,
            onContainerColor = MaterialTheme.colorScheme.onSecondaryContainer
        )

        // Inside a Column, a weight of 1 takes all vertical space left over by the fixed-size
        // children, which pushes the action hint and the button to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        Text(
            text = stringResource(R.string.guide_app_select_action_hint),
            modifier = Modifier
                .padding(horizontal = 48.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.outline,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )

        // Padding comes before clip, background and clickable, so the 24dp margin stays outside
        // the filled shape and cannot be tapped. A 30dp corner on a 58dp-high box is more than
        // half the height (29dp), so the ends render as full semicircles.
        Box(
            modifier = Modifier
                .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.secondaryContainer)
                .fillMaxWidth()
                .height(58.dp)
                .clickable(onClick = onSelectApp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.guide_app_select_action),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.titleMedium
            )
        }

        // Keeps the button 84dp above the bottom of the page instead of touching the edge.
        Spacer(modifier = Modifier.height(84.dp))
    }
}
