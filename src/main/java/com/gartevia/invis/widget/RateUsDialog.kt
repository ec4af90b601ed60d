/*
 * Shows a rating prompt as a bottom sheet over a dimmed full-screen scrim, built as a two-page
 * pager that the user cannot swipe. RateUsDialog owns the shared state. The first page, Rate,
 * reports whether the chosen star value reached goodRateLimit. RateUsDialog stores that result in
 * showGreatResult and then scrolls to the second page, which shows either GreatResult or
 * OtherResult depending on the flag. Every exit path sets visible to false and then calls
 * onDismissRequest; the rate-now path calls rateUs first to open the store listing. Choice draws a
 * single checkbox row for the feedback page.
 */
package com.gartevia.invis.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.gowtham.ratingbar.RatingBar
import com.gartevia.foundation.ext.noRippleClickable
import com.gartevia.invis.R
import kotlinx.coroutines.launch

@Composable
fun RateUsDialog(
    goodRateLimit: Int,
    onDismissRequest: () -> Unit,
) {
    // Page 0 is the star picker and page 1 the outcome page; pageCount is a lambda the pager reads
    // on demand, and here it always returns 2.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { 2 })
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The Rate callback sets this before it launches the page change, so page 1 reads the right
    // flag when it is composed. It stays false until a rating is chosen.
    var showGreatResult by remember { mutableStateOf(false) }
    // This starts false and is flipped in a one-time effect after the first composition, so
    // AnimatedVisibility sees a false-to-true change and plays the slide-in rather than appearing
    // already shown.
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible = true
    }
    // The scrim aligns the sheet to the bottom edge, and its empty click handler means a tap
    // outside the sheet does nothing, so the dialog closes only through the buttons on page 1.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            // Swallow clicks on the dimmed area.
            .noRippleClickable { },
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Both offset lambdas return it, the content's full height, so the sheet starts and ends
        // just below the bottom edge and slides up in and down out.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it }),
        ) {
            // The pager is fixed at 412 dp high with rounded top corners; because
            // userScrollEnabled is false, the only way to reach page 1 is the animateScrollToPage
            // call below.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(412.dp)
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
                userScrollEnabled = false,
            ) { page ->
                when (page) {
                    0 -> Rate(goodRateLimit) { good ->
                        showGreatResult = good
                        // animateScrollToPage is a suspend function, so it runs in the
                        // composition-scoped coroutine scope, and that scope is cancelled if
                        // RateUsDialog leaves composition.
                        coroutineScope.launch { pagerState.animateScrollToPage(1) }
                    }

                    else -> if (showGreatResult) {
                        // For a high rating, the rate-now button opens the store page and then
                        // closes the dialog; the other button only closes it.
                        GreatResult(
                            onRateUs = {
                                rateUs(context)
                                visible = false
                                onDismissRequest()
                            },
                            onDismiss = {
                                visible = false
                                onDismissRequest()
                            },
                        )
                    } else {
                        // For a low rating, the submit button hides the sheet and calls
                        // onDismissRequest.
                        OtherResult {
                            visible = false
                            onDismissRequest()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Star-picking page. The trailing RatingBar callback reports the result as true when the value is
 * at least goodRateLimit, with the Float compared against the Int limit. With goodRateLimit = 4, a
 * value of 4.0 gives true and 3.5 gives false.
 */
@Composable
internal fun Rate(
    goodRateLimit: Int,
    onSelect: (Boolean) -> Unit,
) {
    // Starts at 0f, so no stars are filled when the page first appears; onValueChange writes every
    // new value back here so the bar redraws.
    var rating by remember { mutableStateOf(0f) }
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.mipmap.ic_launcher),
            contentDescription = "",
            modifier = Modifier.size(72.dp)
        )

        Text(
            text = stringResource(id = R.string.rate_us_title),
            modifier = Modifier.padding(top = 33.dp),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge,
        )

        // Joins two resource strings, drawing the second one bold in the primary color.
        Text(
            text = buildAnnotatedString {
                append(stringResource(id = R.string.rate_us_des_prefix))
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold,
                    )
                ) {
                    append(stringResource(id = R.string.rate_us_des_postfix))
                }
            },
            modifier = Modifier.padding(top = 21.dp),
            color = MaterialTheme.colorScheme.outline,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )

        RatingBar(
            value = rating,
            modifier = Modifier.padding(top = 48.dp),
            painterEmpty = painterResource(id = R.drawable.ic_rate_star_empty),
            painterFilled = painterResource(id = R.drawable.ic_rate_star_fill),
            onValueChange = {
                rating = it
            }) {
            onSelect(it >= goodRateLimit)
        }
    }
}

