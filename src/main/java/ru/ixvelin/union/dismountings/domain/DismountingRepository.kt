/*
 * Declares paged loading of dismountings as one suspending call with optional offset and limit.
 */
package ru.ixvelin.union.dismountings.domain

interface DismountingRepository {
    suspend fun getAll(offset: Long?, limit: Long?): List<DismountingDomain>
}
