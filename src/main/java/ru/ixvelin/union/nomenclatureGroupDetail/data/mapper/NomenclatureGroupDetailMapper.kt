/*
 * Turns a synced nomenclature group into an ordered list of labelled info rows, each pairing a
 * string resource id with a display value.
 */
package ru.ixvelin.union.nomenclatureGroupDetail.data.mapper

import com.example.union_sync_api.entity.NomenclatureGroupSyncEntity
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.nomenclatureGroupDetail.domain.entity.NomenclatureGroupDetailDomain
import ru.ixvelin.union.utils.getStringDateFromMillis

fun NomenclatureGroupSyncEntity.toDomain(): NomenclatureGroupDetailDomain {
    val infoList: MutableList<ObjectInfoDomain> = mutableListOf()
    // The name row is always added first, and the optional rows follow in a fixed order.
    infoList.add(ObjectInfoDomain(R.string.common_name, name))
    // Each optional field adds a row only when it is non-null, so a group with just a name gives
    // one row; date millis are turned into strings.
    code?.let { infoList.add(ObjectInfoDomain(R.string.nomenclature_code, it)) }
    dateInsert?.let { infoList.add(ObjectInfoDomain(R.string.common_date_create, it.getStringDateFromMillis())) }
    userInserted?.let { infoList.add(ObjectInfoDomain(R.string.common_user_create, it)) }
    updateDate?.let { infoList.add(ObjectInfoDomain(R.string.common_date_update, it.getStringDateFromMillis())) }
    userUpdated?.let { infoList.add(ObjectInfoDomain(R.string.common_user_update, it)) }
    // toList hands out a read-only copy, so callers cannot change the builder list.
    return NomenclatureGroupDetailDomain(listInfo = infoList.toList())
}
