/*
 * Renders a static guide page that asks the user to enable a permission. It shows an illustration,
 * a headline and two numbered hints stacked from the top, and pins an action hint and a rounded
 * button to the bottom. The page keeps no state: a tap on the button only calls the callback it is
 * given, so the caller decides what happens next.
 */
package com.gartevia.invis.presentation.guide.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
 * Stateless, so it recomposes only when the callback or the theme and resources it reads change;
 * onEnablePermission may be called any number of times, once per tap.
 */
@Composable
fun PermissionPage(
    onEnablePermission: () -> Unit
) {
    // Top arrangement keeps the image, headline and hints anchored at the top, while the weighted
    // Spacer below absorbs all the leftover height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription makes accessibility services skip the image, so the headline
        // and hints carry all the meaning.
        Image(
            painter = painterResource(R.drawable.img_guide_permission),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 100.dp)
                .size(200.dp)
        )

        Text(
            text = stringResource(R.string.guide_permission_headline),
            modifier = Modifier
                .padding(start = 42.dp, top = 16.dp, end = 42.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.outline,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )

        // Both hints share colours and 42.dp side insets matching the headline, so the text blocks
        // line up in one column.
        GuideHintBox(
            drawableRes = R.drawable.ic_guide_num_1,
            text = stringResource(R.string.guide_permission_hint_1),
            contentColor = MaterialTheme.colorScheme.primary,
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            onContainerColor = MaterialTheme.colorScheme.onPrimaryContainer,
            modifier = Modifier.padding(start = 42.dp, top = 24.dp, end = 42.dp)
        )

        GuideHintBox(
            drawableRes = R.drawable.ic_guide_num_2,
            text = stringResource(R.string.guide_permission_hint_2),
            contentColor = MaterialTheme.colorScheme.primary,
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            onContainerColor = MaterialTheme.colorScheme.onPrimaryContainer,
            modifier = Modifier.padding(start = 42.dp, top = 24.dp, end = 42.dp)
        )

        // Weight 1f gives this spacer all remaining height, pushing the action hint and button to
        // the bottom; on a screen too short for the content it shrinks to zero.
        Spacer(Modifier.weight(1f))

        Text(
            text = stringResource(R.string.guide_permission_action_hint),
            modifier = Modifier
                .padding(horizontal = 48.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.outline,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )

        // Modifier order matters: padding comes first so the margin is outside the tappable area,
        // and clip precedes background and clickable so both the fill and the ripple follow the
        // 30.dp rounded corners.
        Box(
            modifier = Modifier
                .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.primaryContainer)
                .fillMaxWidth()
                .height(58.dp)
                .clickable(onClick = onEnablePermission),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.guide_permission_action),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.titleMedium,
            )
        }

        // Fixed bottom gap that keeps the button 84.dp above the column's lower edge.
        Spacer(Modifier.height(84.dp))
    }
}
