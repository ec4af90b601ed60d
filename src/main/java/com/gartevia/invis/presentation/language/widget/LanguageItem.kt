/*
 * Draws one row of a language list, with the name as written in that language above its secondary
 * name, and calls onClick with the row's LanguageVO when the row is tapped. When selected is true,
 * the row uses the primary name colour and a different background, and shows a check icon.
 */
package com.gartevia.invis.presentation.language.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.invis.R
import com.gartevia.invis.core.data.vo.LanguageVO

@Composable
fun LanguageItem(
    languageVO: LanguageVO,
    selected: Boolean,
    onClick: (LanguageVO) -> Unit
) {
    // The selected state sets both the colour of the first name and the background colour of the
    // row.
    val nameColor = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
    val backgroundColor = if (selected) MaterialTheme.colorScheme.surfaceContainerLow else MaterialTheme.colorScheme.surfaceContainerLowest
    Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {

        // Modifiers apply in order, so background and clickable come before padding and cover the
        // 18dp inset as well.
        Row(
            Modifier
                .background(backgroundColor)
                .clickable { onClick(languageVO) }
                .padding(18.dp),
            Arrangement.Start, Alignment.Top
        ) {
            // weight(1f) gives the text column all the width left after the icon, so long names
            // wrap instead of pushing the check mark off the row.
            Column(
                Modifier
                    .weight(1f)
                    .padding(end = 24.dp), Arrangement.Top, Alignment.Start
            ) {

                Text(languageVO.nameInCountry, style = MaterialTheme.typography.bodyLarge, color = nameColor)
                Spacer(Modifier.height(2.dp))
                Text(languageVO.name, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f))
            }

            // The icon has a null content description, so accessibility services pass over it.
            if (selected) {
                Icon(
                    painterResource(R.drawable.ic_check), null,
                    Modifier.size(24.dp),
                    MaterialTheme.colorScheme.primary
                )
            }
        }
        // Divider line below each item
        Spacer(Modifier.height(1.dp).fillMaxWidth().background(MaterialTheme.colorScheme.surfaceContainerHighest))
    }
}
