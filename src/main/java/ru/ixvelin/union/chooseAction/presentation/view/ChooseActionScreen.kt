/*
 * Draws a bottom-sheet panel that offers one button per object type held in the store state and
 * reports the tapped type to the caller. The outer Box pads its content by the top and bottom
 * insets and pins it to the bottom edge. Inside, a white Column with rounded top corners stacks a
 * divider, a title and the buttons.
 */
package ru.ixvelin.union.chooseAction.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets

import ru.ixvelin.union.R
import ru.ixvelin.union.chooseAction.presentation.store.ChooseActionStore
import ru.ixvelin.union.documents.domain.entity.ObjectType
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BottomSheetDivider
import ru.ixvelin.union.ui.white

/**
 * Stateless: it only reads state.types and forwards clicks, so the caller owns any reaction to a
 * choice.
 */
@Composable
fun ChooseActionScreen(
    state: ChooseActionStore.State,
    appInsets: AppInsets,
    onTypeClickListener: (ObjectType) -> Unit
) {
    AppTheme {
        // The inset values are used directly as dp, and BottomStart alignment keeps the sheet at
        // the bottom of whatever height the parent gives.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp,
                    top = appInsets.topInset.dp,
                    end = 0.dp,
                    bottom = appInsets.bottomInset.dp
                ),
            contentAlignment = Alignment.BottomStart
        ) {
            // Only the top corners are rounded and bottom padding is zero, so the sheet meets the
            // bottom inset edge flush.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        white,
                        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    )
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                BottomSheetDivider()
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.choose_action_title),
                    style = AppTheme.typography.h6
                )
                // Buttons follow the list order, each preceded by a 16dp gap; with an empty list
                // only the divider, title and spacers remain.
                for (type in state.types) {
                    Spacer(modifier = Modifier.height(16.dp))
                    // The lambda captures this iteration's type, so each button reports its own
                    // value.
                    BaseButton(
                        text = stringResource(type.textId),
                        onClick = { onTypeClickListener(type) },
                        backgroundColor = AppTheme.colors.appBarBackgroundColor,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // Closing gap so the last button does not touch the sheet's bottom edge.
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

@Preview
@Composable
fun ChooseActionScreenPreview() {
    // Feeds every ObjectType value into the state, so the preview shows a button for each one.
    ChooseActionScreen(
        state = ChooseActionStore.State(ObjectType.values().toList()),
        appInsets = AppInsets(),
        onTypeClickListener = {}
    )
}
