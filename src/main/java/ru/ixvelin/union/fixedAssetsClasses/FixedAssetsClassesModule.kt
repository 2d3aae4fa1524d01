/*
 * Registers the fixed-assets-classes screen with Koin: a qualified view model wrapping a
 * FixedAssetsClassesStore, plus the repository, interactor and store that feed it. Each get()
 * resolves by type from this module or another one. So the view model pulls the store, the store
 * factory pulls the interactor, and the interactor pulls the repository bound here.
 */
package ru.ixvelin.union.fixedAssetsClasses

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.fixedAssetsClasses.data.FixedAssetsClassesRepositoryImpl
import ru.ixvelin.union.fixedAssetsClasses.domen.FixedAssetsClassesInteractor
import ru.ixvelin.union.fixedAssetsClasses.domen.dependencies.FixedAssetsClassRepository
import ru.ixvelin.union.fixedAssetsClasses.presentation.store.FixedAssetsClassesStore
import ru.ixvelin.union.fixedAssetsClasses.presentation.store.FixedAssetsClassesStoreFactory

object FixedAssetsClassesModule {

    val FIXED_ASSETS_CLASSES_VIEW_MODEL_QUALIFIER = named("FIXED_ASSETS_CLASSES_VIEW_MODEL")

    val module = module {
        // The view model is registered under a name, so it must be requested with this same
        // qualifier, not by type alone.
        viewModel(FIXED_ASSETS_CLASSES_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<FixedAssetsClassesStore>())
        }

        // A factory makes a new instance on every request, so each store gets its own interactor
        // and repository.
        factory<FixedAssetsClassRepository> {
            FixedAssetsClassesRepositoryImpl(
                coreDispatchers = get(),
                isOnlineModeUseCase = get(),
                fixedAssetsClassesSyncApi = get()
            )
        }

        factory {
            FixedAssetsClassesInteractor(
                coreDispatchers = get(),
                repository = get()
            )
        }

        factory<FixedAssetsClassesStore> {
            FixedAssetsClassesStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                interactor = get(),
                errorInteractor = get()
            ).create()
        }
    }
}
