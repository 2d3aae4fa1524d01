/*
 * Builds a full-height navigation drawer as one Jetpack Compose column: a colored header with the
 * user's name, server and mode details, a flexible gap, app and device info rows, then one
 * clickable row per destination. Display values come in as parameters. A click reports only the
 * chosen screen's type through onDestinationClicked, leaving navigation to the caller. Two private
 * helpers lay out label/value pairs, stacked or side by side.
 */
package ru.ixvelin.union.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.ixvelin.union.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.psb4
import ru.ixvelin.union.ui.white

@Composable
fun Drawer(
    fullName: String,
    screens: List<DrawerScreens>,
    deviceId: String,
    server: String,
    isOnlineMode: Boolean,
    oldSyncData: String,
    onDestinationClicked: (type: DrawerScreenType) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The header text carries its own background and padding, so the colored band spans the
        // drawer width and grows with the name's line count.
        Text(
            text = fullName,
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppTheme.colors.mainColor)
                .padding(horizontal = 16.dp, vertical = 24.dp),
            color = white,
            style = AppTheme.typography.h6
        )
        AppInfoInColumn(stringResource(R.string.common_server), server)
        AppInfoInColumn(
            stringResource(R.string.common_mode),
            if (isOnlineMode)
                stringResource(R.string.common_online_mode) else stringResource(R.string.common_offline_mode)
        )
        // The last-sync date appears only in offline mode; in online mode the oldSyncData argument
        // is ignored.
        if (!isOnlineMode) {
            AppInfoInColumn(
                stringResource(R.string.common_old_data_sync),
                oldSyncData
            )
        }
        // A weighted spacer takes all leftover height, which pins the info rows and destinations
        // to the bottom; this relies on the parent Column filling the maximum size.
        Spacer(modifier = Modifier.weight(1f))
        // The number 631 is passed as the format argument of the build_number string resource.
        AppInfoRow(
            stringResource(R.string.common_about_app),
            stringResource(R.string.build_number, 631)
        )
        AppInfoRow(
            stringResource(R.string.common_device_id),
            deviceId
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The index is needed only to skip the divider after the last entry. The remember calls
        // inside the loop are keyed by position, and the click lambda is rebuilt only when the
        // callback or screen changes.
        screens.forEachIndexed { index, screen ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = remember(onDestinationClicked, screen) { { onDestinationClicked(screen.type) } }
                    )
                    .padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has no content description because the title text next to it names the
                // destination.
                Image(
                    painter = painterResource(id = screen.icon),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(24.dp))
                Column(
                    modifier = Modifier.padding(top = 16.dp)
                ) {
                    Text(
                        text = stringResource(id = screen.title),
                        style = AppTheme.typography.body2,
                        fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // A 1dp divider goes under every row but the last, so three screens draw two
                    // dividers and an empty list draws nothing.
                    if (index != screens.lastIndex) {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(color = psb4)
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Emits its spacer and two texts straight into the caller's layout with no wrapping container, so
 * inside Drawer's Column they stack vertically, each pair starting with a 16dp gap.
 */
@Composable
private fun AppInfoInColumn(title: String, data: String) {
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = 16.dp),
        fontSize = 18.sp,
        style = AppTheme.typography.h6
    )
    Text(
        text = data,
        modifier = Modifier.padding(horizontal = 16.dp),
        color = AppTheme.colors.secondaryColor,
        style = AppTheme.typography.body1
    )
}

/**
 * The weighted spacer pushes the value to the right edge; its 16dp start padding keeps a gap from
 * the title when both are long.
 */
@Composable
private fun AppInfoRow(title: String, data: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            fontSize = 18.sp,
            style = AppTheme.typography.h6
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = data,
            modifier = Modifier.padding(start = 16.dp),
            color = AppTheme.colors.secondaryColor,
            style = AppTheme.typography.body2
        )
    }
}

/**
 * Renders the drawer in the IDE preview inside AppTheme with sample values and a no-op click
 * handler.
 */
@Preview
@Composable
fun DrawerPreview() {
    AppTheme {
        Drawer(
            fullName = "Doe John ",
            screens = listOf(
                DrawerScreens.PlanConfirm,
                DrawerScreens.Settings,
                DrawerScreens.Exit
            ),
            deviceId = "Sumsang Y",
            isOnlineMode = true,
            oldSyncData = "31.12.2021",
            server = "000",
            onDestinationClicked = {}
        )
    }
}
