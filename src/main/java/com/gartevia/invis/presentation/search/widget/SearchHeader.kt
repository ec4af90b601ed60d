/*
 * Stateless: the caller owns keyword. Each edit leaves through onKeywordChange, and the field
 * shows only the keyword passed back in, so typed text appears only once the caller feeds the new
 * value back. The layout is one row: a round back button, then a rounded pill holding the field,
 * an optional clear icon and the search icon.
 */
package com.gartevia.invis.presentation.search.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.gartevia.foundation.ext.autoMirror
import com.gartevia.invis.R

/**
 * Back button and a one-line search field; the keyboard's search key and the search icon both
 * run onSearch, and the clear icon shows while there is a keyword.
 */
@Composable
fun SearchHeader(
    keyword: String,
    onKeywordChange: (String) -> Unit,
    onClearKeyword: () -> Unit,
    onBack: () -> Unit,
    onSearch: () -> Unit
) {
    // The vertical padding comes before height, so 54 dp is the content height and the whole
    // header is 64 + 54 + 24 = 142 dp tall. The 24 dp horizontal inset is applied inside that
    // fixed height.
    Row(
        modifier = Modifier
            .padding(top = 64.dp, bottom = 24.dp)
            .fillMaxWidth()
            .height(54.dp)
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back button matches the row's 54 dp height. clickable comes after clip, so its
        // ripple stays round.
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
        // weight(1f) gives the pill all the width left after the 54 dp back button and the 12 dp
        // gap. CircleShape on a 54 dp height gives fully round ends.
        Row(
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f)
                .height(54.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .padding(horizontal = 18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Box stacks the hint and the field in the same place. Its weight pushes the icons
            // to the end of the pill.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
                // The hint is drawn only for an empty keyword, under the field. It goes as soon as
                // the caller passes back a non-empty keyword.
                if (keyword.isEmpty()) {
                    Text(
                        text = stringResource(R.string.search_hint),
                        color = MaterialTheme.colorScheme.outline,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
                // singleLine keeps the text on one line. ImeAction.Search asks the keyboard for a
                // search key, and only that action is wired, to onSearch.
                BasicTextField(
                    value = keyword,
                    onValueChange = onKeywordChange,
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { onSearch() })
                )
            }
            // The clear icon appears only while there is text. Its tap calls onClearKeyword, not
            // onKeywordChange, so emptying the field is up to the caller.
            if (keyword.isNotEmpty()) {
                Icon(
                    painter = painterResource(R.drawable.ic_clear),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(20.dp)
                        .clickable(onClick = onClearKeyword),
                    tint = MaterialTheme.colorScheme.outline
                )
            }
            // The search icon is always shown and clickable, even for an empty keyword. onSearch
            // takes no argument, so the caller searches with the keyword it holds.
            Icon(
                painter = painterResource(R.drawable.ic_search),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(24.dp)
                    .clickable(onClick = onSearch),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
