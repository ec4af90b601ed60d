/*
 * Draws one full-screen guide page: an illustration, a centered headline and a tinted hint block
 * at the top, with a wide rounded button near the bottom. All colors come from the current
 * Material theme's surface and tertiary roles, so the page follows theme changes. It keeps no
 * state, and its only output is the onEnter callback, invoked on each tap of the button.
 */
package com.gartevia.invis.presentation.guide.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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

/** 引导页：私密空间,按钮进入应用. */
@Composable
fun PrivacyPage(onEnter: () -> Unit) {
    // Read once so every child below draws from the same color scheme.
    val colors = MaterialTheme.colorScheme
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.surface),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.img_guide_privacy),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 100.dp)
                .size(200.dp),
        )
        Text(
            text = stringResource(R.string.guide_privacy_headline),
            style = MaterialTheme.typography.titleLarge,
            color = colors.tertiary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(start = 42.dp, top = 16.dp, end = 42.dp)
                .fillMaxWidth(),
        )
        // 提示小块：半透明第三色容器底色
        Text(
            text = stringResource(R.string.guide_privacy_hint),
            style = MaterialTheme.typography.bodyLarge,
            color = colors.onTertiaryContainer,
            modifier = Modifier
                .padding(start = 42.dp, top = 34.dp, end = 42.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(colors.tertiaryContainer.copy(alpha = 0.5f))
                .padding(horizontal = 18.dp, vertical = 12.dp),
        )
        // The weighted spacer takes whatever height is left after the fixed items, pushing the
        // button to the lower part of the screen. On a screen too short for the fixed content it
        // gets zero height.
        Spacer(Modifier.weight(1f))
        // Modifier order matters here. Clip comes before background so the fill is rounded.
        // Clickable comes last, so only the clipped 58 dp box is tappable, not the 24 dp side
        // padding.
        Box(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(colors.tertiaryContainer)
                .fillMaxWidth()
                .height(58.dp)
                .clickable { onEnter() },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.guide_privacy_action),
                color = colors.onTertiaryContainer,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        // A fixed 84 dp gap keeps the button clear of the bottom edge.
        Spacer(Modifier.height(84.dp))
    }
}
