package ru.ixvelin.union.selectParams.presentation.store

import ru.ixvelin.union.createParams.domain.CreateParamType
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.manual.ManualType

internal suspend fun SelectParamsStoreFactory.SelectParamsExecutor.executeIntentCreate(
    getState: () -> SelectParamsStore.State,
    factory: SelectParamsStoreFactory
) {
    // Only vehicle and malfunction params can be created; every other type ignores this intent.
    when (getState().currentParam.type) {
        ManualType.VEHICLE -> {
            // Vehicle creation gets the full selection and always reports TransitCreate as its
            // source.
            publish(
                SelectParamsStore.Label.CreateVehicle(
                    SelectParamsArguments(
                        currentParam = getState().currentParam,
                        data = getState().allParams,
                        sourceScreen = CatalogType.TransitCreate
                    )
                )
            )
        }
        ManualType.MALFUNCTION -> {
            // Malfunction creation reuses the source screen this selector was opened with.
            publish(
                SelectParamsStore.Label.CreateParam(
                    paramType = CreateParamType.MALFUNCTION,
                    sourceScreen = factory.selectParamsArguments.sourceScreen
                )
            )
        }
        else -> {}
    }
}
