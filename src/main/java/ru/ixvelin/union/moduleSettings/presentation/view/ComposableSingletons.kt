/*
 * Supplies three fixed lazy-list item bodies for the paired-devices section: a title, a spacer and
 * a not-found message. Each is a composable lambda with a LazyItemScope receiver, so it can be
 * passed straight to an item call of a LazyColumn. As vals of an object, each lambda is built once
 * and the same instance is reused on every recomposition.
 */
package ru.ixvelin.union.moduleSettings.presentation.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ru.ixvelin.union.R
import ru.ixvelin.union.design.theme.AppTheme

// Static list items of the module settings screen.
internal object ComposableSingletons {
    /**
     * Appends a colon after the localized label, so a label "X" shows as "X:".
     */
    val pairedDevicesTitle: @Composable LazyItemScope.() -> Unit = {
        Text(
            text =
                stringResource(R.string.module_settings_list_of_paired_devices) + ":",
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }

    val pairedDevicesSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    /**
     * Draws the message and then its own 24dp gap below it, so a caller needs no separate spacer
     * after this item.
     */
    val pairedDevicesNotFound: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.module_settings_paired_devices_not_found),
            modifier = Modifier.padding(horizontal = 16.dp),
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.body1,
        )
        Spacer(Modifier.height(24.dp))
    }
}
