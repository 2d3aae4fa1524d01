/*
 * Koin definitions for the nomenclature detail screen. The fragment's navigation args reach the
 * view model as a definition parameter and are forwarded with parametersOf to the store
 * definition. There they are unwrapped into NomenclatureDetailArguments for
 * NomenclatureDetailStoreFactory, whose executor loads the item by that id.
 */
package ru.ixvelin.union.nomenclatureDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.nomenclatureDetail.data.NomenclatureDetailRepositoryImpl
import ru.ixvelin.union.nomenclatureDetail.domain.dependencies.NomenclatureDetailRepository
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailStore
import ru.ixvelin.union.nomenclatureDetail.presentation.store.NomenclatureDetailStoreFactory
import ru.ixvelin.union.nomenclatureDetail.presentation.view.NomenclatureDetailComposeFragmentArgs

object NomenclatureDetailModule {

    val NOMENCLATURE_DETAIL_VIEW_MODEL_QUALIFIER = named("NOMENCLATURE_DETAIL_VIEW_MODEL")

    val module = module {
        // args is destructured from the first definition parameter, so this view model has to be
        // requested together with the fragment args.
        viewModel(NOMENCLATURE_DETAIL_VIEW_MODEL_QUALIFIER) { (args: NomenclatureDetailComposeFragmentArgs) ->
            BaseViewModel(get<NomenclatureDetailStore> { parametersOf(args) })
        }

        // It is a factory, so each resolution builds a new repository from the sync api, the
        // dispatchers and the online-mode check.
        factory<NomenclatureDetailRepository> {
            NomenclatureDetailRepositoryImpl(syncApi = get(), coreDispatchers = get(), isOnlineModeUseCase = get())
        }

        // args.nomenclatureDetailComposeFragmentArgs supplies the NomenclatureDetailArguments, and
        // that is how the nomenclature id travels from navigation to the executor's load().
        factory<NomenclatureDetailStore> { (args: NomenclatureDetailComposeFragmentArgs) ->
            NomenclatureDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                nomenclatureDetailRepository = get(),
                arguments = args.nomenclatureDetailComposeFragmentArgs,
                errorInteractor = get()
            ).create()
        }
    }
}
