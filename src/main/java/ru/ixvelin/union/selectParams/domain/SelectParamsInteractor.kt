/*
 * Supplies the values a parameter picker can show. getParamValues reads the online-mode flag once
 * per collection and routes the parameter's type to the employee repository or to one sync API. It
 * maps each entry to a ParamDomain, mostly tagged with the requested type, and emits one list on
 * the IO dispatcher. Sources that return whole lists are paged in memory; the others receive
 * offset and limit directly. Types with no branch give an empty list.
 */
package ru.ixvelin.union.selectParams.domain

import com.example.union_sync_api.data.BalanceUnitSyncApi
import com.example.union_sync_api.data.BookkeepingInvoiceSyncApi
import com.example.union_sync_api.data.CounterpartySyncApi
import com.example.union_sync_api.data.EnumsSyncApi
import com.example.union_sync_api.data.MalfunctionSyncApi
import com.example.union_sync_api.data.NomenclatureGroupSyncApi
import com.example.union_sync_api.data.PlantSyncApi
import com.example.union_sync_api.data.ProjectsSyncApi
import com.example.union_sync_api.data.ReceptionItemCategorySyncApi
import com.example.union_sync_api.data.StoreSyncApi
import com.example.union_sync_api.data.TransitSyncApi
import com.example.union_sync_api.data.VehiclesSyncApi
import com.example.union_sync_api.data.WorkTypeSyncApi
import com.example.union_sync_api.entity.EnumType
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.employees.domain.dependencies.EmployeeRepository
import ru.ixvelin.union.filter.domain.entity.CatalogType
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCategory
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.toParam
import ru.ixvelin.union.selectParams.data.inventoryCategoryDomains

/**
 * The values a parameter of each type can take, from the reference book of that type (the local
 * database or the server, as the mode says).
 */
