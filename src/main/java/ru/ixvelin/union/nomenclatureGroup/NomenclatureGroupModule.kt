/*
 * Koin definitions for the nomenclature group list. The qualified view model wraps a
 * NomenclatureGroupStore, and the store definition builds that store through
 * NomenclatureGroupStoreFactory. The factory gets a NomenclatureGroupRepository backed by the
 * group sync api and the online-mode check.
 */
package ru.ixvelin.union.nomenclatureGroup

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.nomenclatureGroup.presentation.store.NomenclatureGroupStore
import ru.ixvelin.union.nomenclatureGroup.presentation.store.NomenclatureGroupStoreFactory
import ru.ixvelin.union.nomenclatureGroup.data.NomenclatureGroupRepositoryImpl
import ru.ixvelin.union.nomenclatureGroup.domain.dependencies.NomenclatureGroupRepository

object NomenclatureGroupModule {

    /**
     * This is the qualifier the view model is registered under, and
     * NomenclatureGroupComposeFragment passes the same value to its base class.
     */
    val NOMENCLATURE_GROUP_VIEW_MODEL_QUALIFIER = named("NOMENCLATURE_GROUP_VIEW_MODEL")

    val module = module {
        viewModel(NOMENCLATURE_GROUP_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<NomenclatureGroupStore>())
        }

        // It is a factory, so each resolution constructs a new repository.
        factory<NomenclatureGroupRepository> {
            NomenclatureGroupRepositoryImpl(
                coreDispatchers = get(),
                nomenclatureGroupSyncApi = get(),
                isOnlineModeUseCase = get()
            )
        }

        // Each resolution runs create() and returns a new store, which belongs to the view model
        // that requested it.
        factory<NomenclatureGroupStore> {
            NomenclatureGroupStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                nomenclatureGroupRepository = get(),
                errorInteractor = get()
            ).create()
        }
    }
}