/**
 * Page shown when the rating met the limit. It holds no state, and both buttons simply forward to
 * the callbacks that RateUsDialog supplies.
 */
@Composable
internal fun GreatResult(
    onRateUs: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.rate_us_thank_you),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge,
        )

        Text(
            text = stringResource(id = R.string.rate_us_recommend),
            modifier = Modifier.padding(top = 24.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyLarge,
        )

        // A full-width pill button; clip comes before background and clickable, so the fill and
        // the ripple both follow the 30 dp rounded shape.
        Box(
            Modifier
                .padding(top = 60.dp)
                .height(60.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.primaryContainer)
                .clickable { onRateUs() },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(id = R.string.rate_us_rate_now),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.titleMedium,
            )
        }

        // This button has no fillMaxWidth, so it is only as wide as its text, and its zero-alpha
        // background leaves only the label visible.
        Box(
            Modifier
                .padding(top = 30.dp)
                .height(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.inverseOnSurface.copy(alpha = 0f))
                .noRippleClickable { onDismiss() },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(id = R.string.rate_us_later),
                color = MaterialTheme.colorScheme.outline,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Feedback page for ratings below the limit. Each option keeps its own remembered flag, which
 * resets to false if the page leaves composition.
 */
@Composable
internal fun OtherResult(onDismiss: () -> Unit) {
    var adsChecked by remember { mutableStateOf(false) }
    var priceChecked by remember { mutableStateOf(false) }
    var functionChecked by remember { mutableStateOf(false) }
    var translationChecked by remember { mutableStateOf(false) }

    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
            .padding(horizontal = 30.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.rate_us_feedback_title),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge,
        )

        Text(
            text = stringResource(id = R.string.rate_us_feedback_des),
            modifier = Modifier.padding(top = 21.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyLarge,
        )

        // 30 dp separates the description from the first option; the options themselves are 15 dp
        // apart.
        Spacer(Modifier.height(30.dp))

        Choice(
            stringResource(id = R.string.rate_us_feedback_option_ads),
            adsChecked,
        ) { adsChecked = !adsChecked }

        Spacer(Modifier.height(15.dp))

        Choice(
            stringResource(id = R.string.rate_us_feedback_option_price),
            priceChecked,
        ) { priceChecked = !priceChecked }

        Spacer(Modifier.height(15.dp))

        Choice(
            stringResource(id = R.string.rate_us_feedback_option_not_working),
            functionChecked,
        ) { functionChecked = !functionChecked }

        Spacer(Modifier.height(15.dp))

        Choice(
            stringResource(id = R.string.rate_us_feedback_option_others),
            translationChecked,
        ) { translationChecked = !translationChecked }

        // The submit button has the same pill shape as the rate-now button on the high-rating
        // page; tapping it calls onDismiss.
        Box(
            Modifier
                .padding(top = 30.dp)
                .height(60.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.primaryContainer)
                .clickable { onDismiss() },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(id = R.string.rate_us_submit),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}

/**
 * One option row. Only the Checkbox handles taps, because the Text beside it has no click handler,
 * so tapping the label does not toggle the option. The checkbox is fixed at 24 dp, and the label
 * sits 12 dp after it.
 */
@Composable
private fun Choice(content: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // onCheckedChange is passed straight through. The callers ignore its Boolean argument and
        // invert their own flag instead, which gives the same result as long as checked mirrors
        // that flag.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.size(24.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.inversePrimary,
                uncheckedColor = MaterialTheme.colorScheme.outlineVariant,
                checkmarkColor = MaterialTheme.colorScheme.surfaceContainerLowest,
            )
        )

        Text(
            text = content,
            modifier = Modifier.padding(start = 12.dp),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Builds an ACTION_VIEW intent for the Google Play details page, taking the app id from
 * context.packageName rather than a constant.
 */
internal fun rateUs(context: Context) {
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("http://play.google.com/store/apps/details?id=${context.packageName}")
    )
    // resolveActivity returns null when no installed activity can handle the intent. In that case
    // a long toast is shown instead of calling startActivity, which would otherwise throw
    // ActivityNotFoundException.
    if (intent.resolveActivity(context.packageManager) != null) {
        context.startActivity(intent)
    } else {
        Toast.makeText(context, R.string.rate_us_no_browser_hint, Toast.LENGTH_LONG).show()
    }
}
