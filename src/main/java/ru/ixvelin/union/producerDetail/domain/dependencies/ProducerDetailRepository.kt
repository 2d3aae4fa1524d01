/*
 * Domain contract for a suspending lookup of one producer's details by id.
 */
package ru.ixvelin.union.producerDetail.domain.dependencies

import ru.ixvelin.union.producerDetail.domain.entity.ProducerDetailDomain

interface ProducerDetailRepository {
    suspend fun getProducerById(id: String): ProducerDetailDomain
}
