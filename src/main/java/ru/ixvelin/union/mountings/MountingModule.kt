/*
 * Registers the mountings feature in Koin: a repository, an interactor built on it, and a store
 * that a qualified BaseViewModel wraps. Every binding is a factory, so each resolution builds a
 * fresh instance and no state is shared between screens.
 */
package ru.ixvelin.union.mountings

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.mountings.data.MountingRepositoryImpl
import ru.ixvelin.union.mountings.domain.MountingInteractor
import ru.ixvelin.union.mountings.domain.MountingRepository
import ru.ixvelin.union.mountings.presentation.store.MountingStore
import ru.ixvelin.union.mountings.presentation.store.MountingStoreFactory

object MountingModule {

    val MOUNTING_VIEW_MODEL_QUALIFIER = named("MOUNTING_VIEW_MODEL_QUALIFIER")

    val module = module {

        // The qualifier separates this BaseViewModel from other BaseViewModel bindings, and each
        // request resolves its own MountingStore.
        factory(MOUNTING_VIEW_MODEL_QUALIFIER) { BaseViewModel(get<MountingStore>()) }

        // The three get() calls resolve by constructor type: IsOnlineModeUseCase, MountingSyncApi
        // and AccountingObjectCardSettingsRepository, which must be bound elsewhere.
        factory<MountingRepository> {
            MountingRepositoryImpl(
                get(), get(), get()
            )
        }

        factory { MountingInteractor(get()) }

        // create() is called inside the factory, so the binding produced is the store itself, not
        // MountingStoreFactory.
        factory {
            MountingStoreFactory(
                defaultStoreFactory(),
                get(),
                get(),
                get(),
            ).create()
        }
    }
}
