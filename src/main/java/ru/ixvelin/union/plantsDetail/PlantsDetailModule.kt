/*
 * Wires the plants detail screen into Koin. The qualified view model factory takes the fragment
 * args and passes them on to resolve a store. The store is built by `PlantsDetailStoreFactory`
 * from the dispatchers, the interactor, the error interactor and the args'
 * `plantsDetailArguments`. The repository combines dispatchers, the sync API and the online-mode
 * use case. Every binding is a `factory`, so each resolution creates fresh instances and no store
 * or repository is shared between screens.
 */
package ru.ixvelin.union.plantsDetail

import com.example.union_sync_api.data.PlantSyncApi
import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.base.CoreDispatchers
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.error.ErrorInteractor
import ru.ixvelin.union.plantsDetail.data.PlantsDetailRepositoryImpl
import ru.ixvelin.union.plantsDetail.domain.PlantsDetailInteractor
import ru.ixvelin.union.plantsDetail.domain.dependencies.PlantsDetailRepository
import ru.ixvelin.union.plantsDetail.presentation.store.PlantsDetailStore
import ru.ixvelin.union.plantsDetail.presentation.store.PlantsDetailStoreFactory
import ru.ixvelin.union.plantsDetail.presentation.view.PlantsDetailComposeFragmentArgs

object PlantsDetailModule {

    /**
     * Resolving the view model needs this qualifier plus the fragment args as a parameter; an
     * unqualified lookup does not reach this binding.
     */
    val PLANTS_DETAIL_VIEW_MODEL_QUALIFIER = named("PLANTS_DETAIL_VIEW_MODEL")

    val module = module {
        factory(PLANTS_DETAIL_VIEW_MODEL_QUALIFIER) { (args: PlantsDetailComposeFragmentArgs) ->
            val store = get<PlantsDetailStore> { parametersOf(args) }
            BaseViewModel(store)
        }

        factory<PlantsDetailRepository> { 
            PlantsDetailRepositoryImpl(
                get<CoreDispatchers>(),
                get<PlantSyncApi>(),
                get<IsOnlineModeUseCase>()
            ) 
        }

        factory<PlantsDetailInteractor> {
            PlantsDetailInteractor(get(), get())
        }

        // Resolving the store without a parameter fails the args destructuring.
        factory<PlantsDetailStore> { (args: PlantsDetailComposeFragmentArgs) ->
            PlantsDetailStoreFactory(
                defaultStoreFactory(),
                get<CoreDispatchers>(),
                get<PlantsDetailInteractor>(),
                args.plantsDetailArguments,
                get<ErrorInteractor>()
            ).create()
        }
    }
}