class SelectParamsInteractor(
    private val coreDispatchers: CoreDispatchers,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val employeeRepository: EmployeeRepository,
    private val enumsSyncApi: EnumsSyncApi,
    private val balanceUnitSyncApi: BalanceUnitSyncApi,
    private val storeSyncApi: StoreSyncApi,
    private val plantSyncApi: PlantSyncApi,
    private val projectsSyncApi: ProjectsSyncApi,
    private val counterpartySyncApi: CounterpartySyncApi,
    private val nomenclatureGroupSyncApi: NomenclatureGroupSyncApi,
    private val receptionItemCategorySyncApi: ReceptionItemCategorySyncApi,
    private val bookkeepingInvoiceSyncApi: BookkeepingInvoiceSyncApi,
    private val malfunctionSyncApi: MalfunctionSyncApi,
    private val vehiclesSyncApi: VehiclesSyncApi,
    private val transitSyncApi: TransitSyncApi,
    private val workTypeSyncApi: WorkTypeSyncApi,
) {

    /** A new document's params: each at its initial state, its type and mandatory flag kept. */
    fun getInitialDocumentParams(params: List<ParamDomain>): List<ParamDomain> = params.map { it.toInitialState() }

    /** One page of values for the type; employees are narrowed by the other params (structural unit and the like). */
    @Suppress("UNUSED_PARAMETER")
    fun getParamValues(
        allParams: List<ParamDomain>,
        type: ManualType,
        text: String,
        screenType: CatalogType?,
        offset: Long?,
        limit: Long?
    ): Flow<List<ParamDomain>> = flow {
        // Read inside the flow, so each collection uses the mode current at that moment, not the
        // mode when the flow was built.
        val online = isOnlineModeUseCase.execute()
        // Several types share one source and differ only in the type passed to the mapping, so the
        // same reference item comes back tagged with whichever field asked for it.
        val values = when (type) {
            // Every employee role reads the same repository, which also receives allParams; search
            // text, offset and limit are passed through as given.
            ManualType.MOL, ManualType.EXPLOITING, ManualType.GIVE_MOL, ManualType.MOL_RECEIVING,
            ManualType.RECIPIENT, ManualType.RESPONSIBLE, ManualType.INVENTORY_CHECKER, ManualType.AUTHOR,
            ManualType.EMPLOYEES, ManualType.MOL_IN_STRUCTURAL, ManualType.RELOCATION_STRUCTURAL_MOL_TO ->
                employeeRepository.getEmployees(text, allParams, offset, limit).map {
                    // The employee's number becomes the only info line, or is dropped when blank,
                    // so a blank number gives an empty info list.
                    ParamDomain(id = it.id, value = it.catalogItemName, type = type, info = listOf(it.number).filter(String::isNotBlank))
                }
            // A document list's filter picks the documents' statuses (the transit list, the transits'); the others, the objects'.
            ManualType.STATUS -> if (screenType == CatalogType.Documents(DocumentTypeDomain.TRANSIT)) {
                transitSyncApi.getTransitStatuses(text, offset, limit, online).map { it.toParam(type) }
            } else enums(
                if (screenType is CatalogType.Documents) EnumType.ACTION_STATUS else EnumType.ACCOUNTING_OBJECT_STATUS, type, text, online
            ).page(offset, limit)
            // page drops offset items and takes limit of the rest; a null offset starts at 0 and a
            // null limit keeps the whole list. With 45 enums, offset 20 and limit 20 give items 20
            // to 39, and offset 40 gives the last 5.
            ManualType.ACCOUNTING_CATEGORY -> enums(EnumType.ACCOUNTING_CATEGORY, type, text, online).page(offset, limit)
            ManualType.ACCEPT -> enums(EnumType.ACTION_BASE, type, text, online).page(offset, limit)
            ManualType.INVENTORY_BASE, ManualType.INVENTORY_BASE_DOCUMENT ->
                enums(EnumType.INVENTORY_BASE, type, text, online).page(offset, limit)
            // From here on, the APIs take search, offset and limit themselves, so their results
            // are not paged again.
            ManualType.BALANCE_UNIT, ManualType.BALANCE_UNIT_FROM, ManualType.BALANCE_UNIT_TO,
            ManualType.BALANCE_UNIT_FILTER_FROM, ManualType.BALANCE_UNIT_FILTER_TO, ManualType.ORGANIZATION ->
                balanceUnitSyncApi.getBalanceUnits(text, offset, limit, online).map { it.toParam(type) }
            ManualType.STORE_FROM, ManualType.STORE_TO, ManualType.STORE_SENDER, ManualType.STORE_RECIPIENT ->
                storeSyncApi.getStores(text, offset, limit, online).map { it.toParam(type) }
            ManualType.PLANT, ManualType.PLANT_FROM, ManualType.PLANT_UNIT_TO ->
                plantSyncApi.getPlants(text, offset, limit, online).map { it.toParam(type) }
            ManualType.PROJECT -> projectsSyncApi.getProjects(text, offset, limit, online).map { it.toParam(type) }
            ManualType.COUNTERPARTY ->
                counterpartySyncApi.getCounterparties(text, offset, limit, online).map { it.toParam(type) }
            // The nomenclature and reception mappings take no type argument, so their params carry
            // the type those mappings set rather than the requested one.
            ManualType.NOMENCLATURE_GROUP ->
                nomenclatureGroupSyncApi.getNomenclatureGroups(text, offset, limit, online).map { it.toParam() }
            ManualType.RECEPTION_CATEGORY ->
                receptionItemCategorySyncApi.getAll(text, online).map { it.toParam() }.page(offset, limit)
            ManualType.BOOKKEEPING_INVOICE ->
                bookkeepingInvoiceSyncApi.getBookkeepingInvoices(text, offset, limit, online).map { it.toParam(type) }
            // This API takes the mode first and the search text last, unlike the other sync calls.
            ManualType.MALFUNCTION ->
                malfunctionSyncApi.getMalfunctions(online, offset, limit, text).map { it.toParam(type) }
            ManualType.VEHICLE -> vehiclesSyncApi.getVehicles(text, offset, limit, online).map { it.toParam(type) }
            ManualType.TRANSIT_STATUS ->
                transitSyncApi.getTransitStatuses(text, offset, limit, online).map { it.toParam(type) }
            ManualType.TRANSIT_TYPE -> transitSyncApi.getTransitTypes(text, offset, limit, online).map { it.toParam(type) }
            ManualType.WORK_TYPE -> workTypeSyncApi.getAll(text, offset, limit, online).map { it.toParam(type) }
            else -> emptyList()
        }
        // Exactly one list per collection; flowOn runs the source calls on the IO dispatcher, and
        // an exception from a source reaches the collector.
        emit(values)
    }.flowOn(coreDispatchers.io)

    /** The five inventory categories, checked where the param already holds them. */
    fun getInventoryCategories(categories: List<InventoryCategory>): Flow<List<BooleanParamDomain>> =
        inventoryCategoryDomains(categories)

    /**
     * Loads every enum of the given type that matches the text, in the mode the caller read, and
     * tags each with the requested type; nothing is paged here, so callers add page.
     */
    private suspend fun enums(enumType: EnumType, type: ManualType, text: String, online: Boolean) =
        enumsSyncApi.getAllByType(enumType, text, isOnlineMode = online).map { it.toParam(type) }

    /** Pages a list that its source serves whole. */
    private fun List<ParamDomain>.page(offset: Long?, limit: Long?): List<ParamDomain> =
        drop((offset ?: 0L).toInt()).take((limit ?: size.toLong()).toInt())
}
