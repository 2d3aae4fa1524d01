/*
 * Carries an identify search outcome: keyed nomenclatures, accounting objects or an error pair,
 * each null unless given.
 */
package ru.ixvelin.union.identify.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

class IdentifySearchResult(
    val nomenclatures: LinkedHashMap<String, NomenclatureReserveDomain>? = null,
    val accountingObjects: List<AccountingObjectDomain>? = null,
    val error: Pair<Int, Int?>? = null
)
