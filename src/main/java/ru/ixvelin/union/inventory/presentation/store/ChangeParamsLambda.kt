/*
 * Publishes a new parameter list to the inventory store and derives from the chosen inventory
 * category which pages are enabled. It first dispatches the params, then maps the category entries
 * to ids and picks a page pair, clearing the nomenclature list for any recognized category, and
 * finally dispatches the enabled pages. Callers construct it with an executor and the params, then
 * invoke it once inside a coroutine.
 */
package ru.ixvelin.union.inventory.presentation.store

import ru.ixvelin.union.inventory.domain.entity.InventoryPage
import ru.ixvelin.union.inventory.presentation.store.InventoryStoreFactory.InventoryExecutor
import ru.ixvelin.union.inventory.presentation.store.InventoryStoreFactory.Result
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCategory
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getInventoryCategory

internal class ChangeParamsLambda(
    private val executor: InventoryExecutor,
    private val params: List<ParamDomain>
) {

    suspend operator fun invoke() {
        executor.dispatch(Result.Params(params))

        // Branches are checked top to bottom and the first match wins, so a list holding both the
        // FixedAsset and ReserveIsMarked ids yields PARAMS and AO.
        val pages = params
            .getInventoryCategory(ManualType.INVENTORY_CATEGORY)
            .map { it.id }
            .let { invCategories ->
                when {
                    // The three branches from here differ only in the id tested; each clears
                    // nomenclatures and enables AO.
                    invCategories.contains(InventoryCategory.CapitalInvestment.id) -> {
                        executor.dispatch(Result.InventoryNomenclature(emptyList()))
                        listOf(InventoryPage.PARAMS, InventoryPage.AO)
                    }

                    invCategories.contains(InventoryCategory.FixedAsset.id) -> {
                        executor.dispatch(Result.InventoryNomenclature(emptyList()))
                        listOf(InventoryPage.PARAMS, InventoryPage.AO)
                    }

                    invCategories.contains(InventoryCategory.TMC.id) -> {
                        executor.dispatch(Result.InventoryNomenclature(emptyList()))
                        listOf(InventoryPage.PARAMS, InventoryPage.AO)
                    }

                    // Both reserve categories enable REMAINS instead of AO. When no category id
                    // matches, including an empty list, the else branch keeps PARAMS and AO and
                    // leaves the nomenclature list untouched.
                    invCategories.contains(InventoryCategory.ReserveIsMarked.id) -> {
                        executor.dispatch(Result.InventoryNomenclature(emptyList()))
                        listOf(InventoryPage.PARAMS, InventoryPage.REMAINS)
                    }


                    invCategories.contains(InventoryCategory.ReserveNotMarked.id) -> {
                        executor.dispatch(Result.InventoryNomenclature(emptyList()))
                        listOf(InventoryPage.PARAMS, InventoryPage.REMAINS)
                    }

                    else -> listOf(InventoryPage.PARAMS, InventoryPage.AO)
                }
            }

        executor.dispatch(Result.EnabledPages(pages))
    }


}
