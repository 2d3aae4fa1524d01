/*
 * Koin definitions for the nomenclature list screen. The view model is registered under
 * NOMENCLATURE_VIEW_MODEL_QUALIFIER and wraps a NomenclatureStore. The store definition builds
 * that store through NomenclatureStoreFactory, which gets a NomenclatureRepository, the
 * dispatchers and the error interactor from the container.
 */
package ru.ixvelin.union.nomenclature

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.nomenclature.presentation.store.NomenclatureStore
import ru.ixvelin.union.nomenclature.presentation.store.NomenclatureStoreFactory
import ru.ixvelin.union.nomenclature.data.NomenclatureRepositoryImpl
import ru.ixvelin.union.nomenclature.domain.dependencies.NomenclatureRepository

object NomenclatureModule {

    /**
     * This is the qualifier passed to viewModel below, and a lookup with any other qualifier will
     * not find this definition.
     */
    val NOMENCLATURE_VIEW_MODEL_QUALIFIER = named("NOMENCLATURE_VIEW_MODEL")

    val module = module {
        viewModel(NOMENCLATURE_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<NomenclatureStore>())
        }

        // It is registered as a factory, so each resolution builds a new repository.
        factory<NomenclatureRepository> {
            NomenclatureRepositoryImpl(
                coreDispatchers = get(),
                nomenclatureSyncApi = get(),
                isOnlineModeUseCase = get()
            )
        }

        // This is also a factory, so every resolution runs create() and returns a new store, which
        // the view model above then holds.
        factory<NomenclatureStore> {
            NomenclatureStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                nomenclatureRepository = get(),
                errorInteractor = get()
            ).create()
        }
    }
}
