/*
 * Keeps one composable lambda in an object so every caller reuses the same instance rather than
 * creating a new one.
 */
package ru.ixvelin.union.location.presentation.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import ru.ixvelin.union.R

object ComposableSingletonsLocationScreen {
    /**
     * A null contentDescription makes accessibility services treat the arrow as decorative.
     */
    internal val arrowIcon: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right_small),
            contentDescription = null,
            modifier = Modifier.padding(horizontal = 12.dp)
        )
    }
}
