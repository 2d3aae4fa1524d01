/*
 * Keeps four fixed lazy-list item bodies for the module settings screen in one object, so every
 * use shares the same lambda instances. None takes parameters; gaps are 24dp or 16dp, and text is
 * padded 16dp horizontally.
 */
package ru.ixvelin.union.moduleSettings.presentation.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ru.ixvelin.union.R
import ru.ixvelin.union.design.theme.AppTheme

/**
 * Shared list item lambdas of the module settings screen.
 * */
internal object ComposableSingletonsModuleSettingsScreen {
    val largeSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }

    /**
     * A colon is appended to the resource string each time this composes.
     */
    val pairedDevicesTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(id = R.string.module_settings_list_of_paired_devices) + ":"
        )
    }

    val pairedDevicesSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * Emits two children into one item, the bold not-found message and a 24dp gap below it, so the
     * gap is shown or left out together with the message.
     */
    val pairedDevicesNotFound: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(id = R.string.module_settings_paired_devices_not_found),
            style = AppTheme.typography.body1,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
