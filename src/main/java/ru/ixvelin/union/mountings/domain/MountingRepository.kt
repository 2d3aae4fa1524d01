/*
 * Declares the paged source of mounting records, with optional offset and limit.
 */
package ru.ixvelin.union.mountings.domain

interface MountingRepository {
    suspend fun getAll(
        offset: Long?,
        limit: Long?
    ): List<MountingDomain>
}
