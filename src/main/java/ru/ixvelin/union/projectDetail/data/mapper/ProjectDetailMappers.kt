/*
 * Turns a synced project record into a detail model built from titled rows. Only the non-null
 * fields each add a row, always in this order: name, code, creation date, creator, update date,
 * updater. A record with every field null gives an empty list.
 */
package ru.ixvelin.union.projectDetail.data.mapper

import com.example.union_sync_api.entity.ProjectsSyncEntity
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.projectDetail.domain.entity.ProjectDetailDomain
import ru.ixvelin.union.utils.getStringDateFromMillis

internal fun ProjectsSyncEntity.toDomain(): ProjectDetailDomain {
    val list = mutableListOf<ObjectInfoDomain>()

    name?.let {
        list.add(ObjectInfoDomain(title = R.string.common_name, value = it))
    }
    code?.let {
        list.add(ObjectInfoDomain(title = R.string.common_code, value = it))
    }
    // Both date fields go through getStringDateFromMillis before they are stored as display text.
    // The user fields are copied as they are.
    dateInsert?.let {
        list.add(ObjectInfoDomain(
            title = R.string.common_date_create,
            value = it.getStringDateFromMillis(),
        ))
    }
    userInserted?.let {
        list.add(ObjectInfoDomain(
            title = R.string.common_user_create,
            value = it,
        ))
    }
    dateUpdate?.let {
        list.add(ObjectInfoDomain(
            title = R.string.common_date_update,
            value = it.getStringDateFromMillis(),
        ))
    }
    userUpdated?.let {
        list.add(ObjectInfoDomain(
            title = R.string.common_user_update,
            value = it,
        ))
    }

    // The list order is the row order the caller receives.
    return ProjectDetailDomain(list)
}
