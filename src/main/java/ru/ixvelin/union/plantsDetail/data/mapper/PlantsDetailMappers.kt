/*
 * Turns a synced plant record into an ordered list of title and value rows for the detail screen.
 * Each row pairs a string resource id with display text. Rows whose source field is null are left
 * out, so the row count varies by record.
 */
package ru.ixvelin.union.plantsDetail.data.mapper

import com.example.union_sync_api.entity.PlantDetailSyncEntity
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.plantsDetail.domain.entity.PlantsDetailDomain
import ru.ixvelin.union.utils.getStringDateFromMillis

internal fun PlantDetailSyncEntity.toDomain(): PlantsDetailDomain {
    val list = mutableListOf<ObjectInfoDomain>()

    // The name row is added without a check, so the list is never empty and the name always comes
    // first.
    list.add(ObjectInfoDomain(title = R.string.common_name, value = this.plant.name))
    this.plant.code?.let {
        list.add(ObjectInfoDomain(title = R.string.common_code, value = it))
    }

    // A non-null but empty store list still adds a row, with an empty string value; two stores
    // named A and B give "A, B".
    this.storeSyncEntities?.let { store ->
        list.add(ObjectInfoDomain(
            title = R.string.stores_title,
            value = store.joinToString(", ") { it.name }
        ))
    }

    this.locationSyncEntities?.let { location ->
        list.add(ObjectInfoDomain(
            title = R.string.locations,
            value = location.joinToString(", ") { it.name }
        ))
    }

    // Dates are passed as milliseconds to getStringDateFromMillis and shown as formatted strings.
    this.plant.dateInsert?.let {
        list.add(ObjectInfoDomain(title = R.string.common_date_create, value = getStringDateFromMillis(it)))
    }
    this.plant.userInserted?.let {
        list.add(ObjectInfoDomain(title = R.string.common_user_create, value = it))
    }
    this.plant.updateDate?.let {
        list.add(ObjectInfoDomain(title = R.string.common_date_update, value = getStringDateFromMillis(it)))
    }
    this.plant.userUpdated?.let {
        list.add(ObjectInfoDomain(title = R.string.common_user_update, value = it))
    }


    return PlantsDetailDomain(listInfo = list)
}
