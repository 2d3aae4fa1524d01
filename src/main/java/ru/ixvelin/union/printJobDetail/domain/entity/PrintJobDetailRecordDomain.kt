/*
 * Represents one row of a print job's detail as a sealed type with three variants that share an
 * id, so a `when` over it must cover all three.
 */
package ru.ixvelin.union.printJobDetail.domain.entity

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

sealed interface PrintJobDetailRecordDomain {
    val id: String
    data class AccountingObject(
        override val id: String,
        val accountingObject: AccountingObjectDomain
    ) : PrintJobDetailRecordDomain

    data class Remains(
        override val id: String,
        val remains: ReservesDomain
    ) : PrintJobDetailRecordDomain

    /**
     * Location holds its label data directly instead of wrapping a domain object; its last four
     * fields default to null or an empty map, so callers may leave them out.
     */
    data class Location(
        override val id: String,
        val name: String,
        val barcode: String?,
        val copiesQuantity: Int?,
        val listInfo: List<ObjectInfoDomain>,
        val code: String? = null,
        val actualAddress: String? = null,
        val rfid: String? = null,
        val templateFields: Map<String, String> = emptyMap()
    ) : PrintJobDetailRecordDomain
}
