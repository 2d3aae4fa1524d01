/*
 * Data access contract for malfunctions: paged search, update of one record, and a nullable lookup
 * by id.
 */
package ru.ixvelin.union.malfunctions.domain

interface MalfunctionRepository {

    suspend fun getMalfunctions(
        searchQuery: String?,
        limit: Long?,
        offset: Long?
    ): List<MalfunctionDomain>

    suspend fun updateMalfunction(
        malfunction: MalfunctionDomain
    )

    suspend fun getMalfunction(
        id: String
    ): MalfunctionDomain?
}
