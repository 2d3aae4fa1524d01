/*
 * Koin module that builds the plants screen as a chain. The view model wraps a PlantsStore, made
 * by PlantsStoreFactory from the interactor and ErrorInteractor. The interactor wraps a
 * PlantsRepository, which takes PlantSyncApi and IsOnlineModeUseCase.
 */
package ru.ixvelin.union.plants

import com.example.union_sync_api.data.PlantSyncApi
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.plants.data.PlantsRepositoryImpl
import ru.ixvelin.union.plants.domain.PlantsInteractor
import ru.ixvelin.union.plants.domain.dependencies.PlantsRepository
import ru.ixvelin.union.plants.presentation.store.PlantsStore
import ru.ixvelin.union.plants.presentation.store.PlantsStoreFactory

object PlantsModule {
    val PLANTS_VIEW_MODEL_QUALIFIER = named("PLANTS_VIEW_MODEL")

    /**
     * With createdAtStart = false, nothing here is built when the module loads, only when first
     * asked for.
     */
    val module = module(createdAtStart = false) {
        // Resolved only through PLANTS_VIEW_MODEL_QUALIFIER; an unqualified request does not match
        // this definition.
        viewModel(PLANTS_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<PlantsStore>())
        }

        // factory gives a new instance on each get, so every store gets its own interactor and
        // repository.
        factory<PlantsRepository> {
            PlantsRepositoryImpl(
                get<CoreDispatchers>(),
                get<PlantSyncApi>(),
                get<IsOnlineModeUseCase>()
            )
        }

        factory<PlantsInteractor> {
            PlantsInteractor(
                get<PlantsRepository>(),
                get<CoreDispatchers>()
            )
        }

        // create() runs inside the factory block, so each resolution builds and returns a fresh
        // store.
        factory<PlantsStore> {
            PlantsStoreFactory(
                defaultStoreFactory(),
                get<CoreDispatchers>(),
                get<PlantsInteractor>(),
                get<ErrorInteractor>()
            ).create()
        }
    }
}
