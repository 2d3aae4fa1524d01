/*
 * Holds the two toolbars of the document menu, both built on BaseToolbar. The root bar passes the
 * offline text as BaseToolbar's code only while offline, uses the burger icon to open the drawer,
 * and places a clickable bell in the toolbar's trailing content. The submenu bar uses a back arrow
 * in place of the burger and passes the root menu's title as navigation text.
 */
package ru.ixvelin.union.documentsMenu.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseToolbar

/**
 * The root menu's bar: the drawer button, the title (with the offline mark) and the notification
 * bell, dotted while there are unread pushes.
 */
@Composable
fun DocumentMainMenuTopBar(
    onDrawerClickListener: () -> Unit,
    isOffline: Boolean,
    showNotification: Boolean,
    onNotificationClickListener: () -> Unit
) {
    // code is null while online, so no offline text is passed.
    BaseToolbar(
        title = stringResource(R.string.menu),
        code = if (isOffline) stringResource(R.string.common_offline_mode) else null,
        startImageId = R.drawable.ic_burger,
        onStartImageClickListener = onDrawerClickListener,
        isMainScreenBaseToolbar = true
    ) {
        // clickable comes before padding, so the 12 dp padding is part of the touch area and the
        // target is larger than the icon.
        Box(
            modifier = Modifier
                .clickable(onClick = onNotificationClickListener)
                .padding(12.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.ic_notifications),
                contentDescription = stringResource(R.string.notifications)
            )
            // The dot is an 8 dp red circle aligned to the top-end corner inside the padding, so
            // it sits over the bell's corner.
            if (showNotification) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(8.dp)
                        .background(AppTheme.colors.lightRed, CircleShape)
                )
            }
        }
    }
}

/**
 * A submenu's bar: its section title and the way back to the root menu.
 */
@Composable
fun DocumentSubmenuTopBar(title: String, onBackClickListener: () -> Unit) {
    // navigationText is R.string.menu, the same string the root bar uses as its title.
    BaseToolbar(
        title = title,
        startImageId = R.drawable.ic_arrow_back,
        onStartImageClickListener = onBackClickListener,
        navigationText = stringResource(R.string.menu)
    )
}
