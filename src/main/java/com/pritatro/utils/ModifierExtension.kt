/*
 * Adds a click handler to a modifier whose ripple is drawn unbounded, so it spreads beyond the
 * element's bounds instead of being clipped to them.
 */
package com.pritatro.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.clickableUnbounded(
    enabled: Boolean = true,
    onClick: () -> Unit
): Modifier = composed {
    // Remembered so the same interaction source survives recomposition, and composed gives each
    // use site its own.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = ripple(bounded = false),
        enabled = enabled,
        onClick = onClick
    )
}
