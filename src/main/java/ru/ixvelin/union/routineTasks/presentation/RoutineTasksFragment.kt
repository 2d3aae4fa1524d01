/*
 * Hosts the Compose screen for routine tasks. Each state the base fragment renders is passed to
 * RoutineTasksScreen, and user actions become store intents through accept. The fragment also
 * listens for a result from the detail screen and sends the returned task to the store as
 * UpdateTaskInList.
 */
package ru.ixvelin.union.routineTasks.presentation

import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import com.pritatro.core.base.AppInsets
import com.pritatro.core.base.BaseComposeFragment
import com.pritatro.core.navigation.FragmentResult
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskDetailArguments
import ru.ixvelin.union.routineTasks.RoutineTasksModule

internal class RoutineTasksFragment : BaseComposeFragment<RoutineTasksStore.Intent, RoutineTasksStore.State, RoutineTasksStore.Label>(
    RoutineTasksModule.ROUTINE_TASK_VIEW_MODEL_QUALIFIER
) {
    /**
     * The result callback casts its payload to RoutineTaskDetailArguments, so whatever sends this
     * result must pass that type or the cast throws.
     */
    override val fragmentResultList: List<FragmentResult>
        get() = listOf(
            FragmentResult(
                "routine task result code",
                "routine task result label",
                {
                    accept(RoutineTasksStore.Intent.UpdateTaskInList((it as RoutineTaskDetailArguments).routineTaskDomain))
                }
            )
        )

    override fun renderState(
        state: RoutineTasksStore.State,
        composeView: ComposeView,
        appInsets: AppInsets
    ) {
        // setContent runs on every renderState call and replaces the composition's content with a
        // tree built from the new state.
        composeView.setContent {
            // Keying remember on the fragment keeps the same lambda instance across
            // recompositions. Without it, the screen would get new callback objects on each
            // render.
            val onBackClick = remember(this) {
                {
                    accept(RoutineTasksStore.Intent.OnBackClicked)
                }
            }

            val onTaskClick = remember(this) {
                { task: RoutineTaskView.RoutineTaskItemView ->
                    accept(RoutineTasksStore.Intent.OnTaskClicked(task))
                }
            }

            val onLoadNext = remember(this) {
                {
                    accept(RoutineTasksStore.Intent.OnLoadNext)
                }
            }

            // The date string from the arrow tap goes to the store unchanged.
            val onDateArrowClick = remember(this) {
                { date: String ->
                    accept(RoutineTasksStore.Intent.OnDateArrowClicked(date))
                }
            }

            RoutineTasksScreen(
                state = state,
                appInsets = appInsets,
                onBackClickListener = onBackClick,
                onTaskClickListener = onTaskClick,
                onLoadNext = onLoadNext,
                onDateArrowClickListener = onDateArrowClick
            )
        }
    }
}
