/*
 * A single when branches on the CatalogType to the matching repository's count call. It passes the
 * params and, for documents only, the document type and the two extra filters. The result feeds
 * the filter screen's result count.
 */
package ru.ixvelin.union.filter.domain

import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.documents.domain.dependencies.DocumentRepository
import ru.ixvelin.union.employees.domain.dependencies.EmployeeRepository
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.inventory.domain.dependencies.InventoryRepository
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.nomenclature.domain.dependencies.NomenclatureRepository
import ru.ixvelin.union.reserves.domain.dependencies.ReservesRepository

/**
 * How many entries of the list the filter opens from its params let through, by that list's own
 * count (online the server's, offline the database's).
 */
class FilterInteractor(
    private val nomenclatureRepository: NomenclatureRepository,
    private val accountingObjectRepository: AccountingObjectRepository,
    private val documentRepository: DocumentRepository,
    private val inventoryRepository: InventoryRepository,
    private val reservesRepository: ReservesRepository,
    private val employeeRepository: EmployeeRepository,
) {

    /**
     * needConfirmation and documentStatusId take effect only for documents, and every other branch
     * ignores them.
     */
    suspend fun getResultCount(
        from: CatalogType,
        params: List<ParamDomain>,
        needConfirmation: Boolean?,
        documentStatusId: String?
    ): Long = when (from) {
        CatalogType.Nomenclatures -> nomenclatureRepository.getNomenclaturesCount(params = params)
        // The second argument is null, so only the params narrow this count.
        CatalogType.AccountingObjects -> accountingObjectRepository.getAccountingObjectsCount(params, null)
        is CatalogType.Documents -> documentRepository.getDocumentsCount(from.documentTypeDomain, params, null, needConfirmation, documentStatusId)
        // The structural and location id lists are empty, so only the params narrow this count.
        CatalogType.Inventories -> inventoryRepository.getInventoriesCount(params = params, structuralIds = emptyList(), selectedLocationIds = emptyList())
        // The reserves and employees repositories have no count call: their list, unpaged, is counted.
        CatalogType.Reserves -> reservesRepository.getAllReserves(null, params, null, null).size.toLong()
        CatalogType.Employees -> employeeRepository.getEmployees(null, params, null, null).size.toLong()
        else -> 0L
    }
}
