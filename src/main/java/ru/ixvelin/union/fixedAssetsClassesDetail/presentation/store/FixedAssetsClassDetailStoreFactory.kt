/*
 * Builds the fixed assets class detail store, which loads one class detail at startup and handles
 * the back intent. The bootstrapper emits a single Unit action, so executeAction runs when the
 * store starts: it sets loading, fetches the detail by the id in the arguments, then clears
 * loading. Executor results flow into ReducerImpl, which copies them into State. Labels carry back
 * navigation and error text out of the store.
 */
package ru.ixvelin.union.fixedAssetsClassesDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers

import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.fixedAssetsClassesDetail.domain.FixedAssetsClassDetailInteractor
import ru.ixvelin.union.fixedAssetsClassesDetail.domain.entity.FixedAssetsClassDetailDomain
import ru.ixvelin.union.fixedAssetsClassesDetail.presentation.store.FixedAssetsClassDetailStore.Intent
import ru.ixvelin.union.fixedAssetsClassesDetail.presentation.store.FixedAssetsClassDetailStore.Label
import ru.ixvelin.union.fixedAssetsClassesDetail.presentation.store.FixedAssetsClassDetailStore.State

class FixedAssetsClassDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val interactor: FixedAssetsClassDetailInteractor,
    private val arguments: FixedAssetsClassDetailArguments,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * The anonymous object delegates every Store member to the instance built by storeFactory and
     * only adds the FixedAssetsClassDetailStore type.
     */
    fun create(): FixedAssetsClassDetailStore =
        object : FixedAssetsClassDetailStore,
            Store<Intent, State, Label> by
            storeFactory.create(
                name = "FixedAssetsClassDetailStore",
                initialState = State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl,
            ) {}

    private sealed class Result {
        class FixedAssetsClassDetail(val fixedAssetsClassDetail: FixedAssetsClassDetailDomain) :
            Result()

        class Loading(val isLoading: Boolean) : Result()
    }

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> = FixedAssetsClassDetailExecutor()

    private inner class FixedAssetsClassDetailExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(
            action: Unit,
            getState: () -> State
        ) {
            catchException {
                dispatch(Result.Loading(true))
                // A null result dispatches nothing, so the state keeps its previous detail (by
                // default an empty FixedAssetsClassDetailDomain); loading is still cleared below.
                interactor.getFixedAssetsClassDetail(arguments.id)?.let {
                    dispatch(
                        Result.FixedAssetsClassDetail(it)
                    )
                }
                dispatch(Result.Loading(false))
            }
        }

        override suspend fun executeIntent(
            intent: Intent,
            getState: () -> State
        ) = when (intent) {
            is Intent.OnBackClicked -> onBackClicked()
        }

        // GoBack is a one-off label rather than state, so a back click leaves State unchanged.
        private fun onBackClicked() {
            publish(Label.GoBack)
        }

        override fun handleError(throwable: Throwable) {
            // If the fetch throws, the Loading(false) step in executeAction is skipped, so the
            // flag is cleared here before the error text is published.
            dispatch(Result.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }

    }

    /**
     * Each Result replaces only its own field through copy; for example, Loading(false) keeps the
     * detail already set.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.FixedAssetsClassDetail ->
                    copy(
                        fixedAssetsClassDetail = result.fixedAssetsClassDetail
                    )
            }
    }
}
