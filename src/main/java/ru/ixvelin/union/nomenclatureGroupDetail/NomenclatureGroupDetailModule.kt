/*
 * Koin definitions for the nomenclature group detail screen. Navigation args reach the view model
 * as a definition parameter and are forwarded with parametersOf to the store definition. There
 * they are unwrapped into NomenclatureGroupDetailArguments, whose id the store's executor loads
 * through NomenclatureGroupDetailRepository.
 */
package ru.ixvelin.union.nomenclatureGroupDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.nomenclatureGroupDetail.data.NomenclatureGroupDetailRepositoryImpl
import ru.ixvelin.union.nomenclatureGroupDetail.domain.dependencies.NomenclatureGroupDetailRepository
import ru.ixvelin.union.nomenclatureGroupDetail.presentation.store.NomenclatureGroupDetailStore
import ru.ixvelin.union.nomenclatureGroupDetail.presentation.store.NomenclatureGroupDetailStoreFactory
import ru.ixvelin.union.nomenclatureGroupDetail.presentation.view.NomenclatureGroupDetailComposeFragmentArgs

object NomenclatureGroupDetailModule {

    val NOMENCLATURE_GROUP_DETAIL_VIEW_MODEL_QUALIFIER = named("NOMENCLATURE_GROUP_DETAIL_VIEW_MODEL")

    val module = module {
        // args is the first definition parameter, so this view model has to be requested together
        // with the fragment args.
        viewModel(NOMENCLATURE_GROUP_DETAIL_VIEW_MODEL_QUALIFIER) { (args: NomenclatureGroupDetailComposeFragmentArgs) ->
            BaseViewModel(get<NomenclatureGroupDetailStore> { parametersOf(args) })
        }

        // Unlike the nomenclature detail repository, this one is built without coreDispatchers.
        // Each resolution makes a new instance.
        factory<NomenclatureGroupDetailRepository> {
            NomenclatureGroupDetailRepositoryImpl(syncApi = get(), isOnlineModeUseCase = get())
        }

        // args.nomenclatureGroupDetailComposeFragmentArgs yields the
        // NomenclatureGroupDetailArguments handed to the factory, so the group id flows from
        // navigation into load().
        factory<NomenclatureGroupDetailStore> { (args: NomenclatureGroupDetailComposeFragmentArgs) ->
            NomenclatureGroupDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                nomenclatureGroupDetailRepository = get(),
                arguments = args.nomenclatureGroupDetailComposeFragmentArgs,
                errorInteractor = get()
            ).create()
        }
    }
}
