/*
 * Holds one mounting record as an immutable value, where only id is required and every other field
 * may be left out.
 */
package ru.ixvelin.union.mountings.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.manual.ParamDomain

/**
 * status defaults to CREATED but can still be set to null explicitly, and params defaults to an
 * empty list rather than null.
 */
data class MountingDomain(
    val id: String,
    val dateInsert: Long? = null,
    val dateUpdate: Long? = null,
    val catalogItemName: String? = null,
    val code: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val comment: String? = null,
    val creationDate: Long? = null,
    val completionDate: Long? = null,
    val status: MountingStatus? = MountingStatus.CREATED,
    val params: List<ParamDomain> = emptyList(),
    val accountingObject: AccountingObjectDomain? = null,
)
