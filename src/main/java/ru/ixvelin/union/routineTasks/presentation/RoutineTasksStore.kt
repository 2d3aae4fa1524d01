/*
 * Defines the MVI store contract for the routine task list: the state the fragment renders, the
 * intents the UI sends, and one-off labels for navigation and errors. Each label also implements a
 * core navigation label interface, so navigation code can react to it by that type.
 */
package ru.ixvelin.union.routineTasks.presentation

import androidx.navigation.NavDirections
import com.arkivanov.mvikotlin.core.store.Store
import com.pritatro.core.navigation.DefaultNavigationErrorLabel
import com.pritatro.core.navigation.ForwardNavigationLabel
import com.pritatro.core.navigation.GoBackNavigationLabel
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskDetailArguments
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskDomain

internal interface RoutineTasksStore :
    Store<RoutineTasksStore.Intent, RoutineTasksStore.State, RoutineTasksStore.Label> {

    /**
     * The defaults give an empty list that is not loading and has not reached its end.
     */
    data class State(
        val isLoading: Boolean = false,
        val isListEndReached: Boolean = false,
        val rotatedDates: List<String> = listOf(),
        val tasks: List<RoutineTaskView> = listOf()
    )

    sealed class Label {
        class Error(override val message: String) : Label(), DefaultNavigationErrorLabel
        object GoBack : Label(), GoBackNavigationLabel
        /**
         * directions is rebuilt on each read. It wraps the task in RoutineTaskDetailArguments, the
         * same type the fragment's result callback expects back from the detail screen.
         */
        class ShowDetail(val routineTaskDomain: RoutineTaskDomain) : Label(),
            ForwardNavigationLabel {
            override val directions: NavDirections
                get() = RoutineTasksFragmentDirections.toRoutineTaskDetail(
                    RoutineTaskDetailArguments(routineTaskDomain)
                )
        }
    }

    sealed class Intent {
        class OnDateArrowClicked(val date: String) : Intent()
        object OnBackClicked : Intent()
        class OnTaskClicked(val task: RoutineTaskView.RoutineTaskItemView) : Intent()
        object OnLoadNext : Intent()
        /**
         * The fragment sends this when the detail screen returns a result. It carries the task
         * taken from the returned arguments.
         */
        class UpdateTaskInList(val task: RoutineTaskDomain) : Intent()
    }
}
