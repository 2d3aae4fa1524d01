/*
 * Builds an MVIKotlin store that loads one bookkeeping invoice detail on start and handles back
 * navigation. The SimpleBootstrapper emits a single Unit action, which the executor turns into
 * Loading(true), a call to the interactor with the argument id, an optional invoice result and
 * Loading(false). ReducerImpl copies each result into State. On failure, handleError clears
 * loading and publishes an error label carrying text from ErrorInteractor. Intents only publish
 * labels and never change state.
 */
package ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.bookkeepingInvoiceDetail.domain.BookkeepingInvoiceDetailInteractor
import ru.ixvelin.union.bookkeepingInvoiceDetail.domain.entity.BookkeepingInvoiceDetailDomain
import ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.store.BookkeepingInvoiceDetailStore.Intent
import ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.store.BookkeepingInvoiceDetailStore.Label
import ru.ixvelin.union.bookkeepingInvoiceDetail.presentation.store.BookkeepingInvoiceDetailStore.State
import ru.ixvelin.union.error.ErrorInteractor

class BookkeepingInvoiceDetailFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val interactor: BookkeepingInvoiceDetailInteractor,
    private val args: BookkeepingInvoiceDetailArguments,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * Every Store member is delegated to the instance built by storeFactory, so the anonymous
     * object only adds the BookkeepingInvoiceDetailStore type.
     */
    fun create(): BookkeepingInvoiceDetailStore =
        object : BookkeepingInvoiceDetailStore,
            Store<Intent, State, Label> by storeFactory.create(
                name = "BookkeepingInvoiceDetailStore",
                initialState = State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    /**
     * Passed as a function reference, so the store factory calls it when it needs the executor.
     */
    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> =
        BookkeepingInvoiceDetailExecutor()

    /**
     * Results are the executor's only way to change State; each one maps to a single field that
     * ReducerImpl copies.
     */
    private sealed class Result {

        class Loading(
            val isLoading: Boolean
        ) : Result()

        class BookkeepingInvoice(
            val bookkeepingInvoiceDetail: BookkeepingInvoiceDetailDomain
        ) : Result()

    }

    /**
     * Inner, so it can read the factory's interactor, args and errorInteractor; it is built on
     * coreDispatchers.uiImmediate.
     */
    private inner class BookkeepingInvoiceDetailExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        /**
         * Runs for the bootstrapper's single Unit action.
         */
        override suspend fun executeAction(action: Unit, getState: () -> State) {
            catchException {
                // Loading is raised before the request, so progress shows while it runs.
                dispatch(Result.Loading(true))
                // A null answer skips the invoice result and leaves the previous detail, which
                // starts empty, in State.
                interactor.getBookkeepingInvoiceDetail(
                    args.id
                )?.also {
                    dispatch(Result.BookkeepingInvoice(it))
                }
                // This is reached only if nothing above throws; handleError dispatches the same
                // reset on the error path.
                dispatch(Result.Loading(false))
            }
        }

        /**
         * Loading is cleared before the error label is published.
         */
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(
                Label.Error(
                    errorInteractor.getTextMessage(throwable)
                )
            )
        }

        /**
         * The when is exhaustive over the sealed Intent, so a new intent won't compile until it is
         * handled here.
         */
        override suspend fun executeIntent(intent: Intent, getState: () -> State) =
            when (intent) {
                is Intent.OnBackClicked -> onBackClicked()
            }

        private fun onBackClicked() {
            publish(Label.GoBack)
        }

    }

    /**
     * Each result copies exactly one State field and leaves the others unchanged.
     */
    private object ReducerImpl : Reducer<State, Result> {

        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(
                    isLoading = result.isLoading
                )
                is Result.BookkeepingInvoice -> copy(
                    bookkeepingInvoiceDetail = result.bookkeepingInvoiceDetail
                )
            }

    }

}
