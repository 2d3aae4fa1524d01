/*
 * Turns a producer sync entity into a domain detail made of titled rows for display, adding one
 * row for each non-null field in a fixed order.
 */
package ru.ixvelin.union.producerDetail.data.mapper

import com.example.union_sync_api.entity.ProducerSyncEntity
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.producerDetail.domain.entity.ProducerDetailDomain
import ru.ixvelin.union.utils.getStringDateFromMillis

fun ProducerSyncEntity.toDomain(): ProducerDetailDomain {
    val list: MutableList<ObjectInfoDomain> = mutableListOf()
    // A null field adds no row, so an entity with every field null gives an empty list; the order
    // of these lines sets the order of the rows.
    name?.let { list.add(ObjectInfoDomain(title = R.string.common_name, value = it)) }
    code?.let { list.add(ObjectInfoDomain(title = R.string.producer_code, value = it)) }
    // Both date fields go through toLong before formatting as a date string.
    dateInsert?.let { list.add(ObjectInfoDomain(title = R.string.common_date_create, value = getStringDateFromMillis(it.toLong()))) }
    userInserted?.let { list.add(ObjectInfoDomain(title = R.string.common_user_create, value = it)) }
    updateDate?.let { list.add(ObjectInfoDomain(title = R.string.common_date_update, value = getStringDateFromMillis(it.toLong()))) }
    userUpdated?.let { list.add(ObjectInfoDomain(title = R.string.common_user_update, value = it)) }

    return ProducerDetailDomain(
        listInfo = list
    )
}
