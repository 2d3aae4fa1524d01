/*
 * Wires the dismounting feature into Koin: the view model, repository, interactor and store are
 * all factories, so each lookup builds a new instance.
 */
package ru.ixvelin.union.dismountings

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.dismountings.data.DismountingRepositoryImpl
import ru.ixvelin.union.dismountings.domain.DismountingInteractor
import ru.ixvelin.union.dismountings.domain.DismountingRepository
import ru.ixvelin.union.dismountings.presentation.store.DismountingStore
import ru.ixvelin.union.dismountings.presentation.store.DismountingStoreFactory

object DismountingModule {
    val DISMOUNTING_VIEW_MODEL_QUALIFIER: StringQualifier = named("DISMOUNTING_VIEW_MODEL_QUALIFIER")
    val module = module {
        // Registered under the named qualifier, so callers must ask for BaseViewModel with
        // DISMOUNTING_VIEW_MODEL_QUALIFIER to get this one.
        factory<BaseViewModel<*, *, *>>(DISMOUNTING_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<DismountingStore>())
        }

        factory<DismountingRepository> {
            DismountingRepositoryImpl(get(), get(), get())
        }

        factory {
            DismountingInteractor(get())
        }

        factory<DismountingStore> {
            // The factory itself is discarded after create(); only the store it builds is
            // registered.
            DismountingStoreFactory(
                defaultStoreFactory(),
                get(),
                get(),
                get()
            ).create()
        }
    }
}
