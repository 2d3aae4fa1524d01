/*
 * Turns an equipment type sync entity into the detail model: an ordered list of titled rows, one
 * for each non-null field, with timestamps formatted as date strings.
 */
package ru.ixvelin.union.equipmentTypeDetail.data.mapper

import com.example.union_sync_api.entity.EquipmentTypeSyncEntity
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.equipmentTypeDetail.domain.entity.EquipmentTypeDetailDomain
import ru.ixvelin.union.utils.getStringDateFromMillis

fun EquipmentTypeSyncEntity.toDomain(): EquipmentTypeDetailDomain {
    // Rows keep a fixed order: name, code, creation date, creator, update date, updater. A null
    // field is skipped, so an entity with only name and code yields two rows.
    val list = mutableListOf<ObjectInfoDomain>()
    name?.let {
        list.add(
            ObjectInfoDomain(
                title = R.string.common_name,
                value = it
            )
        )
    }
    code?.let {
        list.add(
            ObjectInfoDomain(
                title = R.string.equipment_type_code,
                value = it
            )
        )
    }
    // Creation and update times are millisecond values turned into display text by
    // getStringDateFromMillis. The user fields are passed through unchanged.
    dateInsert?.let {
        list.add(
            ObjectInfoDomain(
                title = R.string.common_date_create,
                value = getStringDateFromMillis(it)
            )
        )
    }
    userInserted?.let {
        list.add(
            ObjectInfoDomain(
                title = R.string.common_user_create,
                value = it
            )
        )
    }
    updateDate?.let {
        list.add(
            ObjectInfoDomain(
                title = R.string.common_date_update,
                value = getStringDateFromMillis(it)
            )
        )
    }
    userUpdated?.let {
        list.add(
            ObjectInfoDomain(
                title = R.string.common_user_update,
                value = it
            )
        )
    }
    return EquipmentTypeDetailDomain(
        listInfo = list
    )
}
