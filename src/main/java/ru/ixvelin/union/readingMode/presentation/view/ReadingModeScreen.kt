/*
 * Renders the reading-mode picker as a white panel with rounded top corners, aligned to the bottom
 * of the screen. The screen holds no state of its own. It draws the tabs and the selected tab from
 * the passed `ReadingModeStore.State` and sends every click back out through three callbacks. The
 * private `BottomBar` derives two things from the selected tab: whether the icon button is
 * enabled, and which colour the manual-input button gets.
 */
package ru.ixvelin.union.readingMode.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets

import reader.ReadMode

import ru.ixvelin.union.R
import ru.ixvelin.union.readingMode.presentation.store.ReadingModeStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BoxImageButton
import ru.ixvelin.union.ui.BottomSheetDivider
import ru.ixvelin.union.ui.ReadingModeTabs
import ru.ixvelin.union.ui.white

@Composable
fun ReadingModeScreen(
    state: ReadingModeStore.State,
    appInsets: AppInsets,
    onSettingsClickListener: () -> Unit,
    onManualInputClickListener: () -> Unit,
    onReadingModeTabClickListener: (mode: ReadMode) -> Unit
) {
    AppTheme {
        // Insets arrive as plain numbers and are turned into dp, so the panel stays clear of the
        // system bars. `BottomStart` pins the panel to the bottom of the available height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            contentAlignment = Alignment.BottomStart
        ) {
            // Only the top corners are rounded and there is no bottom padding, so the trailing
            // spacer supplies the bottom gap.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = white,
                        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    )
                    .padding(top = 8.dp, end = 16.dp, start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                BottomSheetDivider()
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(R.string.reading_mode_title),
                    modifier = Modifier
                        .fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.h6,
                )
                Spacer(modifier = Modifier.height(16.dp))

                // Tapping a tab only calls `onReadingModeTabClickListener`. The highlighted tab
                // changes only after the caller passes a new state with a different `selectedTab`.
                ReadingModeTabs(
                    state.tabs,
                    state.selectedTab,
                    onReadingModeTabClickListener
                )
                Spacer(modifier = Modifier.height(16.dp))

                // `selectedTab` is passed down because both buttons' looks depend on it.
                BottomBar(
                    onSettingsClickListener,
                    onManualInputClickListener,
                    state.selectedTab
                )

                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Lays out one row: a fixed-size icon button, then a button that fills the remaining width.
 */
@Composable
private fun BottomBar(
    onSettingsClickListener: () -> Unit,
    onManualInputClickListener: () -> Unit,
    selectedTab: ReadMode
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button is enabled only in `RFID` mode. In every other `ReadMode` it is disabled and
        // `onSettingsClickListener` is not reachable from here.
        BoxImageButton(
            imageId = R.drawable.ic_reading,
            imageSize = DpSize(30.dp, 30.dp),
            paddings = PaddingValues(10.dp),
            onClick = onSettingsClickListener,
            isEnabled = selectedTab == ReadMode.RFID
        )
        Spacer(modifier = Modifier.width(16.dp))
        // `weight(1f)` gives this button all the width left after the 50dp icon button (30dp image
        // plus 10dp padding per side) and the 16dp spacer. It stays clickable in every mode. Only
        // its colour switches: `mainColor` for `RFID`, `secondaryColor` otherwise.
        BaseButton(
            text = stringResource(R.string.reading_mode_manual_input),
            onClick = onManualInputClickListener,
            modifier = Modifier.weight(1f),
            backgroundColor = if (selectedTab != ReadMode.RFID) AppTheme.colors.secondaryColor
            else AppTheme.colors.mainColor
        )
    }
}

/**
 * The preview lists every `ReadMode` entry with `RFID` selected, so it shows the enabled icon
 * button and the `mainColor` variant. Default `AppInsets` set the outer padding.
 */
@Preview
@Composable
fun ReadingModeScreenPreview() {
    val mode = ReadMode.RFID
    ReadingModeScreen(
        state = ReadingModeStore.State(
            tabs = ReadMode.entries,
            selectedTab = mode
        ),
        appInsets = AppInsets(),
        onSettingsClickListener = { },
        onManualInputClickListener = { },
        onReadingModeTabClickListener = { },
    )
}
