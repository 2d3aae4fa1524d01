/*
 * Builds the MVIKotlin store behind a project detail screen. When the store starts, a single Unit
 * action makes the executor load the project whose id comes from the arguments. The reducer
 * applies each Result to State. Errors and back navigation go to the UI as labels and leave State
 * as it is, except that an error also clears the loading flag.
 */
package ru.ixvelin.union.projectDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.projectDetail.domain.ProjectDetailInteractor
import ru.ixvelin.union.projectDetail.domain.entity.ProjectDetailDomain

class ProjectDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val projectDetailInteractor: ProjectDetailInteractor,
    private val projectDetailArguments: ProjectDetailArguments,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * The `by` clause delegates every Store member to the factory-built store. Each call creates a
     * fresh store that starts from an empty State().
     */
    fun create(): ProjectDetailStore =
        object : ProjectDetailStore, Store<ProjectDetailStore.Intent, ProjectDetailStore.State, ProjectDetailStore.Label> by
        storeFactory.create(
            name = "ProjectDetailStore",
            initialState = ProjectDetailStore.State(),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    internal sealed class Result {
        data class Loading(val isLoading: Boolean) : Result()
        data class Project(val projectDetail: ProjectDetailDomain) : Result()
    }

    private object ReducerImpl : Reducer<ProjectDetailStore.State, Result> {
        /**
         * Each Result changes exactly one field and keeps the other. For example, Loading(false)
         * sets isLoading to false and leaves any projectDetail already loaded.
         */
        override fun ProjectDetailStore.State.reduce(result: Result): ProjectDetailStore.State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Project -> copy(projectDetail = result.projectDetail)
            }
    }

    private fun createExecutor(): Executor<ProjectDetailStore.Intent, Unit, ProjectDetailStore.State, Result, ProjectDetailStore.Label> =
        ProjectDetailExecutor()

    private inner class ProjectDetailExecutor :
        BaseExecutor<ProjectDetailStore.Intent, Unit, ProjectDetailStore.State, Result, ProjectDetailStore.Label>(
            coreDispatchers.uiImmediate
        ) {

        override suspend fun executeIntent(intent: ProjectDetailStore.Intent, getState: () -> ProjectDetailStore.State) {
            when(intent) {
                // Back navigation only emits a label, so State is never touched here.
                ProjectDetailStore.Intent.OnBackClicked -> onBackClicked()
            }
        }

        // Loads the project details once on start; a missing project leaves the state untouched
        override suspend fun executeAction(action: Unit, getState: () -> ProjectDetailStore.State) {
            catchException {
                // The store reports loading only while the request is in flight. If
                // getProjectDetail throws, the Loading(false) below is skipped.
                dispatch(Result.Loading(true))
                projectDetailInteractor.getProjectDetail(projectDetailArguments.id)?.let { projectDetail ->
                    dispatch(Result.Project(projectDetail = projectDetail))
                }
                dispatch(Result.Loading(false))
            }
        }

        override fun handleError(throwable: Throwable) {
            // This resets the flag that the failed load left at true, then publishes the
            // interactor's text for the throwable.
            dispatch(Result.Loading(false))
            publish(ProjectDetailStore.Label.Error(errorInteractor.getTextMessage(throwable)))
        }

        private fun onBackClicked() {
            publish(ProjectDetailStore.Label.GoBack)
        }
    }

}
