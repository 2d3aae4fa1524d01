/*
 * Converts a synced fixed-assets class record into a detail domain object that holds an ordered
 * list of titled rows. The rows come in this order: name, code, creation date, creator, update
 * date and updater. Date values are turned from milliseconds into strings first.
 */
package ru.ixvelin.union.fixedAssetsClassesDetail.data

import com.example.union_sync_api.entity.FixedAssetsClassesSyncEntity
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.fixedAssetsClassesDetail.domain.entity.FixedAssetsClassDetailDomain
import ru.ixvelin.union.utils.getStringDateFromMillis

fun FixedAssetsClassesSyncEntity.toDomain() : FixedAssetsClassDetailDomain {
    val list: MutableList<ObjectInfoDomain> = mutableListOf()
    // The name row is added without a null check, so it is always the first row, even when every
    // other field is null.
    list.add(
        ObjectInfoDomain(
            title = R.string.common_name,
            value = name
        )
    )
    // Each optional field below is skipped when null, so the list holds between one and six rows.
    code?.let {
        list.add(
            ObjectInfoDomain(
                title = R.string.common_code,
                value = it
            )
        )
    }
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

    dateUpdate?.let {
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
    return FixedAssetsClassDetailDomain(
        listInfo = list
    )
}
