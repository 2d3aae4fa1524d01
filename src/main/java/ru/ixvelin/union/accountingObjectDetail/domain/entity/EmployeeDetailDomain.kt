package ru.ixvelin.union.accountingObjectDetail.domain.entity

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.location.domain.entity.LocationDomain

/**
 * An employee's card: the rows it shows in [objectParams] and the main work place.
 */
data class EmployeeDetailDomain(
    val id: String,
    val firstname: String?,
    val lastname: String?,
    val patronymic: String?,
    val nfc: String?,
    val isCancelled: Boolean?,
    val objectParams: List<ObjectInfoDomain>?,
    val mainWorkPlace: LocationDomain?,
)
