/*
 * Draws a SyncAllStore.State in a Scaffold padded by the app's insets: a toolbar with a close
 * icon, a bottom bar of actions, and a scrolling list of details, with an error dialog over them.
 * It keeps no state of its own; each tap goes out through a callback, and what is shown changes
 * only when a new state comes in.
 */
package ru.ixvelin.union.syncAll.presentation.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.union_sync_api.entity.SyncEvent
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.syncAll.presentation.store.SyncAllStore
import ru.ixvelin.union.ui.BaseButton
import ru.ixvelin.union.ui.BaseToolbar
import ru.ixvelin.union.ui.ButtonWithLoader
import ru.ixvelin.union.ui.ExpandedInfoField
import ru.ixvelin.union.ui.InfoDialog
import ru.ixvelin.union.ui.TextButton

/**
 * The sync's counters, its result once it finishes, and its log and errors on demand. While it
 * runs, the sync button shows a loader; once it finishes, the finish button goes on to the menu.
 */
@Composable
fun SyncAllScreen(
    state: SyncAllStore.State,
    appInsets: AppInsets,
    onBackClick: () -> Unit,
    onFinishClick: () -> Unit,
    changeShowLog: () -> Unit,
    changeShowError: () -> Unit,
    onSyncButtonsClick: () -> Unit,
    onDismissDialog: () -> Unit,
    onChangeAccountClick: () -> Unit
) {
    AppTheme {
        Scaffold(
            modifier = Modifier.padding(top = appInsets.topInset.dp, bottom = appInsets.bottomInset.dp),
            topBar = {
                BaseToolbar(
                    title = stringResource(R.string.sync),
                    startImageId = R.drawable.ic_cross,
                    onStartImageClickListener = onBackClick
                )
            },
            bottomBar = {
                Column(modifier = Modifier.padding(16.dp)) {
                    // Finish appears only once the sync has finished, whether it succeeded or not.
                    if (state.isSyncFinished) {
                        BaseButton(
                            text = stringResource(R.string.common_finish),
                            onClick = onFinishClick,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                    // A sync that failed can be run again.
                    if (!state.isSyncFinished || !state.isSyncSuccess) {
                        // Disabled while loading, so it takes no taps while the sync runs. For
                        // example, finished and failed shows both Finish and Sync, while finished
                        // and successful shows only Finish.
                        ButtonWithLoader(
                            onClick = onSyncButtonsClick,
                            modifier = Modifier.fillMaxWidth(),
                            isEnabled = !state.isLoading,
                            isLoading = state.isLoading
                        ) { Text(text = stringResource(R.string.sync).uppercase(), color = AppTheme.colors.onBrand) }
                    }
                    // The account change is offered in every state, even while a sync runs.
                    TextButton(text = stringResource(R.string.auth_main_user_change), onClick = onChangeAccountClick)
                }
            }
        ) { paddingValues ->
            LazyColumn(modifier = Modifier.padding(paddingValues)) {
                item {
                    ExpandedInfoField(label = stringResource(R.string.common_old_data_sync), value = state.lastSyncDate)
                    // Counters read done / total, so 120 of 500 imported shows as 120 / 500;
                    // import is listed before export.
                    ExpandedInfoField(
                        label = stringResource(R.string.sync_all_download_current_table),
                        value = "${state.syncedCountImport} / ${state.allCountImport}"
                    )
                    ExpandedInfoField(
                        label = stringResource(R.string.sync_all_upload_current_table),
                        value = "${state.syncedCountExport} / ${state.allCountExport}"
                    )
                }
                // The result line appears only after the sync finishes: success gets the success
                // text and colour, anything else gets the error text in the danger colour.
                if (state.isSyncFinished) item {
                    Text(
                        text = stringResource(if (state.isSyncSuccess) R.string.sync_all_success else R.string.sync_all_error),
                        color = if (state.isSyncSuccess) AppTheme.colors.success else AppTheme.colors.danger,
                        style = AppTheme.typography.body1,
                        modifier = Modifier.padding(16.dp)
                    )
                }
                item(content = ComposableSingletonsSyncAllScreen.spacerItem)
                item {
                    TextButton(
                        text = stringResource(if (state.isShowLog) R.string.sync_all_hide_log else R.string.sync_all_show_log),
                        onClick = changeShowLog
                    )
                }
                // The full log is listed only while isShowLog is set; the toggle above switches
                // its own label along with it.
                if (state.isShowLog) items(state.syncEvents) { SyncEventText(it) }
                item {
                    TextButton(
                        text = stringResource(if (state.isShowErrors) R.string.sync_all_hide_errors else R.string.sync_all_show_errors),
                        onClick = changeShowError
                    )
                }
                // The errors come from errorSyncEvents, a list kept apart from the log, and have
                // their own toggle.
                if (state.isShowErrors) items(state.errorSyncEvents) { SyncEventText(it) }
            }
        }
        // Any non-null syncError opens the dialog with that text as its title; dismissing only
        // calls onDismissDialog, so the dialog stays up until a new state clears the error.
        state.syncError?.let {
            InfoDialog(title = it, confirmButtonText = stringResource(R.string.common_ok), onDismiss = onDismissDialog)
        }
    }
}

/**
 * One log line: the event's name, followed by " · " and the duration for measured events, coloured
 * as danger for errors. A measured event named Users with duration d reads "Users · d"; any other
 * event shows only its name.
 */
@Composable
private fun SyncEventText(event: SyncEvent) {
    val duration = (event as? SyncEvent.Measured)?.duration?.let { " · $it" }.orEmpty()
    Text(
        text = event.name + duration,
        color = if (event is SyncEvent.Error) AppTheme.colors.danger else AppTheme.colors.textPrimary,
        style = AppTheme.typography.body2,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
    )
}
