/*
 * Converts a synced balance unit entity into two domain shapes: a detail made of titled info rows,
 * and a compact list item. Each nullable field either adds a row to the detail or, in the list
 * item, falls back to an empty string.
 */
package ru.ixvelin.union.balanceUnitsDetail.data.mapper

import com.example.union_sync_api.entity.BalanceUnitSyncEntity
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.balanceUnits.domain.entity.BalanceUnitsDomain
import ru.ixvelin.union.balanceUnitsDetail.domain.entity.BalanceUnitsDetailDomain
import ru.ixvelin.union.utils.getStringDateFromMillis

fun BalanceUnitSyncEntity.toDetailDomain() = BalanceUnitsDetailDomain(
    mutableListOf<ObjectInfoDomain>().apply {
        // Each absent field is skipped, so rows appear only for present values and always in this
        // order; an entity with all six fields null yields an empty list.
        name?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.common_name,
                    value = it
                )
            )
        }
        code?.let {
            add(ObjectInfoDomain(title = R.string.common_code, value = it))
        }
        // The stored timestamp is turned into a Long and formatted as epoch millis by
        // getStringDateFromMillis; the update date below follows the same path.
        dateInsert?.toLong()?.let {
            val date = getStringDateFromMillis(it)
            add(ObjectInfoDomain(title = R.string.common_date_create, value = date))
        }
        userInserted?.let {
            add(ObjectInfoDomain(title = R.string.common_user_create, value = it))
        }
        updateDate?.toLong()?.let {
            val date = getStringDateFromMillis(it)
            add(ObjectInfoDomain(title = R.string.common_date_update, value = date))
        }
        userUpdated?.let {
            add(ObjectInfoDomain(title = R.string.common_user_update, value = it))
        }
    }
)

fun BalanceUnitSyncEntity.toDomain() = BalanceUnitsDomain(
    id = id,
    catalogItemName = catalogItemName,
    code = code ?: "",
    title = name ?: "",
    cancel = cancel
)
