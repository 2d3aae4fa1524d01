/*
 * Submits a quick task built from the store's current state and the factory's launch arguments,
 * wraps the call in Submitting results, and on a non-null result publishes a confirmation message
 * and then a label to open the created task.
 */
package ru.ixvelin.union.quickTaskCreate.presentation.store

import ru.ixvelin.union.R
import ru.ixvelin.union.quickTaskCreate.presentation.store.QuickTasksCreateStoreFactory.QuickTaskCreateExecutor

class CreateTaskAction(
    private val getState: () -> QuickTasksCreateStore.State,
    private val executor: QuickTaskCreateExecutor,
    private val factory: QuickTasksCreateStoreFactory,
) {
    suspend operator fun invoke() {
        val state = getState()
        // Without both an accounting object and a selected place, nothing is submitted and no
        // Submitting result is dispatched.
        val accountingObject = state.accountingObject ?: return
        val place = state.selectedPlace ?: return

        // Skips the call while an earlier submission has not yet cleared the flag.
        if (state.isSubmitting) {
            return
        }

        executor.dispatch(QuickTasksCreateStoreFactory.Result.Submitting(isSubmitting = true))
        val createdQuickTask = try {
            factory.quickTaskCreateInteractor.createQuickTask(
                creator = state.creator,
                accountingObject = accountingObject,
                place = place,
                malfunctionSeverity = state.selectedMalfunctionSeverity,
                comment = state.comment,
                photoPaths = state.photoPaths,
                baseRoutineTaskId = factory.createQuickTaskArguments?.baseRoutineTaskId,
                baseRoutineTaskCode = factory.createQuickTaskArguments?.baseRoutineTaskCode,
                baseRoutineTaskCreationDate = factory.createQuickTaskArguments?.baseRoutineTaskCreationDate,
                baseInspectionId = factory.createQuickTaskArguments?.baseInspectionId,
            )
        } finally {
            // Runs even when createQuickTask throws, so the flag is cleared and later submissions
            // are not blocked; the exception still propagates.
            executor.dispatch(QuickTasksCreateStoreFactory.Result.Submitting(isSubmitting = false))
        }

        // A null result publishes no label.
        if (createdQuickTask != null) {
            executor.publish(
                QuickTasksCreateStore.Label.ShowMessage(
                    factory.errorInteractor.getMessageByResId(
                        R.string.quick_task_common_confirm_save_text,
                    ),
                ),
            )
            executor.publish(
                QuickTasksCreateStore.Label.OpenQuickTask(
                    quickTask = createdQuickTask,
                ),
            )
        }
    }
}
