package ru.ixvelin.union.selectParams.presentation.store

import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCategory
import ru.ixvelin.union.location.domain.entity.LocationDomain
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getIndexByType

internal class SelectParamsStoreFactory(
    private val storeFactory: StoreFactory,
) {

    private class SelectParamsExecutor : CoroutineExecutor<Intent, Action, SelectParamsStore.State, Result, Label>() {

        override fun executeIntent(intent: Intent, getState: () -> SelectParamsStore.State) {
            when (intent) {
                is Intent.OnInventoryCategorySelected -> {
                    val booleanParams = getState().booleanParams
                    // Positions 0 to 4 of booleanParams are read as fixed asset, capital
                    // investment, TMC, marked and not marked, so the list must hold at least five
                    // entries in that order or indexing throws.
                    val fixedAsset: BooleanParamDomain = booleanParams[0]
                    val capitalInvestment: BooleanParamDomain = booleanParams[1]
                    val tmc: BooleanParamDomain = booleanParams[2]
                    val marked: BooleanParamDomain = booleanParams[3]
                    val notMarked: BooleanParamDomain = booleanParams[4]
                    val paramId = intent.domain.id
                    // Toggles the selected category and enables only the compatible ones
                    val paramDomains = when (paramId) {
                        InventoryCategory.FixedAsset.id -> listOf(
                            booleanParams[0].copy(
                                isChecked = !fixedAsset.isChecked,
                                isEnabled = true,
                            ),
                            booleanParams[1].copy(
                                isChecked = capitalInvestment.isChecked,
                                isEnabled = true,
                            ),
                            booleanParams[2].copy(
                                isChecked = tmc.isChecked,
                                isEnabled = true,
                            ),
                            booleanParams[3].copy(
                                isChecked = false,
                                isEnabled = fixedAsset.isChecked &&
                                        !capitalInvestment.isChecked &&
                                        !tmc.isChecked,
                            ),
                            booleanParams[4].copy(
                                isChecked = false,
                                isEnabled = fixedAsset.isChecked &&
                                        !capitalInvestment.isChecked &&
                                        !tmc.isChecked,
                            )
                        )

                        InventoryCategory.CapitalInvestment.id -> listOf(
                            booleanParams[0].copy(
                                isChecked = fixedAsset.isChecked,
                                isEnabled = true,
                            ),
                            booleanParams[1].copy(
                                isChecked = !capitalInvestment.isChecked,
                                isEnabled = true,
                            ),
                            booleanParams[2].copy(
                                isChecked = tmc.isChecked,
                                isEnabled = true,
                            ),
                            booleanParams[3].copy(
                                isChecked = false,
                                isEnabled = !fixedAsset.isChecked &&
                                        capitalInvestment.isChecked &&
                                        !tmc.isChecked,
                            ),
                            booleanParams[4].copy(
                                isChecked = false,
                                isEnabled = !fixedAsset.isChecked &&
                                        capitalInvestment.isChecked &&
                                        !tmc.isChecked,
                            )
                        )

                        InventoryCategory.TMC.id -> listOf(
                            booleanParams[0].copy(
                                isChecked = fixedAsset.isChecked,
                                isEnabled = true,
                            ),
                            booleanParams[1].copy(
                                isChecked = capitalInvestment.isChecked,
                                isEnabled = true,
                            ),
                            booleanParams[2].copy(
                                isChecked = !tmc.isChecked,
                                isEnabled = true,
                            ),
                            booleanParams[3].copy(
                                isChecked = false,
                                isEnabled = !fixedAsset.isChecked &&
                                        !capitalInvestment.isChecked &&
                                        tmc.isChecked,
                            ),
                            booleanParams[4].copy(
                                isChecked = false,
                                isEnabled = !fixedAsset.isChecked &&
                                        !capitalInvestment.isChecked &&
                                        tmc.isChecked,
                            )
                        )

                        // Toggling a reserve flag always clears the first three categories, which
                        // keeps the two groups mutually exclusive.
                        InventoryCategory.ReserveIsMarked.id -> listOf(
                            booleanParams[0].copy(
                                isChecked = false,
                                isEnabled = marked.isChecked && !notMarked.isChecked,
                            ),
                            booleanParams[1].copy(
                                isChecked = false,
                                isEnabled = marked.isChecked && !notMarked.isChecked,
                            ),
                            booleanParams[2].copy(
                                isChecked = false,
                                isEnabled = marked.isChecked && !notMarked.isChecked,
                            ),
                            booleanParams[3].copy(
                                isChecked = !marked.isChecked,
                                isEnabled = true,
                            ),
                            booleanParams[4].copy(
                                isChecked = notMarked.isChecked,
                                isEnabled = true,
                            )
                        )

                        InventoryCategory.ReserveNotMarked.id -> listOf(
                            booleanParams[0].copy(
                                isChecked = false,
                                isEnabled = notMarked.isChecked && !marked.isChecked,
                            ),
                            booleanParams[1].copy(
                                isChecked = false,
                                isEnabled = notMarked.isChecked && !marked.isChecked,
                            ),
                            booleanParams[2].copy(
                                isChecked = false,
                                isEnabled = notMarked.isChecked && !marked.isChecked,
                            ),
                            booleanParams[3].copy(
                                isChecked = marked.isChecked,
                                isEnabled = true,
                            ),
                            booleanParams[4].copy(
                                isChecked = !notMarked.isChecked,
                                isEnabled = true,
                            )
                        )

                        else -> emptyList()
                    }
                    // The slot is looked up by the current param's type, while the replacement
                    // param below takes its type from intent.domain.manualType.
                    val indexParam = getIndexByType(
                        params = getState().allParams,
                        type = getState().currentParam.type,
                    )
                    // Categories keep the fixed 0..4 order of booleanParams, not the order the
                    // user clicked them in; checked entries whose id matches no category are
                    // dropped.
                    val categories = paramDomains.filter {
                        it.isChecked
                    }.mapNotNull {
                        when (it.id) {
                            InventoryCategory.FixedAsset.id -> InventoryCategory.FixedAsset
                            InventoryCategory.CapitalInvestment.id -> InventoryCategory.CapitalInvestment
                            InventoryCategory.TMC.id -> InventoryCategory.TMC
                            InventoryCategory.ReserveIsMarked.id -> InventoryCategory.ReserveIsMarked
                            InventoryCategory.ReserveNotMarked.id -> InventoryCategory.ReserveNotMarked
                            else -> null
                        }
                    }.toList()
                    val param = intent.domain.copy(
                        type = intent.domain.manualType,
                        categories = categories,
                        description = categories.joinToString(", ") { it.value },
                    )
                    // The state list is copied before the entry at indexParam is replaced, so the
                    // current state's list is left unchanged.
                    val allParams = getState().allParams.toMutableList().apply {
                        set(index = indexParam, element = param)
                    }
                    // The current param, the full list and the boolean params are dispatched as
                    // three separate results, in this order.
                    dispatch(Result.CurrentParam(param))
                    dispatch(Result.AllParams(allParams))
                    dispatch(Result.BooleanParams(paramDomains))
                }

                else -> Unit
            }
        }

        /**
         * Loads one page of values for the current param's type, filtered by the current search
         * text and starting at the given offset; state is read at call time.
         */
        suspend fun onLoadNextCommonValues(
            getState: () -> SelectParamsStore.State,
            offset: Long,
        ): kotlin.Result<List<ParamDomain>> {
            return getParamValues(
                params = getState().allParams,
                type = getState().currentParam.type,
                searchQuery = getState().searchText,
                offset = offset,
            )
        }

        fun onLocationsLoaded(list: List<LocationDomain>) {
            dispatch(Result.LocationValues(list))
        }

        fun onLocationsError(e: Throwable) {
            handleError(e)
        }
    }
}
