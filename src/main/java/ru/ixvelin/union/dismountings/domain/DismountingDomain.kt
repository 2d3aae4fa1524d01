/*
 * Holds one dismounting record as an immutable value. Only id is required; every other field
 * defaults to null or an empty list, and status starts as MountingStatus.CREATED unless one is
 * given.
 */
package ru.ixvelin.union.dismountings.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.mountings.domain.MountingStatus

/**
 * Equality and copy use all fourteen fields. dateInsert drives the interactor's ordering and day
 * grouping.
 */
data class DismountingDomain(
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
    val type: DismountingType? = null
)
