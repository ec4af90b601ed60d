/*
 * Renders the translation settings page as a column with a target-language row, an
 * auto-translation switch and an indented realtime-notification switch. The route composable only
 * forwards its three navigation callbacks to the screen, and the screen gets its view model from
 * Hilt. Target language and billing status come in as lifecycle-aware state, while the two switch
 * flags are read directly from view model properties. Each switch shows as on only when its stored
 * flag is set and the user is Pro; when a non-Pro user toggles either one, a toast appears and
 * onUpgrade runs instead of any setting changing.
 */
package com.gartevia.invis.presentation.translationsettings

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gartevia.invis.R
import com.gartevia.invis.presentation.translationsettings.widget.TranslationSettingsHeader

@Composable
fun TranslationSettingsRoute(
    onBack: () -> Unit,
    onSelectLanguage: () -> Unit,
    onUpgrade: () -> Unit
) {
    // Adds no logic of its own, so the view model argument keeps its hiltViewModel default.
    TranslationSettingsScreen(onBack, onSelectLanguage, onUpgrade)
}

@Composable
fun TranslationSettingsScreen(
    onBack: () -> Unit,
    onSelectLanguage: () -> Unit,
    onUpgrade: () -> Unit,
    viewModel: TranslationSettingsViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and the
    // delegate yields the latest value on each recomposition; nameInCountry is read below with no
    // null check.
    val targetLanguage by viewModel.targetLanguage.collectAsStateWithLifecycle()
    // The switch handlers read billingStatus at click time, so the Pro check uses the most
    // recently collected value.
    val billingStatus by viewModel.billingStatus.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surfaceContainerLowest),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TranslationSettingsHeader(onBack)

        // clickable comes before padding, so the whole padded 24dp area is the touch target for
        // opening the language picker.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onSelectLanguage() }
                .padding(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) takes the leftover width, pushing the arrow icon to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.translation_settings_target_language),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = targetLanguage.nameInCountry,
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // A null contentDescription marks the arrow as decorative for accessibility services.
            Icon(
                painterResource(R.drawable.ic_arrow_right),
                null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }

        // Padding is applied before height and background, so the 1dp divider is drawn inset 24dp
        // from each edge instead of spanning the full width.
        Spacer(
            modifier = Modifier.padding(horizontal = 24.dp)
                .fillMaxWidth()
                .height(1.dp)
                .background(MaterialTheme.colorScheme.surfaceContainerHigh)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The end padding keeps the hint text from running into the switch.
            Column(
                modifier = Modifier.weight(1f).padding(end = 24.dp)
            ) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                    Text(
                        text = stringResource(R.string.translation_settings_auto_translation),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // The badge is drawn at a fixed 20 by 12dp next to the title and aligned to
                    // its top.
                    Icon(
                        painterResource(R.drawable.ic_message_list_pro),
                        null,
                        modifier = Modifier.padding(start = 2.dp).size(width = 20.dp, height = 12.dp),
                        tint = MaterialTheme.colorScheme.tertiary
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.translation_settings_auto_translation_hint),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Pro-only option: shown as off and leads to the upgrade flow for non-Pro users
            Switch(
                checked = viewModel.autoTranslationEnabled && billingStatus.isPro,
                onCheckedChange = {
                    if (billingStatus.isPro) {
                        // Receives the value the Switch asks for. For a Pro user the displayed
                        // state equals the stored flag, so a tap stores its negation.
                        viewModel.updateAutoTranslationEnabled(it)
                    } else {
                        // Nothing changes for a non-Pro user, so checked stays false and the
                        // switch snaps back to off after the toast.
                        Toast.makeText(context, R.string.translation_settings_upgrade_hint_hint, Toast.LENGTH_LONG).show()
                        onUpgrade()
                    }
                }
            )
        }

        // IntrinsicSize.Max sets the row's height to its tallest child's intrinsic height, which
        // lets the fillMaxHeight line below span the text column rather than collapsing or growing
        // without bound.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 12dp gap plus the 1dp vertical line indent this row under the auto-translation
            // option.
            Spacer(modifier = Modifier.width(12.dp))
            Spacer(modifier = Modifier.fillMaxHeight().width(1.dp).background(MaterialTheme.colorScheme.surfaceContainerHigh))
            Column(
                modifier = Modifier.padding(start = 12.dp, end = 24.dp).weight(1f)
            ) {
                Text(
                    text = stringResource(R.string.translation_settings_realtime_translation_notification),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.translation_settings_realtime_translation_notification_hint),
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // checked combines only this row's own flag with isPro, so this switch does not depend
            // on the auto-translation flag in the code shown here.
            Switch(
                checked = viewModel.autoTranslationNotificationEnabled && billingStatus.isPro,
                onCheckedChange = {
                    if (billingStatus.isPro) {
                        // Forwards the requested value, which is the negation of the flag shown,
                        // the same way as the auto-translation handler.
                        viewModel.updateAutoTranslationNotificationEnabled(it)
                    } else {
                        // Uses the same toast and upgrade path as the auto-translation switch,
                        // leaving the stored flag untouched.
                        Toast.makeText(context, R.string.translation_settings_upgrade_hint_hint, Toast.LENGTH_LONG).show()
                        onUpgrade()
                    }
                }
            )
        }
    }
}
