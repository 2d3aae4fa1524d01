/*
 * Builds an MVIKotlin store for a measurement-unit detail screen that loads one record by the
 * argument id at startup and handles back navigation. The bootstrapper sends a single Unit action,
 * the executor asks the interactor for the record and dispatches loading and data results, and the
 * reducer copies them into State. On failure, handleError clears loading and publishes an error
 * label whose text comes from the error interactor.
 */
package ru.ixvelin.union.measurementUnitsDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.pritatro.core.base.BaseExecutor
import com.pritatro.core.base.CoreDispatchers
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.measurementUnitsDetail.domain.MeasurementUnitsDetailInteractor
import ru.ixvelin.union.measurementUnitsDetail.domain.entity.MeasurementUnitsDetailDomain
import ru.ixvelin.union.measurementUnitsDetail.presentation.store.MeasurementUnitsDetailStore.Intent
import ru.ixvelin.union.measurementUnitsDetail.presentation.store.MeasurementUnitsDetailStore.Label
import ru.ixvelin.union.measurementUnitsDetail.presentation.store.MeasurementUnitsDetailStore.State

class MeasurementUnitsDetailStoreFactory(
    private val storeFactory: StoreFactory,
    private val coreDispatchers: CoreDispatchers,
    private val measurementUnitsDetailInteractor: MeasurementUnitsDetailInteractor,
    private val measurementUnitsDetailArguments: MeasurementUnitsDetailArguments,
    private val errorInteractor: ErrorInteractor
) {

    /**
     * Each call builds a new store; the anonymous object delegates all Store behaviour to the
     * factory-made store and only adds the MeasurementUnitsDetailStore type.
     */
    fun create(): MeasurementUnitsDetailStore =
        object : MeasurementUnitsDetailStore,
            Store<Intent, State, Label> by storeFactory.create(
                name = "MeasurementUnitsDetailStore",
                initialState = State(),
                bootstrapper = SimpleBootstrapper(Unit),
                executorFactory = ::createExecutor,
                reducer = ReducerImpl
            ) {}

    private fun createExecutor(): Executor<Intent, Unit, State, Result, Label> =
        MeasurementUnitsDetailExecutor()

    private inner class MeasurementUnitsDetailExecutor :
        BaseExecutor<Intent, Unit, State, Result, Label>(coreDispatchers.uiImmediate) {

        override suspend fun executeAction(
            action: Unit,
            getState: () -> State
        ) {
            catchException {
                dispatch(Result.Loading(true))
                val measurementUnitsDetail =
                    measurementUnitsDetailInteractor.getMeasurementUnitsDetail(measurementUnitsDetailArguments.id)

                // A null record dispatches nothing, so measurementUnitsDetail keeps its previous
                // value while loading is still switched off below.
                if (measurementUnitsDetail != null) {
                    dispatch(Result.MeasurementUnitsDetail(measurementUnitsDetail))
                }
                // Skipped when the interactor throws, so the Loading(false) dispatched in
                // handleError is what clears the flag on that path.
                dispatch(Result.Loading(false))
            }
        }

        override suspend fun executeIntent(
            intent: Intent,
            getState: () -> State
        ) {
            when (intent) {
                Intent.OnBackClicked -> onBackClicked()
            }
        }

        private fun onBackClicked() {
            publish(Label.GoBack)
        }

        // Loading is cleared before the label is published, so the screen does not stay in its
        // loading state after an error.
        override fun handleError(throwable: Throwable) {
            dispatch(Result.Loading(false))
            publish(Label.Error(errorInteractor.getTextMessage(throwable)))
        }
    }

    /**
     * Each result changes one field and keeps the rest; for example, Loading(false) after a
     * successful load leaves the loaded detail in place.
     */
    private object ReducerImpl : Reducer<State, Result> {
        override fun State.reduce(result: Result): State =
            when (result) {
                is Result.Loading -> copy(
                    isLoading = result.isLoading
                )

                is Result.MeasurementUnitsDetail -> copy(
                    measurementUnitsDetail = result.measurementUnitsDetail
                )
            }
    }

    /**
     * Results are private to this factory, so only this executor can change State.
     */
    private sealed class Result {
        class Loading(val isLoading: Boolean) : Result()
        class MeasurementUnitsDetail(val measurementUnitsDetail: MeasurementUnitsDetailDomain) :
            Result()
    }
}
