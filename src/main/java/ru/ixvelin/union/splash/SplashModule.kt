/*
 * Wires the splash screen into Koin: the view model, found by its qualifier, wraps a SplashStore,
 * and each lookup of the store builds a new one through SplashStoreFactory.
 */
package ru.ixvelin.union.splash

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.splash.presentation.store.SplashStore
import ru.ixvelin.union.splash.presentation.store.SplashStoreFactory

object SplashModule {

    val SPLASH_VIEW_MODEL_QUALIFIER = named("SPLASH_VIEW_MODEL")

    val module = module {
        viewModel(SPLASH_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<SplashStore>())
        }

        // Factory scope, so every view model gets a new store of its own rather than a shared one.
        factory<SplashStore> {
            SplashStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                authTokensRepository = get(),
                manageSyncDataApi = get()
            ).create()
        }
    }
}
