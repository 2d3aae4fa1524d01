/*
 * Turns a synced store record into the detail model as an ordered list of label-value rows, with
 * each label given as a string resource id. The name row is always added, while the code, plants,
 * creation and update dates and users are added only when present. The order of the calls sets the
 * display order.
 */
package ru.ixvelin.union.storesDetail.data.mapper

import com.example.union_sync_api.entity.StoreDetailSyncEntity
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.storesDetail.domain.entity.StoresDetailDomain
import ru.ixvelin.union.utils.getStringDateFromMillis

fun StoreDetailSyncEntity.toDomain(): StoresDetailDomain {

    val listInfo = mutableListOf<ObjectInfoDomain>()

    store.name.let { listInfo.add(ObjectInfoDomain(R.string.common_name, it)) }
    store.code?.let { listInfo.add(ObjectInfoDomain(R.string.common_code, it)) }
    // Plant names are joined into a single row, so plants "A" and "B" give "A, B". An empty list
    // still adds a row with empty text.
    plantSyncEntities?.let { plants ->
        val plantName = plants.joinToString(", ") { it.name }
        listInfo.add(ObjectInfoDomain(R.string.plants_title, plantName))
    }
    store.dateInsert?.let { listInfo.add(ObjectInfoDomain(R.string.common_date_create, it.getStringDateFromMillis())) }
    store.userInserted?.let { listInfo.add(ObjectInfoDomain(R.string.common_user_create, it)) }
    store.updateDate?.let { listInfo.add(ObjectInfoDomain(R.string.common_date_update, it.getStringDateFromMillis())) }
    store.userUpdated?.let { listInfo.add(ObjectInfoDomain(R.string.common_user_update, it)) }

    return StoresDetailDomain(listInfo = listInfo)
}
