/*
 * Registers the Koin definitions for the mounting-detail screen: the store, a named view model
 * wrapping it, the repository and the interactor. Every definition is a factory, so each lookup
 * builds a fresh instance and nothing is shared between screens. The fragment arguments enter
 * through the view model definition and are passed on to the store definition. All other
 * dependencies are resolved with get() from definitions registered elsewhere.
 */
package ru.ixvelin.union.mountingDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.mountingDetail.data.MountingDetailRepositoryImpl
import ru.ixvelin.union.mountingDetail.domain.MountingDetailInteractor
import ru.ixvelin.union.mountingDetail.domain.MountingDetailRepository
import ru.ixvelin.union.mountingDetail.presentation.screen.MountingDetailFragmentArgs
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStore
import ru.ixvelin.union.mountingDetail.presentation.store.MountingDetailStoreFactory

object MountingDetailModule {

    /**
     * The view model is bound under this name rather than by type alone, so callers must resolve
     * it with this qualifier plus the fragment arguments.
     */
    val MOUNTING_DETAIL_VIEW_MODEL_QUALIFIER =
        named("MOUNTING_DETAIL_VIEW_MODEL_QUALIFIER")

    val module = module {
        // The destructured parameter means the store cannot be resolved without a
        // MountingDetailFragmentArgs parameter. Of those arguments, only mountingDetailArgs
        // reaches the store factory, and create() builds a new store on every resolution.
        factory<MountingDetailStore> { (args: MountingDetailFragmentArgs) ->
            MountingDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                arguments = args.mountingDetailArgs,
                mountingDetailInteractor = get(),
                moduleSettingsInteractor = get(),
                bluetoothManager = get(),
                readerManager = get(),
                documentCreateInteractor = get(),
                scannerManager = get()
            ).create()
        }
        // The view model forwards its own args to the store lookup with parametersOf, so both are
        // built from the same argument set.
        factory(MOUNTING_DETAIL_VIEW_MODEL_QUALIFIER) { (args: MountingDetailFragmentArgs) ->
            BaseViewModel(
                store = get<MountingDetailStore> { parametersOf(args) }
            )
        }

        // Binding the implementation to the interface lets the interactor's get() for
        // mountingDetailRepository resolve here.
        factory<MountingDetailRepository> {
            MountingDetailRepositoryImpl(
                mountingSyncApi = get(),
                isOnlineModeUseCase = get(),
                accountingObjectCardSettingsRepository = get()
            )
        }

        factory<MountingDetailInteractor> {
            MountingDetailInteractor(
                mountingDetailRepository = get(),
                accountingObjectRepository = get(),
                authMainInteractor = get(),
                employeeDetailInteractor = get()
            )
        }
    }
}
