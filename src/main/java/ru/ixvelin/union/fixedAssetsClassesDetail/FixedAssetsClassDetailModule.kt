/*
 * Sets up the Koin bindings for the fixed-asset-class detail feature: view model, store,
 * interactor and repository. Every definition is a factory, so each lookup builds a new instance.
 * The fragment arguments come in as a parameter when the view model is resolved and are passed on
 * to the store.
 */
package ru.ixvelin.union.fixedAssetsClassesDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.fixedAssetsClassesDetail.data.FixedAssetsClassDetailRepositoryImpl
import ru.ixvelin.union.fixedAssetsClassesDetail.domain.FixedAssetsClassDetailInteractor
import ru.ixvelin.union.fixedAssetsClassesDetail.domain.dependencies.FixedAssetsClassDetailRepository
import ru.ixvelin.union.fixedAssetsClassesDetail.presentation.store.FixedAssetsClassDetailStore
import ru.ixvelin.union.fixedAssetsClassesDetail.presentation.store.FixedAssetsClassDetailStoreFactory
import ru.ixvelin.union.fixedAssetsClassesDetail.presentation.view.FixedAssetsClassDetailFragmentArgs

object FixedAssetsClassDetailModule {

    /**
     * All features share the type BaseViewModel, so this name tells this feature's view model
     * apart from the others.
     */
    val FIXED_ASSETS_CLASS_DETAIL_VIEW_MODEL_QUALIFIER = named("FIXED_ASSETS_CLASS_DETAIL_VIEW_MODEL_QUALIFIER")

    val module = module {
        // The caller must supply FixedAssetsClassDetailFragmentArgs through parametersOf; without
        // them the destructuring fails when the factory is resolved.
        factory(qualifier = FIXED_ASSETS_CLASS_DETAIL_VIEW_MODEL_QUALIFIER) { (args: FixedAssetsClassDetailFragmentArgs) ->
            val store: FixedAssetsClassDetailStore = get { parametersOf(args) }
            BaseViewModel(store)
        }
        // Binds the interface to its implementation, so the interactor's repository = get()
        // receives this class.
        factory<FixedAssetsClassDetailRepository> {
            FixedAssetsClassDetailRepositoryImpl(
                isOnlineModeUseCase = get(),
                fixedAssetsClassesSyncApi = get(),
            )
        }
        factory {
            FixedAssetsClassDetailInteractor(
                coreDispatchers = get(),
                repository = get(),
            )
        }
        // The unnamed get() calls are resolved by the types of the store factory's constructor
        // parameters, so their positions must match it. Only the args field is passed, not the
        // whole args object.
        factory<FixedAssetsClassDetailStore> { (args: FixedAssetsClassDetailFragmentArgs) ->
            FixedAssetsClassDetailStoreFactory(
                defaultStoreFactory(),
                get(),
                get(),
                args.fixedAssetsClassDetailFragmentArgs,
                get()
            ).create()
        }
    }
}
