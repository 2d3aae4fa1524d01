package ru.ixvelin.union.inventoryAccountingObject.domain

import java.util.Locale

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

/**
 * Локальный поиск по наименованию, инвентарному и номенклатурному номеру.
 */
fun searchAccountingObjectsBlock(
    accountingObjects: List<AccountingObjectDomain>,
    searchText: String
): List<AccountingObjectDomain> {
    // Matches keep the order of the input list.
    val filtered = mutableListOf<AccountingObjectDomain>()

    for (obj in accountingObjects) {
        // The name keeps its case here; the ignoreCase match below covers it.
        val normalizedName = obj.title.replace(" ", "")
        val normalizedQuery = searchText.lowercase(Locale.ROOT).replace(" ", "")
        val invNum = (obj.inventoryNumber ?: "").lowercase(Locale.ROOT).replace(" ", "")
        val nomenclatureNum = (obj.nomenclatureNumber ?: "").lowercase(Locale.ROOT).replace(" ", "")

        // An empty query keeps every object. The inventory number is matched against the
        // normalized query, spaces removed.
        if (
            nomenclatureNum.contains(normalizedQuery, ignoreCase = true) ||
            normalizedName.contains(normalizedQuery, ignoreCase = true) ||
            invNum.contains(normalizedQuery, ignoreCase = true) ||
            searchText.isEmpty()
        ) {
            filtered.add(obj)
        }
    }
    return filtered
}
