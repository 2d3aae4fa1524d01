/*
 * Serves producer lookups by running the repository query on the io dispatcher from
 * CoreDispatchers, then returns its domain list unchanged.
 */
package ru.ixvelin.union.producer.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.producer.domain.dependencies.ProducerRepository
import ru.ixvelin.union.producer.domain.entity.ProducerDomain

class ProducerInteractor(
    private val repository: ProducerRepository,
    private val coreDispatchers: CoreDispatchers,
) {

    suspend fun getProducers(
        searchQuery: String = "",
        offset: Long? = null,
        limit: Long? = null,
    ): List<ProducerDomain> {
        // The caller suspends while the query runs on the io dispatcher, and the defaults of empty
        // text and null paging pass straight through.
        return withContext(coreDispatchers.io) {
            repository.getProducers(
                textQuery = searchQuery,
                offset = offset,
                limit = limit
            )
        }
    }

}
