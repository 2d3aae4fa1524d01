/*
 * Wires the reserves list into Koin. The view model wraps a store built by ReservesStoreFactory,
 * the store takes the interactor, and the interactor takes the repository. The repository, the
 * interactor and the store are registered as factories, so each resolution builds a new instance.
 */
package ru.ixvelin.union.reserves

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.reserves.data.ReservesRepositoryImpl
import ru.ixvelin.union.reserves.domain.ReservesInteractor
import ru.ixvelin.union.reserves.domain.dependencies.ReservesRepository
import ru.ixvelin.union.reserves.presentation.store.ReservesStore
import ru.ixvelin.union.reserves.presentation.store.ReservesStoreFactory

object ReservesModule {

    /**
     * The fragment passes this qualifier to its base class, so it receives this view model and not
     * another screen's.
     */
    val RESERVES_VIEW_MODEL_QUALIFIER = named("RESERVES_VIEW_MODEL")

    val module = module {
        viewModel(RESERVES_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<ReservesStore>())
        }

        factory<ReservesRepository> { ReservesRepositoryImpl(get(), get(), get(), get()) }
        factory { ReservesInteractor(get()) }

        factory<ReservesStore> {
            ReservesStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                reservesInteractor = get(),
                errorInteractor = get()
            ).create()
        }
    }
}
