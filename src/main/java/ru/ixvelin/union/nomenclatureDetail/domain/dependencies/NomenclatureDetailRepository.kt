/*
 * Domain contract for loading one nomenclature's details by its string id as a suspend call.
 */
package ru.ixvelin.union.nomenclatureDetail.domain.dependencies

import ru.ixvelin.union.nomenclatureDetail.domain.entity.NomenclatureDetailDomain

interface NomenclatureDetailRepository {
    suspend fun getNomenclatureById(id: String): NomenclatureDetailDomain
}
