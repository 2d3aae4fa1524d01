/*
 * Registers the store detail screen's Koin definitions, all as factories, so every lookup builds
 * new instances. A view model lookup carries the fragment arguments down to the store. The store's
 * factory uses the interactor, which uses the repository built from dispatchers, the sync API and
 * the online-mode check.
 */
package ru.ixvelin.union.storesDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import ru.ixvelin.union.storesDetail.data.StoresDetailRepositoryImpl
import ru.ixvelin.union.storesDetail.domain.StoresDetailInteractor
import ru.ixvelin.union.storesDetail.domain.dependencies.StoresDetailRepository
import ru.ixvelin.union.storesDetail.presentation.store.StoresDetailStore
import ru.ixvelin.union.storesDetail.presentation.store.StoresDetailStoreFactory
import ru.ixvelin.union.storesDetail.presentation.view.StoresDetailComposeFragmentArgs

object StoresDetailModule {

    // Must be initialized before the module, whose definitions reference it
    val STORES_DETAIL_VIEW_MODEL_QUALIFIER: StringQualifier = named("STORES_DETAIL_VIEW_MODEL")

    val module: Module = org.koin.dsl.module {
        // Resolving this needs the qualifier plus parametersOf with the fragment arguments, which
        // the lambda destructures as its first parameter.
        factory(STORES_DETAIL_VIEW_MODEL_QUALIFIER) { (args: StoresDetailComposeFragmentArgs) ->
            val store = get<StoresDetailStore> { parametersOf(args) }
            BaseViewModel(store)
        }

        factory<StoresDetailRepository> {
            StoresDetailRepositoryImpl(
                coreDispatchers = get(),
                syncApi = get(),
                isOnlineModeUseCase = get(),
            )
        }

        factory {
            StoresDetailInteractor(
                repository = get(),
                coreDispatchers = get(),
            )
        }

        // create() runs on each resolution, so every view model wraps its own store seeded with
        // arguments.storesDetailArguments.
        factory<StoresDetailStore> { (arguments: StoresDetailComposeFragmentArgs) ->
            StoresDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                storesDetailInteractor = get(),
                storesDetailArguments = arguments.storesDetailArguments,
                errorInteractor = get(),
            ).create()
        }
    }
}
