/*
 * Koin wiring for the equipment-type detail screen. The fragment's navigation args reach the
 * view-model definition, which passes them on to the store definition. That definition unpacks the
 * EquipmentTypeDetailArguments and builds a store that loads one type through the repository.
 */
package ru.ixvelin.union.equipmentTypeDetail

import com.pritatro.core.base.BaseViewModel
import com.pritatro.core.mvi.defaultStoreFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.ixvelin.union.equipmentTypeDetail.data.EquipmentTypeDetailRepositoryImpl
import ru.ixvelin.union.equipmentTypeDetail.domain.dependencies.EquipmentTypeDetailRepository
import ru.ixvelin.union.equipmentTypeDetail.presentation.store.EquipmentTypeDetailStore
import ru.ixvelin.union.equipmentTypeDetail.presentation.store.EquipmentTypeDetailStoreFactory
import ru.ixvelin.union.equipmentTypeDetail.presentation.view.EquipmentTypeDetailComposeFragmentArgs

object EquipmentTypeDetailModule {

    val EQUIPMENT_TYPE_DETAIL_VIEW_MODEL_QUALIFIER = named("EQUIPMENT_TYPE_DETAIL_VIEW_MODEL")

    val module = module {
        // This qualifier must match the one the detail fragment passes to its base class, or Koin
        // cannot resolve this view model.
        viewModel(EQUIPMENT_TYPE_DETAIL_VIEW_MODEL_QUALIFIER) { (args: EquipmentTypeDetailComposeFragmentArgs) ->
            BaseViewModel(get<EquipmentTypeDetailStore> { parametersOf(args) })
        }

        // factory gives a new repository and a new store on every lookup, so each view model owns
        // its own store.
        factory<EquipmentTypeDetailRepository> {
            EquipmentTypeDetailRepositoryImpl(syncApi = get(), isOnlineModeUseCase = get())
        }

        factory<EquipmentTypeDetailStore> { (args: EquipmentTypeDetailComposeFragmentArgs) ->
            EquipmentTypeDetailStoreFactory(
                storeFactory = defaultStoreFactory(),
                coreDispatchers = get(),
                equipmentTypeDetailRepository = get(),
                arguments = args.equipmentTypeDetailComposeFragmentArgs,
                errorInteractor = get()
            ).create()
        }
    }
}
