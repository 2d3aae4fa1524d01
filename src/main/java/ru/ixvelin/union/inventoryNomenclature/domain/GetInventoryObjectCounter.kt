/*
 * Computes inventory totals from nomenclature items on the IO dispatcher: expected amount, counted
 * amount, total shortage and total overage. Every missing quantity counts as zero. An item's
 * counted amount is actualCount plus countToAdd, so pending additions are already included.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryObjectCounter

internal suspend fun InventoryNomenclatureInteractor.getInventoryObjectCounterWork(
    inventoryNomenclatures: List<InventoryNomenclatureView.InventoryNomenclatureItem>
): InventoryObjectCounter = withContext(Dispatchers.IO) {
    val inventoryCount = inventoryNomenclatures.fold(BigDecimal.valueOf(0)) {
            acc: BigDecimal, inventoryNomenclatureItem: InventoryNomenclatureView.InventoryNomenclatureItem ->
        acc.add(inventoryNomenclatureItem.expectedCount ?: BigDecimal.ZERO)
    }
    // Shortage is taken per item and only positive gaps are kept. Expected 10, actual 6 and toAdd
    // 1 give a shortage of 3. If no item is short, reduceOrNull returns null and the total falls
    // back to ZERO.
    val shortageCount = inventoryNomenclatures.map {
        (it.expectedCount ?: BigDecimal.ZERO)
            .minus((it.actualCount ?: BigDecimal.ZERO).plus(it.countToAdd ?: BigDecimal.ZERO))
    }.filter { it > BigDecimal.ZERO }.reduceOrNull { acc, bigDecimal -> acc + bigDecimal } ?: BigDecimal.ZERO
    // Overage is also per item, so items don't cancel out: one item 3 short and another 2 over
    // give shortage 3 and overage 2, not a net 1.
    val overageCount = inventoryNomenclatures.filter {
        (it.actualCount ?: BigDecimal.ZERO).add(it.countToAdd ?: BigDecimal.ZERO) >
            (it.expectedCount ?: BigDecimal.ZERO)
    }.fold(BigDecimal.valueOf(0)) {
        acc: BigDecimal, inventoryNomenclatureItem: InventoryNomenclatureView.InventoryNomenclatureItem ->
        val count = (inventoryNomenclatureItem.actualCount ?: BigDecimal.ZERO)
            .add(inventoryNomenclatureItem.countToAdd ?: BigDecimal.ZERO)
        acc.add(count.subtract(inventoryNomenclatureItem.expectedCount ?: BigDecimal.ZERO))
    }
    val actualCount = inventoryNomenclatures.fold(BigDecimal.valueOf(0)) {
        acc: BigDecimal, inventoryNomenclatureItem: InventoryNomenclatureView.InventoryNomenclatureItem ->
        val count = (inventoryNomenclatureItem.actualCount ?: BigDecimal.ZERO)
            .add(inventoryNomenclatureItem.countToAdd ?: BigDecimal.ZERO)
        acc.add(count)
    }
    // The arguments are positional, so their order must match InventoryObjectCounter's parameter
    // order.
    InventoryObjectCounter(
        inventoryCount,
        actualCount,
        shortageCount,
        overageCount
    )
}
