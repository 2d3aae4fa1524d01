/*
 * Producer details, held as an ordered list of titled info rows.
 */
package ru.ixvelin.union.producerDetail.domain.entity

import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain

data class ProducerDetailDomain(
    val listInfo: List<ObjectInfoDomain>
)
