/*
 * Renders the checklist step of a routine task detail flow as a Compose screen built from the
 * store state. RoutineTaskChecklistView lays out a scaffold with a toolbar, a two-button bottom
 * bar and a body, and turns every user action into a RoutineTaskDetailStore.Intent passed to
 * intentHandler. The private Content composable shows the malfunction details of the current
 * checklist point and a status dropdown. The screen holds no state of its own, so what it shows
 * changes only when a new State arrives from the store.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.RoutineTaskChecklistPointEntity
import com.pritatro.core.base.AppInsets

import ru.ixvelin.union.R
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskElement
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.EnumDropdownFiled
import ru.ixvelin.union.ui.SmallSpacer
import ru.ixvelin.union.ui.graphite5

/**
 * Stateless entry point: it reads task, checklistEntity and checklistStatusList from state and
 * reports back only through intentHandler.
 */
@Composable
fun RoutineTaskChecklistView(
    state: RoutineTaskDetailStore.State,
    appInsets: AppInsets,
    intentHandler: (RoutineTaskDetailStore.Intent) -> Unit,
) {
    // The system inset padding goes on the Scaffold itself, so the toolbar and bottom bar both sit
    // clear of the status and navigation bars.
    Scaffold(
        modifier = Modifier.padding(
            top = appInsets.topInset.dp,
            bottom = appInsets.bottomInset.dp,
        ),
        topBar = {
            BaseToolbar(
                title = "${stringResource(R.string.routine_task)} ${state.task?.code ?: ""}",
                startImageId = R.drawable.ic_arrow_back,
                onStartImageClickListener = { intentHandler(RoutineTaskDetailStore.Intent.RouteToBaseClicked) }
            )
        },
        bottomBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both buttons take weight 1f and split the width left after padding and the
                // spacer; on a 360dp row that is 360 - 32 - 8 = 320, so each gets 160dp.
                BaseButton(
                    text = stringResource(R.string.back),
                    onClick = {
                        intentHandler(RoutineTaskDetailStore.Intent.OnBackElementClicked)
                    },
                    modifier = Modifier
                        .weight(1f)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Next sends RoutineTaskElement.CHECKLIST, which identifies this screen's element
                // in the OnNextRouteClicked intent.
                BaseButton(
                    text = stringResource(R.string.common_next),
                    onClick = {
                        intentHandler(
                            RoutineTaskDetailStore.Intent
                                .OnNextRouteClicked(RoutineTaskElement.CHECKLIST)
                        )
                    },
                    modifier = Modifier
                        .weight(1f)
                )
            }
        },
        content = { paddingValue ->
            Content(
                paddingValue,
                state.checklistEntity,
                state.checklistStatusList,
                { emum ->
                    intentHandler(
                        RoutineTaskDetailStore.Intent.OnChecklistStatusChanged(emum)
                    )
                },
                { intentHandler(RoutineTaskDetailStore.Intent.OnChecklistStatusCrossClicked) }
            )
        }
    )
}

/**
 * Takes only the checklist point, the status options and two callbacks rather than the whole
 * State, so it can be called without access to the store.
 */
@Composable
private fun Content(
    values: PaddingValues,
    entity: RoutineTaskChecklistPointEntity?,
    list: List<EnumSyncEntity>,
    onEnumChanged: (EnumSyncEntity) -> Unit,
    onCrossClicked: () -> Unit
) {
    // Applying the Scaffold's padding values keeps the body from being drawn under the toolbar and
    // bottom bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Each field goes through safe calls ending in orEmpty, so a null entity or a null
        // malfunctionSyncEntity gives blank text while the layout stays the same.
        Text(
            text = entity?.malfunctionSyncEntity?.catalogItemName.orEmpty(),
            style = AppTheme.typography.body1,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )

        SmallSpacer()
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "${stringResource(R.string.label_type_description)}:",
            color = graphite5,
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.body1,
            modifier = Modifier.padding(horizontal = 16.dp)
        )

        Text(
            text = entity?.malfunctionSyncEntity?.description.orEmpty(),
            style = AppTheme.typography.body1,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        // Each labelled field is separated from the next by a 16dp vertical gap.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "${stringResource(R.string.normative_index)}:",
            color = graphite5,
            fontWeight = FontWeight.Bold,
            style = AppTheme.typography.body1,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        // The normative index is shown as text exactly as stored, with no formatting.
        Text(
            text = entity?.malfunctionSyncEntity?.normativeIndex.orEmpty(),
            style = AppTheme.typography.body1,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.height(16.dp))

        // The dropdown shows entity?.status as its current value, which may be null, and offers
        // the entries of list as choices. A selection is forwarded as OnChecklistStatusChanged,
        // and tapping the cross sends OnChecklistStatusCrossClicked. The shown value changes only
        // after the store publishes new state.
        EnumDropdownFiled(
            enum = entity?.status,
            enums = list,
            label = stringResource(R.string.checklist_status),
            onEnumChanged = onEnumChanged,
            onCrossClicked = onCrossClicked
        )
    }
}
