/*
 * Declares the producer query the domain layer needs, taking search text plus an optional offset
 * and limit.
 */
package ru.ixvelin.union.producer.domain.dependencies

import ru.ixvelin.union.producer.domain.entity.ProducerDomain

interface ProducerRepository {

    suspend fun getProducers(
        textQuery: String,
        offset: Long?,
        limit: Long?
    ): List<ProducerDomain>

}
