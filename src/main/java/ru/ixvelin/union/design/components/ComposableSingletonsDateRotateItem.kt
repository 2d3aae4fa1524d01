package ru.ixvelin.union.design.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Two items stacked with 8dp between them, inside 12dp padding.
 */
internal val dateRotateItemLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // An expanded item placed above a collapsed one so both states can be compared. The
            // date texts are fixed strings and are not computed from the current date.
            DateRotateItem(
                dateUi = "Сегодня, 21 сентября",
                expanded = true,
                onArrowClick = {},
            )
            DateRotateItem(
                dateUi = "20 сентября 2026",
                expanded = false,
                onArrowClick = {},
            )
        }
    }
