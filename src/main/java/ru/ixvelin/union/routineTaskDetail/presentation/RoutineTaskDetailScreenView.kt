/*
 * Renders the routine task detail screen from a store state: a scaffold with a back toolbar, a
 * list of task parameters followed by the accounting object, and a start button. The view keeps no
 * state of its own. Each user action leaves only as an intent through intentHandler. Content
 * receives values already unwrapped from the nullable task.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.Status
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.AccountingObjectItem
import ru.ixvelin.union.ui.SelectedBaseField
import ru.ixvelin.union.ui.UnselectedBaseField
import ru.ixvelin.union.ui.graphite5

/**
 * The top and bottom inset values are applied as outer padding around the whole scaffold, each
 * converted to dp.
 */
@Composable
fun RoutineTaskDetailScreenView(
    state: RoutineTaskDetailStore.State,
    appInsets: AppInsets,
    intentHandler: (RoutineTaskDetailStore.Intent) -> Unit
) {
    // While state.task is null, the content gets a null accounting object and an empty parameter
    // list, so only the accounting object header is drawn.
    Scaffold(
        modifier = Modifier.padding(
            top = appInsets.topInset.dp,
            bottom = appInsets.bottomInset.dp
        ),
        content = {
            Content(
                paddingValues = it,
                accountingObject = state.task?.accountingObject,
                params = state.task?.params ?: emptyList()
            )
        },
        topBar = {
            BaseToolbar(
                title = stringResource(R.string.routine_task),
                startImageId = R.drawable.ic_arrow_back,
                onStartImageClickListener = remember(intentHandler) {
                    {
                        // The listener is wrapped in remember keyed on intentHandler, so the same
                        // lambda is reused across recompositions until the handler itself changes.
                        intentHandler(
                            RoutineTaskDetailStore.Intent.OnBackClicked
                        )
                    }
                },
            )
        },
        bottomBar = {
            BaseButton(
                text = stringResource(R.string.common_start),
                onClick = remember(intentHandler) {
                    {
                        // The enabled check below compares a nullable status. With no task loaded,
                        // null != "COMPLETED" is true, so the button is enabled before the task
                        // arrives.
                        intentHandler(
                            RoutineTaskDetailStore.Intent.OnStartClicked
                        )
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                // A completed task cannot be started again
                enabled = state.task?.statusId != "COMPLETED"
            )
        }
    )
}

/**
 * Lays out the parameter fields first, then a single trailing item holding the accounting object
 * section.
 */
@Composable
fun Content(
    paddingValues: PaddingValues,
    accountingObject: AccountingObjectDomain?,
    params: List<ParamDomain>
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        items(items = params) {
            val value = it.value

            // A value of only whitespace, such as " ", counts as unset and shows the unselected
            // field. Both branches pass an empty click listener.
            if (value.isNotBlank()) {
                // The cancel == true check means a null cancel hides the cross.
                SelectedBaseField(
                    label = stringResource(it.type.titleId),
                    value = value,
                    onFieldClickListener = {},
                    isCrossVisible = it.cancel == true,
                    clickable = it.isClickable
                )
            } else {
                UnselectedBaseField(
                    label = stringResource(it.type.titleId),
                    onFieldClickListener = {},
                    isMandatory = it.isMandatory,
                )
            }
        }

        // The header and the object card share one lazy item, so they are laid out together. The
        // header is shown even when there is no object.
        item {
            Text(
                text = stringResource(R.string.accounting_object),
                style = AppTheme.typography.body2,
                color = graphite5,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp)
            )

            // The status is passed only when status.type is a Status. Otherwise as? yields null.
            accountingObject?.let { accountingObject ->
                AccountingObjectItem(
                    accountingObject = accountingObject,
                    status = accountingObject.status?.type as? Status,
                )
            }
        }
    }
}
