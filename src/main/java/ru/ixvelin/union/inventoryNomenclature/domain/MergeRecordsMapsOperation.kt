/*
 * Merges two keyed nomenclature maps into a fresh map. Old entries form the base and keys found
 * only in the new map are added. Shared keys keep the old item, with the new item's edit fields
 * laid over it.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

internal class MergeRecordsMapsOperation(
    private val oldMap: Map<String, InventoryNomenclatureView>,
    private val newMap: Map<String, InventoryNomenclatureView>
) {
    // Keeps the old entries and carries the edited fields of matching new items over them
    operator fun invoke(): Map<String, InventoryNomenclatureView> {
        val res = mutableMapOf<String, InventoryNomenclatureView>()

        res.putAll(oldMap)

        newMap.forEach {
            if (res.containsKey(it.key)) {
                // If either side of a shared key is not an item, the old entry stays unchanged.
                if (res[it.key] is InventoryNomenclatureView.InventoryNomenclatureItem && it.value is InventoryNomenclatureView.InventoryNomenclatureItem) {
                    val keyItem = res[it.key] as InventoryNomenclatureView.InventoryNomenclatureItem
                    val valueItem = it.value as InventoryNomenclatureView.InventoryNomenclatureItem
                    // Fields not copied here, such as serial number and actual count, keep their
                    // old values.
                    res[it.key] = keyItem.copy(
                        actualCountDateUpdate = valueItem.actualCountDateUpdate,
                        isSendToServer = valueItem.isSendToServer,
                        userUpdated = valueItem.userUpdated,
                        updateDate = valueItem.updateDate,
                        countToAdd = valueItem.countToAdd,
                        comment = valueItem.comment
                    )
                }
            } else {
                res[it.key] = it.value
            }
        }

        return res
    }
}
