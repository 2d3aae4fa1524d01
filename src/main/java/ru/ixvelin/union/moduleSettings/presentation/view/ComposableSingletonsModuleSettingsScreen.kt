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
    /**
     * Stateless 24 dp vertical gap, so one shared instance serves every composition.
     */
    val lambda1868041399: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }

    /**
     * Header text with a colon appended to the resource string, inset 16 dp on both sides.
     */
    val lambda1396365031: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(id = R.string.module_settings_list_of_paired_devices) + ":"
        )
    }

    val lambda2066871276: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * Empty-state message in bold body1, followed by its own 24 dp gap below.
     */
    val lambda307009731: @Composable LazyItemScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(id = R.string.module_settings_paired_devices_not_found),
            style = AppTheme.typography.body1,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}
