/*
 * Builds an MVIKotlin store for a vehicle detail screen. On start, the bootstrapper's single Unit
 * action loads the vehicle by the id in the arguments and pushes its entity, params and info list
 * into state as Result messages. Intents publish a back label, save the stored entity with its
 * current params, or replace one param by type. The executor only emits Results, and ReducerImpl
 * alone turns them into new State copies; handleError clears loading and publishes an error label.
 */
package ru.ixvelin.union.vehiclesDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.vehicles.domain.entity.VehiclesDomain
import ru.ixvelin.union.vehiclesDetail.domain.VehiclesDetailInteractor
import ru.ixvelin.union.vehiclesDetail.presentation.store.VehiclesDetailStore.Intent
import ru.ixvelin.union.vehiclesDetail.presentation.store.VehiclesDetailStore.Intent.OnBackClicked
import ru.ixvelin.union.vehiclesDetail.presentation.store.VehiclesDetailStore.Intent.OnParamChanged
import ru.ixvelin.union.vehiclesDetail.presentation.store.VehiclesDetailStore.Intent.OnSaveClicked
import ru.ixvelin.union.vehiclesDetail.presentation.store.VehiclesDetailStore.Label
import ru.ixvelin.union.vehiclesDetail.presentation.store.VehiclesDetailStore.State

internal class VehiclesDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val vehiclesDetailInteractor: VehiclesDetailInteractor,
    private val vehiclesDetailArguments: VehiclesDetailArguments,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * The anonymous object delegates every Store member to the store from storeFactory;
     * SimpleBootstrapper(Unit) makes executeAction run with Unit at startup.
     */
    fun create(): VehiclesDetailStore =
        object : VehiclesDetailStore,
            Store<Intent, VehiclesDetailStore.State, Label> by storeFactory.create(
                name = "VehiclesDetailStore",
                initialState = VehiclesDetailStore.State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    /**
     * Each call returns a new executor; being inner, it reaches the constructor's interactors and
     * dispatchers.
     */
    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> =
        MeasurementUnitsDetailExecutor()

    /**
     * Messages from executor to reducer; each one replaces exactly one State field.
     */
    private sealed class Result {

        class Loading(
            val isLoading: Boolean
        ) : Result()

        class Domain(
            val domain: VehiclesDomain
        ) : Result()

        class Params(
            val params: List<ParamDomain>
        ) : Result()

        class ListInfo(
            val listInfo: List<ObjectInfoDomain>
        ) : Result()
    }

    private inner class MeasurementUnitsDetailExecutor :
        BaseExecutor<Intent, Unit, VehiclesDetailStore.State, Result, Label>(
            context = coreDispatchers.uiImmediate
        ) {

        override suspend fun executeAction(action: Unit, getState: () -> VehiclesDetailStore.State) {
            catchException {
                dispatch(Result.Loading(true))
                // When the interactor returns null, only the loading flag changes, so the state
                // keeps its initial entity, params and list; Loading(false) is dispatched on both
                // paths.
                vehiclesDetailInteractor.getVehiclesDetail(vehiclesDetailArguments.id)
                    ?.let { domain ->
                        dispatch(Result.Domain(domain.vehiclesDomain))
                        dispatch(Result.Params(domain.params))
                        dispatch(Result.ListInfo(domain.listInfo))
                    }
                dispatch(Result.Loading(false))
            }
        }

        override suspend fun executeIntent(intent: Intent, getState: () -> VehiclesDetailStore.State) {
            when (intent) {
                OnBackClicked -> onBackClicked()
                OnSaveClicked -> {
                    catchException {
                        // Nothing is saved until a vehicle has been loaded. Params are read from
                        // state at save time, so earlier OnParamChanged edits are included.
                        getState().domain?.let {
                            vehiclesDetailInteractor.updateVehicleDetail(
                                vehiclesDomain = it,
                                params = getState().params
                            )
                        }
                    }
                }

                is OnParamChanged -> {
                    changeParam(getState(), intent.param)
                }
            }
        }

        /**
         * The state passed in is the snapshot from when the intent arrived, taken before the
         * switch to the io dispatcher.
         */
        private suspend fun changeParam(state: State, param: ParamDomain) {
            catchException {
                withContext(coreDispatchers.io) {
                    val params = state.params
                    val changedParams = params.toMutableList()
                    // Matching is by type only, and the last match wins: for params typed [A, B,
                    // A], a new A param replaces the one at index 2. With no match the index is
                    // -1, the assignment throws, and nothing is dispatched.
                    val index =
                        params.indexOfLast { changingParamIte -> changingParamIte.type == param.type }
                    changedParams[index] = param
                    // The Result is dispatched back on the ui dispatcher, not from the io context.
                    withContext(coreDispatchers.ui) {
                        dispatch(Result.Params(changedParams))
                    }
                }
            }
        }

        private fun onBackClicked() {
            publish(Label.GoBack)
        }

        /**
         * Loading is cleared here so a failed load does not leave the loading flag set.
         */
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    private object ReducerImpl : Reducer<State, Result> {
        /**
         * copy keeps every other field, so Results can arrive in any order without erasing each
         * other.
         */
        override fun State.reduce(result: Result): State = when (result) {
            is Result.Loading -> copy(isLoading = result.isLoading)
            is Result.Domain -> copy(domain = result.domain)
            is Result.Params -> copy(params = result.params)
            is Result.ListInfo -> copy(listInfo = result.listInfo)
        }
    }
}
