/*
 * Draws a bottom sheet that asks the user to choose an action, with one full-width button for each
 * action in the store state. Tapping a button passes that action to the caller's listener. The
 * preview builds a sample state with two actions.
 */
package ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.view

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pritatro.core.base.AppInsets

import kotlin.collections.listOf

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectStatus
import ru.ixvelin.union.documents.domain.entity.ActionsWithIdentifyObjects
import ru.ixvelin.union.selectActionWithValuesBottomMenu.presentation.store.SelectActionWithValuesBottomMenuStore
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BottomSheetDivider
import ru.ixvelin.union.ui.white

/**
 * Stateless: it only reads the actions list from the state and reports taps through the listener,
 * so the caller owns any handling and dismissal.
 */
@Composable
fun SelectActionWithValuesBottomMenuScreen(
    state: SelectActionWithValuesBottomMenuStore.State,
    appInsets: AppInsets,
    onTypeClickListener: (ActionsWithIdentifyObjects) -> Unit
) {
    AppTheme {
        // Keeps the sheet out of the system inset areas through padding, and aligns its content to
        // the bottom-start so the column sits at the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            contentAlignment = Alignment.BottomStart
        ) {
            // Only the top two corners are rounded, so the sheet's bottom edge stays square. There
            // is no bottom padding here because the spacer after the buttons provides that gap.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(white, RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                BottomSheetDivider()
                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.choose_action),
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = AppTheme.typography.h6,
                    textAlign = TextAlign.Start
                )
                // Each button has a 16 dp spacer above it, so n actions give n spacers plus the
                // final one. An empty list leaves the title with one trailing spacer and no
                // buttons.
                state.actionsWithIdentifyObjects.forEach {
                    Spacer(Modifier.height(16.dp))
                    // Each action supplies its own string resource id, so the button label comes
                    // from the action's textId.
                    val text = stringResource(it.textId)
                    BaseButton(
                        text = text,
                        onClick = { onTypeClickListener(it) },
                        modifier = Modifier.fillMaxWidth(),
                        backgroundColor = AppTheme.colors.appBarBackgroundColor
                    )
                }
                // Bottom gap after the last button, or after the title when there are no actions.
                Spacer(Modifier.height(16.dp))
            }
        }

    }
}

@Preview(showBackground = true)
@Composable
fun SelectActionWithValuesBottomMenuScreenPreview() {
    // The preview uses default insets and a listener that does nothing. It passes accObject only
    // to build the State; this screen never reads it.
    SelectActionWithValuesBottomMenuScreen(
        state = SelectActionWithValuesBottomMenuStore.State(

            actionsWithIdentifyObjects = listOf(
                ActionsWithIdentifyObjects.OPEN_CARD,
                ActionsWithIdentifyObjects.DELETE_FROM_LIST
            ),
            accObject = AccountingObjectDomain(
                id = "1",
                model = "Широкоформатный жидкокристаллический монитор Samsung",
                status = ObjectStatus("AVAILABLE"),
                comment = null,
                marked = true,
                requiresRepair = false
            )
        ),
        appInsets = AppInsets(),
        onTypeClickListener = {}
    )
}
