/*
 * Produces a one-shot checklist of the five inventory category options, in a fixed order, as a
 * cold flow that emits a single list when collected.
 */
package ru.ixvelin.union.selectParams.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCategory
import ru.ixvelin.union.manual.BooleanParamDomain

// Emits every inventory category option, checked when its id is among the given categories.
internal fun inventoryCategoryDomains(category: List<InventoryCategory>): Flow<List<BooleanParamDomain>> = flow {
    // The checked flag is an id match against the input, so an empty list leaves all five
    // unchecked and duplicates change nothing. The flag is passed positionally to copy, so it
    // fills BooleanParamDomain's first property.
    emit(
        listOf(
            InventoryCategory.FixedAsset.toBooleanParamDomain().copy(
                InventoryCategory.FixedAsset.id in category.map { it.id }
            ),
            InventoryCategory.CapitalInvestment.toBooleanParamDomain().copy(
                InventoryCategory.CapitalInvestment.id in category.map { it.id }
            ),
            InventoryCategory.TMC.toBooleanParamDomain().copy(
                InventoryCategory.TMC.id in category.map { it.id }
            ),
            InventoryCategory.ReserveIsMarked.toBooleanParamDomain().copy(
                InventoryCategory.ReserveIsMarked.id in category.map { it.id }
            ),
            InventoryCategory.ReserveNotMarked.toBooleanParamDomain().copy(
                InventoryCategory.ReserveNotMarked.id in category.map { it.id }
            )
        )
    )
}
