/*
 * Declares suspending access to nomenclature records: filtered and paged lists, lookup of one
 * record by id, and a count of matching records.
 */
package ru.ixvelin.union.nomenclature.domain.dependencies

import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.nomenclature.domain.entity.NomenclatureDomain

interface NomenclatureRepository {
    suspend fun getNomenclatures(
        textQuery: String? = null,
        params: List<ParamDomain>,
        offset: Long?,
        limit: Long?,
    ): List<NomenclatureDomain>

    suspend fun getNomenclatureById(id: String): NomenclatureDomain

    /**
     * Takes the same text and parameter filters as getNomenclatures but no offset or limit.
     */
    suspend fun getNomenclaturesCount(
        textQuery: String? = null,
        params: List<ParamDomain>,
    ): Long
}
