/*
 * Wires the measurement units screen into Koin. The view model wraps a store built by its factory.
 * Unlike the label type screens, the store reaches its repository through an interactor. The
 * repository reads through the sync API with the online mode flag.
 */
package ru.ixvelin.union.measurementUnits

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.measurementUnits.data.MeasurementUnitsRepositoryImpl
import ru.ixvelin.union.measurementUnits.domain.MeasurementUnitsInteractor
import ru.ixvelin.union.measurementUnits.domain.dependencies.MeasurementUnitsRepository
import ru.ixvelin.union.measurementUnits.presentation.store.MeasurementUnitsStore
import ru.ixvelin.union.measurementUnits.presentation.store.MeasurementUnitsStoreFactory

object MeasurementUnitsModule {

    val MEASUREMENTUNITS_VIEW_MODEL_QUALIFIER = named("MEASUREMENTUNITS_VIEW_MODEL")

    val module = module {
        viewModel(MEASUREMENTUNITS_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<MeasurementUnitsStore>())
        }

        // Bound to the repository interface, so the interactor's get() resolves this
        // implementation.
        factory<MeasurementUnitsRepository> {
            MeasurementUnitsRepositoryImpl(
                coreDispatchers = get(),
                measurementUnitsSyncApi = get(),
                isOnlineModeUseCase = get()
            )
        }

        // Bound by its own class, so the store factory's get() finds it by type. Being a factory,
        // it makes a new interactor and repository for each injection.
        factory {
            MeasurementUnitsInteractor(
                repository = get(),
                coreDispatchers = get()
            )
        }

        // Each request builds a new store and calls create() at once, so the binding yields the
        // store itself.
        factory<MeasurementUnitsStore> {
            MeasurementUnitsStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                measurementUnitsInteractor = get(),
                errorInteractor = get()
            ).create()
        }
    }
}
