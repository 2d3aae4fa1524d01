/*
 * Turns synced employee records into domain models. One mapper builds an employee detail card,
 * which is a labelled parameter list plus the main work place as a location. Another builds a
 * smaller record for accounting-document forms. toEmployeeDetailDomain fills the parameter list
 * first and then picks the main work place through toLocationDomain. The document mapper hands
 * structural and balance-unit conversion to mappers from other packages, and none of the functions
 * share state.
 */
package ru.ixvelin.union.employeeDetail.data.mapper

import com.example.union_sync_api.entity.EmployeeDetailForDocumentsSyncEntity
import com.example.union_sync_api.entity.EmployeeDetailSyncEntity
import com.example.union_sync_api.entity.EmployeeWorkPlaceSyncEntity

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjectDetail.domain.entity.EmployeeDetailDomain
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.balanceUnitsDetail.data.mapper.toDomain
import ru.ixvelin.union.employeeDetail.domain.EmployeeDetailForDocumentsDomain
import ru.ixvelin.union.location.domain.entity.LocationDomain
import ru.ixvelin.union.structural.data.mapper.toStructuralDomain
import ru.ixvelin.union.utils.getStringDateFromMillis

/**
 * Reads the nested employee together with its optional status, structurals, balance unit and work
 * places. It returns the names and ids copied straight across, plus the assembled parameter list.
 */
fun EmployeeDetailSyncEntity.toEmployeeDetailDomain(): EmployeeDetailDomain {
    // The order of the add calls is the order in which rows appear, so moving a block reorders the
    // card.
    val objectParams = buildList<ObjectInfoDomain> {
        // The first four rows (last name, first name, patronymic, number) are always added, even
        // when their values are null.
        add(
            ObjectInfoDomain(
                title = R.string.employees_lastname,
                value = employee.lastname
            )
        )
        add(
            ObjectInfoDomain(
                title = R.string.employees_firstname,
                value = employee.firstname
            )
        )
        add(
            ObjectInfoDomain(
                title = R.string.employees_patronymic,
                value = employee.patronymic
            )
        )
        add(
            ObjectInfoDomain(
                title = R.string.employees_number,
                value = employee.number
            )
        )
        // Each nullable section below adds its row only when the source is non-null. A missing
        // status, structural list or balance unit leaves no row at all.
        employeeStatusSyncEntity?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.employees_status,
                    value = it.name
                )
            )
        }
        // Names are joined with ", ", so structurals named A and B give "A, B". An empty but
        // non-null list still adds a row with an empty value.
        structuralSyncEntities?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.manual_structural,
                    value = it.joinToString(", ") { e -> e.name }
                )
            )
        }
        balanceUnitSyncEntity?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.balance_unit,
                    value = it.name
                )
            )
        }
        employee.post?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.employees_post,
                    value = it
                )
            )
        }
        // The creation and update dates are stored as milliseconds and turned into display strings
        // by getStringDateFromMillis.
        employee.dateInsert?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.common_date_create,
                    value = getStringDateFromMillis(it)
                )
            )
        }
        employee.userInserted?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.common_user_create,
                    value = it
                )
            )
        }
        employee.updateDate?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.common_date_update,
                    value = getStringDateFromMillis(it)
                )
            )
        }
        employee.userUpdated?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.common_user_update,
                    value = it
                )
            )
        }
        // mapNotNull drops null items and items without a catalogItemName before the remaining
        // names are joined with "; ". For example, [X, null, Y] gives "X; Y".
        workPlaces?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.work_places,
                    value = it.mapNotNull { item ->
                        item?.catalogItemName
                    }.joinToString("; "),
                    // shown when there are no work places
                    valueRes = R.string.not_set
                )
            )
        }
    }
    // mainWorkPlace is the first work place flagged as main. It is null when the list is null or
    // when no entry has the flag.
    return EmployeeDetailDomain(
        id = employee.id,
        nfc = employee.nfc,
        firstname = employee.firstname,
        lastname = employee.lastname,
        patronymic = employee.patronymic,
        isCancelled = employee.cancel,
        objectParams = objectParams,
        mainWorkPlace = workPlaces?.firstOrNull { item -> item.mainWorkPlace }?.toLocationDomain()
    )
}

/**
 * The location type falls back to "BUILDING" when the work place has none, and type is always
 * empty. The last three positional arguments are always null.
 */
fun EmployeeWorkPlaceSyncEntity.toLocationDomain() = LocationDomain(
    id = this.locationId,
    value = this.catalogItemName,
    type = "",
    locationTypeId = this.locationTypeId ?: "BUILDING",
    this.cancel,
    null,
    null,
    null
)

/**
 * Маппирование данных сотрудника для формы "Документа учета"
 */
fun EmployeeDetailForDocumentsSyncEntity.toDomain(): EmployeeDetailForDocumentsDomain {
    // A null cancel becomes false. The structural and balance-unit ids are always copied, while
    // their domain objects are built only when the nested entity is present.
    return EmployeeDetailForDocumentsDomain(
        id = this.id,
        cancel = this.cancel ?: false,
        catalogItemName = this.catalogItemName,
        fullName = this.fullName,
        nfc = this.nfc,
        structuralId = this.structuralId,
        structuralDomain = this.structural?.toStructuralDomain(),
        balanceUnitId = this.balanceUnitId,
        balanceUnitDomain = this.balanceUnit?.toDomain()
    )
}
