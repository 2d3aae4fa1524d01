/*
 * Builds an MVIKotlin store for a malfunction detail screen, starting from the domain, info list
 * and params passed in the arguments. Intents go to an inner executor. Back publishes a navigation
 * label, a param change swaps that param into the state's list, and save sends the current domain
 * and params to the interactor. Results reach a reducer that copies the state with a new loading
 * flag or a new param list.
 */
package ru.ixvelin.union.malfunctionDetail.presentation

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.malfunctions.domain.MalfunctionInteractor
import ru.ixvelin.union.manual.ParamDomain

class MalfunctionDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val errorInteractor: ErrorInteractor,
    private val interactor: MalfunctionInteractor,
    private val args: MalfunctionDetailArguments
) {

    /**
     * The anonymous object takes its whole Store behaviour by delegation to the store built by the
     * factory, and only adds the MalfunctionDetailStore type.
     */
    fun create(): MalfunctionDetailStore = object : MalfunctionDetailStore,
        Store<MalfunctionDetailStore.Intent, MalfunctionDetailStore.State, MalfunctionDetailStore.Label> by storeFactory.create(
            name = "MalfunctionDetailStore",
            initialState = MalfunctionDetailStore.State(
                args.malfunctionDomain,
                args.malfunctionDomain.listInfo,
                params = args.malfunctionDomain.params
            ),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl
        ) {}

    private fun createExecutor(): Executor<MalfunctionDetailStore.Intent, Unit, MalfunctionDetailStore.State, Result, MalfunctionDetailStore.Label> =
        MalfunctionDetailExecutor()

    private inner class MalfunctionDetailExecutor :
        BaseExecutor<MalfunctionDetailStore.Intent, Unit, MalfunctionDetailStore.State, Result, MalfunctionDetailStore.Label>(context = coreDispatchers.uiImmediate) {
        // Each param change reads the state and dispatches the new list while holding this lock,
        // so two quick edits cannot start from the same list and lose one of them.
        private val paramMutex = Mutex()

        override suspend fun executeIntent(
            intent: MalfunctionDetailStore.Intent,
            getState: () -> MalfunctionDetailStore.State
        ) {
            when (intent) {
                MalfunctionDetailStore.Intent.OnBackClicked -> onBackClicked()
                is MalfunctionDetailStore.Intent.OnParamChanged -> paramMutex.withLock {
                    changeParam(getState(), intent.param)
                }
                MalfunctionDetailStore.Intent.OnSaveClicked -> catchException {
                    // With a null domain, nothing is saved and no label is published.
                    getState().domain?.also {
                        interactor.updateDetail(domain = it, getState().params)
                    }
                }
            }
        }

        private suspend fun changeParam(state: MalfunctionDetailStore.State, param: ParamDomain) {
            catchException {
                withContext(coreDispatchers.io) {
                    // Replace the last param of the same type with the changed one
                    val list = state.params.toMutableList()
                    // Only the last entry of that type is replaced, e.g. types [A, B, A] with a
                    // new A param → index 2. With no match, indexOfLast gives -1 and the
                    // assignment throws inside catchException, so nothing is dispatched.
                    list[list.indexOfLast { it.type == param.type }] = param
                    // The list is built on the io dispatcher, but dispatch is moved back to the ui
                    // dispatcher.
                    withContext(coreDispatchers.ui) {
                        dispatch(
                            Result.Params(list)
                        )
                    }
                }
            }
        }

        private fun onBackClicked() = publish(MalfunctionDetailStore.Label.GoBack)

        // Sets loading back to false before publishing the readable error text as a label.
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(
                MalfunctionDetailStore.Label.Error(
                    errorInteractor.getTextMessage(throwable)
                )
            )
        }
    }

    private object ReducerImpl :
        Reducer<MalfunctionDetailStore.State, Result> {
        /**
         * A pure state copy: each Result changes exactly one field and keeps the others.
         */
        override fun MalfunctionDetailStore.State.reduce(result: Result): MalfunctionDetailStore.State =
            when (result) {
                is Result.Loading -> copy(isLoading = result.isLoading)
                is Result.Params -> {
                    copy(
                        params = result.params
                    )
                }
            }
    }

    /**
     * Executor-to-reducer messages; they stay private, so only this factory can produce them.
     */
    private sealed class Result {
        class Loading(val isLoading: Boolean) : Result()
        class Params(val params: List<ParamDomain>) : Result()
    }
}
