/*
 * Registers the measurement-units detail screen with Koin. A lookup by the view-model qualifier
 * builds the whole chain: a BaseViewModel wraps a store, and MeasurementUnitsDetailStoreFactory
 * builds that store from the fragment's navigation args, an interactor, a repository and the error
 * interactor. Every definition is a factory, so each lookup creates fresh instances, and the
 * module is not started eagerly.
 */
package ru.ixvelin.union.measurementUnitsDetail

import com.example.union_sync_api.data.MeasurementUnitsSyncApi
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.measurementUnitsDetail.data.MeasurementUnitsDetailRepositoryImpl
import ru.ixvelin.union.measurementUnitsDetail.domain.MeasurementUnitsDetailInteractor
import ru.ixvelin.union.measurementUnitsDetail.domain.dependencies.MeasurementUnitsDetailRepository
import ru.ixvelin.union.measurementUnitsDetail.presentation.store.MeasurementUnitsDetailStore
import ru.ixvelin.union.measurementUnitsDetail.presentation.store.MeasurementUnitsDetailStoreFactory
import ru.ixvelin.union.measurementUnitsDetail.presentation.view.MeasurementUnitsDetailComposeFragmentArgs

object MeasurementUnitsDetailModule {

    /**
     * Callers must ask with this qualifier to get this screen's BaseViewModel, because the
     * definition below is registered under it.
     */
    val MEASUREMENTUNITSDETAIL_VIEW_MODEL_QUALIFIER = named("MEASUREMENTUNITSDETAIL_VIEW_MODEL")

    val module = module(createdAtStart = false) {
        // The args must be passed with parametersOf at lookup, and they are forwarded unchanged to
        // the store definition.
        factory(MEASUREMENTUNITSDETAIL_VIEW_MODEL_QUALIFIER) { (args: MeasurementUnitsDetailComposeFragmentArgs) ->
            BaseViewModel(get<MeasurementUnitsDetailStore>{parametersOf(args)})
        }

        // Bound to the interface type so that the interactor's
        // get<MeasurementUnitsDetailRepository>() resolves here.
        factory<MeasurementUnitsDetailRepository> {
            MeasurementUnitsDetailRepositoryImpl(
                get<MeasurementUnitsSyncApi>(),
                get<IsOnlineModeUseCase>()
            )
        }

        factory {
            MeasurementUnitsDetailInteractor(
                get<MeasurementUnitsDetailRepository>(),
                get<CoreDispatchers>()
            )
        }

        // Only measurementUnitsDetailArguments is read from the args, and create() runs on every
        // resolution, so two view models never share a store.
        factory<MeasurementUnitsDetailStore> { (args: MeasurementUnitsDetailComposeFragmentArgs) ->
            val arguments = args.measurementUnitsDetailArguments

            MeasurementUnitsDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get<CoreDispatchers>(),
                measurementUnitsDetailInteractor = get<MeasurementUnitsDetailInteractor>(),
                measurementUnitsDetailArguments = arguments,
                errorInteractor = get<ErrorInteractor>()
            ).create()

        }
    }
}
