/*
 * Draws the routine task detail screen from the store's State. It picks one step view from the
 * most recent entry in the route list, then overlays a yes/no dialog when the state asks for one.
 * Both photo steps use the same view and differ only in the bottom button label. Every user action
 * goes out through intentHandler as an Intent, and the screen keeps no state of its own.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.pritatro.core.base.AppInsets
import ru.ixvelin.union.R
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskElement
import ru.ixvelin.union.routineTaskDetail.presentation.RoutineTaskDetailStore.Intent
import ru.ixvelin.union.routineTaskDetail.presentation.RoutineTaskDetailStore.State
import ru.ixvelin.union.design.theme.AppTheme
import ru.ixvelin.union.ui.ConfirmAlertDialog

@Composable
fun RoutineTaskDetailScreen(
    state: State,
    appInsets: AppInsets,
    intentHandler: (Intent) -> Unit
) = AppTheme {
    // Only the last route decides the view, so the list acts as a back stack. An empty list gives
    // null and falls to the else branch, which sends OnBackClicked.
    when (state.taskElementRouts.lastOrNull()) {
        RoutineTaskElement.BASE ->
            RoutineTaskDetailScreenView(
                state = state,
                appInsets = appInsets,
                intentHandler = intentHandler
            )
        // The photo-before step labels its button "next" because another step follows it.
        RoutineTaskElement.PHOTO_BEFORE ->
            RoutineTaskPhotoView(
                state = state,
                appInsets = appInsets,
                bottomTextButton = stringResource(R.string.common_next),
                intentHandler = intentHandler
            )
        // The photo-after step is the last one, so the same view labels its button "finish task".
        RoutineTaskElement.PHOTO_AFTER ->
            RoutineTaskPhotoView(
                state = state,
                appInsets = appInsets,
                bottomTextButton = stringResource(R.string.finish_task),
                intentHandler = intentHandler
            )
        RoutineTaskElement.CHECKLIST ->
            RoutineTaskChecklistView(
                state = state,
                appInsets = appInsets,
                intentHandler = intentHandler
            )
        RoutineTaskElement.IDENTIFY_ACCOUNTING_OBJECT ->
            RoutineTaskIdentifyView(
                state = state,
                appInsets = appInsets,
                intentHandler = intentHandler
            )
        else ->
            intentHandler(Intent.OnBackClicked)
    }

    // The dialog is composed after the step view, so it is drawn on top of it. Only SHOW_INFO
    // shows a dialog; any other value shows nothing.
    when (state.dialog) {
        // The "yes" action sends OnFinishTaskHasDefectClicked, and the onDismiss callback sends
        // OnCreateQuickTask.
        AlertType.SHOW_INFO -> ConfirmAlertDialog(
            confirmTextRes = R.string.common_yes,
            dismissTextRes = R.string.common_no,
            textRes = R.string.dialog_routine_task_defect,
            onConfirmClick = {
                intentHandler(Intent.OnFinishTaskHasDefectClicked)
            }, onDismiss = {
                intentHandler(Intent.OnCreateQuickTask)
            }
        )
        else -> {}
    }
}
