/*
 * Flattens a synced counterparty record into an ordered list of rows for a detail view, each row
 * titled by a string resource id; absent fields add no row.
 */
package ru.ixvelin.union.conterpartyDetail.data.mapper

import com.example.union_sync_api.entity.CounterpartySyncEntity
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.conterpartyDetail.domain.entity.CounterpartyDetailDomain
import ru.ixvelin.union.utils.getStringDateFromMillis

fun CounterpartySyncEntity.toCounterpartyDetailDomain(): CounterpartyDetailDomain {
    // Rows keep insertion order: name, code, creation date, creator, update date, updater.
    val listInfo = mutableListOf<ObjectInfoDomain>()

    listInfo.add(
        ObjectInfoDomain(
            title = R.string.common_name,
            value = name
        )
    )
    // Each optional field adds a row only when non-null, so the list holds one to six rows; a
    // record with only name and code gives two rows.
    code?.let { listInfo.add(ObjectInfoDomain(title = R.string.common_code, value = it)) }
    // Creation and update times arrive as millis and are shown as formatted date strings.
    dateInsert?.let {
        listInfo.add(
            ObjectInfoDomain(
                title = R.string.common_date_create,
                value = getStringDateFromMillis(it)
            )
        )
    }
    userInserted?.let {
        listInfo.add(
            ObjectInfoDomain(
                title = R.string.common_user_create,
                value = it
            )
        )
    }
    updateDate?.let {
        listInfo.add(
            ObjectInfoDomain(
                title = R.string.common_date_update,
                value = getStringDateFromMillis(it)
            )
        )
    }
    userUpdated?.let {
        listInfo.add(
            ObjectInfoDomain(
                title = R.string.common_user_update,
                value = it
            )
        )
    }

    return CounterpartyDetailDomain(
        listInfo = listInfo
    )
}
