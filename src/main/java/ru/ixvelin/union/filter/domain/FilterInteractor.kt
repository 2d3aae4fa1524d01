package ru.ixvelin.union.filter.domain

import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.nomenclature.domain.dependencies.NomenclatureRepository

/** How many entries of the list the filter opens from its params let through. */
class FilterInteractor(private val nomenclatureRepository: NomenclatureRepository) {

    @Suppress("UNUSED_PARAMETER")
    suspend fun getResultCount(
        from: CatalogType,
        params: List<ParamDomain>,
        needConfirmation: Boolean?,
        documentStatusId: String?
    ): Long = when (from) {
        CatalogType.Nomenclatures -> nomenclatureRepository.getNomenclaturesCount(params = params)
        else -> 0L
    }
}
