/*
 * Wires the transit document screen into Koin: the view model, under its qualifier, asks for a
 * TransitStore with the fragment's transitArguments. That store is built anew each time by
 * TransitStoreFactory from the arguments plus the shared scanning, permission, settings and
 * interactor dependencies. The repository and interactor are factories as well, resolved by type.
 */
package ru.ixvelin.union.transit

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.transit.data.TransitRepositoryImpl
import ru.ixvelin.union.transit.domain.TransitInteractor
import ru.ixvelin.union.transit.domain.dependencies.TransitRepository
import ru.ixvelin.union.transit.presentation.store.TransitArguments
import ru.ixvelin.union.transit.presentation.store.TransitStore
import ru.ixvelin.union.transit.presentation.store.TransitStoreFactory
import ru.ixvelin.union.transit.presentation.view.TransitComposeFragmentArgs

object TransitModule {

    val TRANSIT_VIEW_MODEL_QUALIFIER = named("TRANSIT_VIEW_MODEL")

    val module = module {
        // The args are unwrapped here, so the store factory below receives TransitArguments rather
        // than the fragment args.
        viewModel(TRANSIT_VIEW_MODEL_QUALIFIER) { (args: TransitComposeFragmentArgs) ->
            BaseViewModel(get<TransitStore> { parametersOf(args.transitArguments) })
        }

        // The three positional get() calls are resolved by the constructor's parameter types.
        factory<TransitRepository> { TransitRepositoryImpl(get(), get(), get()) }
        factory { TransitInteractor(get(), get(), get(), get()) }

        // Needs a TransitArguments parameter; requesting the store without one fails at the
        // destructuring.
        factory { (arguments: TransitArguments) ->
            TransitStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                transitInteractor = get(),
                transitArguments = arguments,
                errorInteractor = get(),
                documentCreateInteractor = get(),
                selectParamsInteractor = get(),
                unionPermissionsInteractor = get(),
                rfidHandleManager = get(),
                readerManager = get(),
                moduleSettingsInteractor = get(),
                soundManager = get(),
                systemSettingsRepository = get(),
                intentHandler = get(),
                nfcReaderInteractor = get(),
                scannerManager = get()
            ).create()
        }
    }
}
