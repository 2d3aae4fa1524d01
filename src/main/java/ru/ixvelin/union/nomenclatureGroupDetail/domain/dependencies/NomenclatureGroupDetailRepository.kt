/*
 * Domain contract for loading one nomenclature group's detail by its id, as a suspend call.
 */
package ru.ixvelin.union.nomenclatureGroupDetail.domain.dependencies

import ru.ixvelin.union.nomenclatureGroupDetail.domain.entity.NomenclatureGroupDetailDomain

interface NomenclatureGroupDetailRepository {
    suspend fun getNomenclatureGroupById(id: String): NomenclatureGroupDetailDomain
}
