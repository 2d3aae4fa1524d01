/*
 * The domain port for paged, text-searchable nomenclature group lists, implemented by
 * NomenclatureGroupRepositoryImpl.
 */
package ru.ixvelin.union.nomenclatureGroup.domain.dependencies

import ru.ixvelin.union.nomenclatureGroup.domain.entity.NomenclatureGroupDomain

interface NomenclatureGroupRepository {
    suspend fun getNomenclatureGroups(textQuery: String?, offset: Long?, limit: Long?): List<NomenclatureGroupDomain>
}
