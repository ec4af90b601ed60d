/*
 * Shows one guide page as a top-aligned, centred column with an illustration, a headline, a tinted
 * hint box and a full-width rounded action button at the bottom. The page keeps no state of its
 * own. Its only output is the onGrantPermission callback, which the caller supplies and which runs
 * when the button is tapped. Both tint colours are picked again from the theme on every
 * composition, so the page follows a theme change without extra code.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gartevia.invis.R

@Composable
fun NotificationPage(onGrantPermission: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is decorative, so a null contentDescription keeps screen readers from
        // announcing it, and putting padding before size adds the 100dp gap above the 200dp box.
        Image(
            painter = painterResource(R.drawable.img_guide_notification),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 100.dp)
                .size(200.dp)
        )
        Text(
            text = stringResource(R.string.guide_notification_headline),
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.tertiary,
            modifier = Modifier
                .padding(start = 42.dp, end = 42.dp, top = 16.dp)
                .fillMaxWidth()
        )
        // Luminance runs from 0 for black to 1 for white, so a white background (1.0) takes the
        // first literal and a black one takes the second. The check reads background, while the
        // column paints surface.
        val hintBackgroundColor =
            if (MaterialTheme.colorScheme.background.luminance() > 0.5f) {
                Color(0xFFE2DFFF)
            } else {
                Color(0xFF49456B)
            }
        // Padding before clip acts as an outer margin. Clip and the half-alpha background then
        // fill the rounded box, and the last padding keeps the text 18dp and 12dp inside the tint.
        Text(
            text = stringResource(R.string.guide_notification_hint),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
            modifier = Modifier
                .padding(start = 42.dp, end = 42.dp, top = 34.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(hintBackgroundColor.copy(alpha = 0.5f))
                .padding(horizontal = 18.dp, vertical = 12.dp)
        )
        // Weight gives this spacer all leftover height, which pushes the button toward the bottom.
        // When the content already fills the screen, the spacer gets no height.
        Spacer(modifier = Modifier.weight(1f))
        val actionBackgroundColor =
            if (MaterialTheme.colorScheme.background.luminance() > 0.5f) {
                Color(0xFFD4D8FC)
            } else {
                Color(0xFF3D4268)
            }
        // Because clickable comes after clip, the touch area and ripple follow the rounded 58dp
        // shape, and the 24dp side margins do not react to taps.
        Box(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(actionBackgroundColor)
                .fillMaxWidth()
                .height(58.dp)
                .clickable(onClick = onGrantPermission),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.guide_notification_action),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // This fixed gap keeps the button 84dp above the bottom edge.
        Spacer(modifier = Modifier.height(84.dp))
    }
}
