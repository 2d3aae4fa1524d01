/*
 * Converts sync-layer balance unit records into domain objects, one per record, keeping list
 * order.
 */
@file:JvmName("BalanceUnitsMappersKt")

package ru.ixvelin.union.balanceUnits.data.mapper

import com.example.union_sync_api.entity.BalanceUnitSyncEntity
import ru.ixvelin.union.balanceUnits.domain.entity.BalanceUnitsDomain

fun List<BalanceUnitSyncEntity>.map() = map {
    // A missing name or code becomes an empty string, while cancel is passed through unchanged.
    BalanceUnitsDomain(
        id = it.id,
        catalogItemName = it.catalogItemName,
        title = it.name.orEmpty(),
        code = it.code.orEmpty(),
        cancel = it.cancel
    )
}
