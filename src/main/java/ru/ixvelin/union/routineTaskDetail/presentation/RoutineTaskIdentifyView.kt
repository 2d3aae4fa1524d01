/*
 * Renders the identification step of a routine task as a Compose screen that is driven entirely by
 * the store's State, with each user action sent back as an Intent through intentHandler. The
 * Scaffold's toolbar handles going back. Its bottom bar offers the camera scanner in
 * barcode-camera mode, a Next button and a reading-mode toggle. The body shows the identified
 * accounting object, or a placeholder when there is none. Next stays disabled until State holds an
 * accountingObjectDomain, so moving on to PHOTO_BEFORE requires an identified object.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import reader.ReadMode
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.Status
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskElement
import ru.ixvelin.union.ui.AccountingObjectItem
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ImageButton
import ru.ixvelin.union.ui.ReadingModeButton
import ru.ixvelin.union.ui.SmallSpacer
import ru.ixvelin.union.ui.graphite4

@Composable
fun RoutineTaskIdentifyView(
    state: RoutineTaskDetailStore.State,
    appInsets: AppInsets,
    intentHandler: (RoutineTaskDetailStore.Intent) -> Unit
) {
    // Insets are raw numbers turned into dp, so a topInset of 24 gives 24.dp of top padding and
    // keeps the bars clear of the system bars.
    Scaffold(
        modifier = Modifier.padding(
            top = appInsets.topInset.dp,
            bottom = appInsets.bottomInset.dp
        ),
        topBar = {
            BaseToolbar(
                title = stringResource(id = R.string.routine_task_identify_start),
                startImageId = R.drawable.ic_arrow_back,
                onStartImageClickListener = remember(intentHandler) {
                    { intentHandler.invoke(RoutineTaskDetailStore.Intent.OnBackElementClicked) }
                }
            )
        },
        bottomBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The camera button appears only in BARCODE_CAMERA mode; in any other mode the row
                // starts with the Next button.
                if (state.readingModeTab == ReadMode.BARCODE_CAMERA) {
                    ImageButton(
                        imageId = R.drawable.ic_camera,
                        paddings = PaddingValues(13.dp),
                        onClick = remember(intentHandler) {
                            { intentHandler.invoke(RoutineTaskDetailStore.Intent.OnOpenBarcodeScannerCamera) }
                        }
                    )
                    // The spacer sits inside the if, so no leading gap is left when the camera
                    // button is hidden.
                    Spacer(modifier = Modifier.width(8.dp))
                }

                // weight(1F) gives Next all the width left after the optional camera button, the
                // spacers and the reading-mode button.
                BaseButton(
                    text = stringResource(R.string.common_next),
                    onClick = remember(intentHandler) {
                        {
                            // remember(intentHandler) keeps the same lambda across recompositions
                            // until the handler changes. The target route is always PHOTO_BEFORE.
                            intentHandler.invoke(
                                RoutineTaskDetailStore.Intent.OnNextRouteClicked(route = RoutineTaskElement.PHOTO_BEFORE)
                            )
                        }
                    },
                    enabled = state.accountingObjectDomain != null,
                    modifier = Modifier.weight(1F)
                )
                Spacer(modifier = Modifier.width(8.dp))

                // The button only reflects readingModeTab and rfidPower; which mode comes next is
                // left to the store handling OnReadingModeClick.
                ReadingModeButton(
                    readingModeTab = state.readingModeTab,
                    onClick = remember(intentHandler) {
                        { intentHandler.invoke(RoutineTaskDetailStore.Intent.OnReadingModeClick) }
                    },
                    rfidLevel = state.rfidPower
                )
            }
        }
    ) {
        // The Scaffold's inner padding is passed down so the body is not drawn under the toolbar
        // or bottom bar.
        Content(paddingValues = it, accountingObjectDomain = state.accountingObjectDomain)
    }
}

@Composable
private fun Content(
    paddingValues: PaddingValues,
    accountingObjectDomain: AccountingObjectDomain?
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            text = stringResource(id = R.string.routine_task_identify),
            style = AppTheme.typography.body1
        )

        SmallSpacer()

        if (accountingObjectDomain != null) {
            // When status or its type is null, the cast yields a null Status, and statusText is
            // likewise null.
            AccountingObjectItem(
                accountingObject = accountingObjectDomain,
                status = accountingObjectDomain.status?.type as Status?,
                isShowBottomLine = false,
                statusText = accountingObjectDomain.status?.text
            )
        } else {
            // The Box fills the column's remaining space, so the placeholder is centred in the
            // area below the heading.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The placeholder is uppercased in code, so the string resource itself can stay in
                // normal case.
                Text(
                    text = stringResource(R.string.no_identify).uppercase(),
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body1,
                    color = graphite4
                )
            }
        }
    }
}
