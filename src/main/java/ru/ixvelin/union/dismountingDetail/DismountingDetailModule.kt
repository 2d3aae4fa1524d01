/*
 * Koin wiring for the dismounting detail screen. A view model resolved under the qualifier below
 * wraps a store, and the store is built by DismountingDetailStoreFactory from the screen arguments
 * and the dismounting interactor. The interactor depends on the repository binding. The caller
 * must pass MountingDetailFragmentArgs as the first injection parameter. The view model forwards
 * it to the store definition, which reads it again at index 0. Every definition is a factory, so
 * each resolution builds fresh instances.
 */
package ru.ixvelin.union.dismountingDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.dismountingDetail.data.DismountingDetailRepositoryImpl
import ru.ixvelin.union.dismountingDetail.domain.DismountingDetailInteractor
import ru.ixvelin.union.dismountingDetail.domain.DismountingDetailRepository
import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStore
import ru.ixvelin.union.dismountingDetail.presentation.store.DismountingDetailStoreFactory
import ru.ixvelin.union.mountingDetail.presentation.screen.MountingDetailFragmentArgs
import org.koin.core.parameter.parametersOf

object DismountingDetailModule {

    /**
     * Callers must use this qualifier to get the dismounting view model, since the factory is
     * registered under it rather than by type alone.
     */
    val DISMOUNTING_DETAIL_VIEW_MODEL_QUALIFIER =
        named("DISMOUNTING_DETAIL_VIEW_MODEL_QUALIFIER")

    val module = module {

        factory(DISMOUNTING_DETAIL_VIEW_MODEL_QUALIFIER) { param ->
            val args: MountingDetailFragmentArgs = param.elementAt(0, MountingDetailFragmentArgs::class)
            BaseViewModel(
                store = get<DismountingDetailStore> { parametersOf(args) }
            )
        }

        // The implementation is bound to the domain interface, so the interactor's get() for the
        // repository receives it.
        factory<DismountingDetailRepository> {
            DismountingDetailRepositoryImpl(
                dismountingSyncApi = get(),
                isOnlineModeUseCase = get(),
                accountingObjectCardSettingsRepository = get(),
            )
        }

        factory {
            DismountingDetailInteractor(
                dismountingDetailRepository = get(),
                accountingObjectRepository = get(),
                authMainInteractor = get(),
                employeeDetailInteractor = get(),
            )
        }

        factory<DismountingDetailStore> { param ->
            val args: MountingDetailFragmentArgs = param.elementAt(0, MountingDetailFragmentArgs::class)
            // Only the mountingDetailArgs field of the fragment arguments reaches the store.
            // create() runs right away, so each resolution produces a separate store.
            DismountingDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                errorInteractor = get(),
                arguments = args.mountingDetailArgs,
                dismountingDetailInteractor = get(),
                moduleSettingsInteractor = get(),
                bluetoothManager = get(),
                readerManager = get(),
                documentCreateInteractor = get(),
                scannerManager = get(),
            ).create()
        }
    }

}
