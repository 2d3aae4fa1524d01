/*
 * Koin wiring for the equipment-type list. A qualified view model wraps a new EquipmentTypeStore,
 * built with its repository, the shared dispatchers and ErrorInteractor. No parameters are needed,
 * because the store's initial state is fixed.
 */
package ru.ixvelin.union.equipmentTypes

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.equipmentTypes.presentation.store.EquipmentTypeStore
import ru.ixvelin.union.equipmentTypes.presentation.store.EquipmentTypeStoreFactory
import ru.ixvelin.union.equipmentTypes.data.EquipmentTypesRepositoryImpl
import ru.ixvelin.union.equipmentTypes.domain.dependencies.EquipmentTypesRepository

object EquipmentTypeModule {

    /**
     * The list fragment passes this same qualifier to its base class.
     */
    val EQUIPMENT_TYPE_VIEW_MODEL_QUALIFIER = named("EQUIPMENT_TYPE_VIEW_MODEL")

    val module = module {
        viewModel(EQUIPMENT_TYPE_VIEW_MODEL_QUALIFIER) {
            BaseViewModel(get<EquipmentTypeStore>())
        }

        // factory creates a new repository for each store. The online or offline mode is read on
        // each call, not fixed here.
        factory<EquipmentTypesRepository> {
            EquipmentTypesRepositoryImpl(
                coreDispatchers = get(),
                equipmentTypeSyncApi = get(),
                isOnlineModeUseCase = get()
            )
        }

        factory<EquipmentTypeStore> {
            EquipmentTypeStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                equipmentTypesRepository = get(),
                errorInteractor = get()
            ).create()
        }
    }
}
