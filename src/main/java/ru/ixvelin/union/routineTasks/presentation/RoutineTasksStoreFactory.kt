/*
 * Builds an MVIKotlin store for a list of routine tasks. The bootstrapper fires one Unit action at
 * creation, and the executor turns it into a first-page fetch from the interactor. The same
 * executor handles intents: it dispatches Result values, which ReducerImpl copies into State, and
 * publishes Labels for going back, opening a detail and showing error text. Later pages go through
 * a Paginator whose callbacks dispatch the same Result types, so the initial load and later pages
 * both replace State.tasks with the list they deliver.
 */
package ru.ixvelin.union.routineTasks.presentation

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.utils.paging.Paginator
import com.pritatro.utils.resolveItem
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.routineTaskDetail.domain.RoutineTaskDomain
import ru.ixvelin.union.routineTasks.domain.RoutineTasksInteractor
import ru.ixvelin.union.routineTasks.presentation.RoutineTasksStore.Intent
import ru.ixvelin.union.routineTasks.presentation.RoutineTasksStore.Label
import ru.ixvelin.union.routineTasks.presentation.RoutineTasksStore.State

internal class RoutineTasksStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    val routineTasksInteractor: RoutineTasksInteractor,
) {

    /**
     * Each call builds a new store, and the anonymous object delegates every Store member to it
     * while exposing the RoutineTasksStore type.
     */
    fun create(): RoutineTasksStore =
        object : RoutineTasksStore, Store<Intent, State, Label> by storeFactory.create(
            name = "RoutineTasksStore",
            initialState = State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    /**
     * Passed as a function reference, so the store factory calls it to obtain an executor, and
     * each call returns a new one.
     */
    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = RoutineTasksExecutor()

    /**
     * An inner class, so it reaches the factory's interactors and dispatchers, and it runs on
     * coreDispatchers.uiImmediate.
     */
    inner class RoutineTasksExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                // Loading(true) is dispatched before the fetch so State.isLoading is set while the
                // first page loads.
                dispatch(Result.Loading(true))
                try {
                    val tasks = routineTasksInteractor.getAll(0, Paginator.PAGE_SIZE)
                    dispatch(Result.RoutineTasks(tasks))
                } finally {
                    dispatch(Result.Loading(false))
                }
            }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                Intent.OnBackClicked -> publish(Label.GoBack)
                is Intent.OnLoadNext -> pagination.onLoadNext { getAll(it) }
                is Intent.OnTaskClicked -> openRoutineTask(intent.task)
                is Intent.UpdateTaskInList -> updateTaskList(intent.task, getState)
                is Intent.OnDateArrowClicked -> newRotateDate(getState().rotatedDates, intent.date)
            }
        }

        private suspend fun updateTaskList(
            task: RoutineTaskDomain,
            state: () -> State,
        ) {
            catchException {
                // State is read only when this block runs, so the interactor receives the tasks as
                // they are at that moment.
                val updatedList = routineTasksInteractor.updateTaskList(task, state().tasks)
                dispatch(Result.RoutineTasks(updatedList))
            }
        }

        // Loaded pages, errors, loading state and the end of the list are forwarded to the store
        private val pagination: Paginator<RoutineTaskView> = Paginator(
            onSuccess = { list -> dispatch(Result.RoutineTasks(list)) },
            onError = { it?.let(::handleError) },
            onLoadUpdate = { state -> dispatch(Result.Loading(state)) },
            onEndReached = { dispatch(Result.IsListEndReached(true)) },
        )

        // kotlin.Result is fully qualified to avoid the nested Result class, and runCatching hands
        // the paginator failures as values instead of thrown exceptions.
        private suspend fun getAll(offset: Long = 0): kotlin.Result<List<RoutineTaskView>> {
            return runCatching {
                routineTasksInteractor.getAll(offset = offset, limit = Paginator.PAGE_SIZE)
            }
        }

        // The published label carries only the text that ErrorInteractor produces for the
        // throwable.
        override fun handleError(throwable: Throwable) {
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        private fun newRotateDate(rotatedDates: List<String>, newDate: String) {
            // toMutableList makes a new list, so the list held by the current State is not changed
            // in place.
            val updatedDates = rotatedDates.toMutableList().resolveItem(
                item = newDate,
            )
            dispatch(Result.RotatedDate(updatedDates))
        }

        private suspend fun openRoutineTask(task: RoutineTaskView.RoutineTaskItemView) {
            publish(Label.ShowDetail(task.toDomain()))
        }
    }

    private object ReducerImpl : Reducer<State, Result> {
        /**
         * Each Result sets exactly one State field, and copy carries the other fields over
         * unchanged.
         */
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.IsListEndReached -> copy(isListEndReached = result.isListEndReached)
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.RoutineTasks -> copy(tasks = result.tasks)
                is Result.RotatedDate -> copy(rotatedDates = result.rotatedDates)
            }
    }

    /**
     * These messages pass only from the executor to the reducer, while anything meant for the view
     * goes out as a Label.
     */
    sealed class Result {
        class Loading(
            val isLoading: Boolean
        ) : Result()

        class RoutineTasks(
            val tasks: List<RoutineTaskView>
        ) : Result()

        class IsListEndReached(
            val isListEndReached: Boolean,
        ) : Result()

        class RotatedDate(
            val rotatedDates: List<String>,
        ) : Result()
    }

}
