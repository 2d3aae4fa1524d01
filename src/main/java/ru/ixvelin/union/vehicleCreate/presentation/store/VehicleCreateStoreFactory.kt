/*
 * Builds the vehicle creation store, starting from the default list given by
 * getVehicleCreateParams. Parameter edits pass the current list and the changed param to the
 * interactor. The returned list is dispatched as Result.Params, which the reducer stores in place
 * of the old list. Create sends the current params to the interactor, then publishes GoBack or
 * ShowDetail depending on the source screen.
 */
package ru.ixvelin.union.vehicleCreate.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.selectParams.presentation.store.SelectParamsArguments
import ru.ixvelin.union.vehicleCreate.data.toParamDomain
import ru.ixvelin.union.vehicleCreate.data.getVehicleCreateParams
import ru.ixvelin.union.vehicleCreate.domain.VehicleCreateInteractor
import ru.ixvelin.union.vehicleCreate.presentation.store.VehicleCreateStore.Intent
import ru.ixvelin.union.vehicleCreate.presentation.store.VehicleCreateStore.Label
import ru.ixvelin.union.vehicleCreate.presentation.store.VehicleCreateStore.State

class VehicleCreateStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val vehicleCreateInteractor: VehicleCreateInteractor,
    private val selectParamsArguments: SelectParamsArguments?,
) {

    fun create(): VehicleCreateStore =
        object : VehicleCreateStore, Store<Intent, State, Label> by storeFactory.create(
            name = "VehicleCreateStore",
            initialState = State(getVehicleCreateParams()),
            bootstrapper = SimpleBootstrapper(Unit),
            executorFactory = ::createExecutor,
            reducer = ReducerImpl,
        ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> =
        VehicleCreateExecutor()

    /**
     * Replaces the whole list rather than merging, so every list the interactor returns must be
     * complete.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Params -> copy(params = result.params)
            }
    }

    private sealed class Result {
        data class Params(val params: List<ParamDomain>) : Result()
    }

    private inner class VehicleCreateExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {
        override suspend fun executeIntent(intent: Intent, getState: () -> State) {
            when (intent) {
                is Intent.OnBackClicked -> {
                    publish(Label.GoBack())
                }
                is Intent.OnCreateClicked -> catchException {
                    // If creation throws (the server can't be reached online), the failure goes to
                    // handleError, neither label below is published and the screen stays open.
                    val domain = vehicleCreateInteractor.createVehicle(getState().params)

                    // Opened from transit creation: hand the new vehicle back instead of showing its details
                    if (selectParamsArguments?.sourceScreen == CatalogType.TransitCreate) {
                        // The new vehicle is turned into a ParamDomain of type VEHICLE, so the
                        // caller gets it as GoBack.result.
                        publish(Label.GoBack(domain.toParamDomain(ManualType.VEHICLE)))
                    } else {
                        // Any other source, or no arguments at all, opens the created vehicle's
                        // details by its id.
                        publish(Label.ShowDetail(domain.id))
                    }
                }
                is Intent.OnParamChanged -> {
                    // Reads the state at this moment, so the change is applied to the latest
                    // stored list, not a copy taken earlier.
                    val params =
                        vehicleCreateInteractor.changeVehicleCreateParam(getState().params, intent.param)
                    dispatch(Result.Params(params))
                }
            }
        }
    }
}
