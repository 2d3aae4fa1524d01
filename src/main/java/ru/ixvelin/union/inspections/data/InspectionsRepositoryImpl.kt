/*
 * Implements the inspections repository on top of generated REST clients, running every public
 * call on the IO dispatcher from CoreDispatchers and mapping DTOs to domain models while dropping
 * records flagged as deleted. Each lifecycle action (assign, start, complete, reverse) sends one
 * request, requires a non-null response body and then rebuilds the whole document through
 * loadDocument. loadDocument fetches the inspection, its accounting-object records and its
 * location records concurrently. Location search is delegated to LocationOptionsScope, which
 * receives this repository instance itself.
 */
package ru.ixvelin.union.inspections.data

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.AccountingObjectControllerApi
import org.openapitools.client.apis.BuildingControllerApi
import org.openapitools.client.apis.EmployeeControllerApi
import org.openapitools.client.apis.FloorControllerApi
import org.openapitools.client.apis.InspectionRecordsControllerApi
import org.openapitools.client.apis.InspectionsControllerApi
import org.openapitools.client.apis.PremisesControllerApi
import org.openapitools.client.apis.WorkPlaceControllerApi
import org.openapitools.client.models.EmployeeDtoV2
import org.openapitools.client.models.InspectionAccountingObjectIndicatorRecordDto
import org.openapitools.client.models.InspectionAccountingObjectRecordDto
import org.openapitools.client.models.InspectionDto
import org.openapitools.client.models.InspectionLocationRecordDto
import ru.ixvelin.union.inspections.data.mapper.toDomain
import ru.ixvelin.union.inspections.domain.InspectionAccountingObjectOptionDomain
import ru.ixvelin.union.inspections.domain.InspectionDocumentDomain
import ru.ixvelin.union.inspections.domain.InspectionDomain
import ru.ixvelin.union.inspections.domain.InspectionDraftDomain
import ru.ixvelin.union.inspections.domain.InspectionEmployeeDomain
import ru.ixvelin.union.inspections.domain.InspectionIndicatorRecordDomain
import ru.ixvelin.union.inspections.domain.InspectionLocationOptionDomain
import ru.ixvelin.union.inspections.domain.dependencies.InspectionsRepository

/**
 * The clients marked internal stay visible inside the module. The rest are only used by the
 * methods of this class.
 */
internal class InspectionsRepositoryImpl(
    internal val inspectionsControllerApi: InspectionsControllerApi,
    internal val inspectionRecordsControllerApi: InspectionRecordsControllerApi,
    private val employeeControllerApi: EmployeeControllerApi,
    private val accountingObjectControllerApi: AccountingObjectControllerApi,
    internal val buildingControllerApi: BuildingControllerApi,
    internal val floorControllerApi: FloorControllerApi,
    internal val premisesControllerApi: PremisesControllerApi,
    internal val workPlaceControllerApi: WorkPlaceControllerApi,
    private val coreDispatchers: CoreDispatchers,
) : InspectionsRepository {

    override suspend fun getInspections(
        offset: Long,
        limit: Long,
        sort: String,
    ): List<InspectionDomain> {
        // The item offset becomes a page index by integer division, so the offset should be a
        // multiple of the limit. For example, offset 40 with limit 20 requests page 2, while
        // offset 30 with limit 20 also lands on page 1. A limit of 0 throws ArithmeticException.
        // Rows that are deleted or have a null or blank id are skipped, and a null list yields an
        // empty result.
        return withContext(coreDispatchers.io) {
            // The API expects a page index rather than an item offset
            inspectionsControllerApi.getInspections(offset / limit, limit, sort).list
                ?.asSequence()
                ?.filter { dto ->
                    !dto.deleted &&
                        !dto.id.isNullOrBlank()
                }
                ?.map(InspectionDto::toDomain)
                ?.toList()
                .orEmpty()
        }
    }

    override suspend fun getInspectionStatusCounts(): Map<String, Long> {
        return withContext(coreDispatchers.io) {
            // The server's status-to-count map is returned unchanged, with no filtering or
            // defaults for missing statuses.
            inspectionsControllerApi.getInspectionStatusCounts().countByStatus
        }
    }

    override suspend fun getInspection(id: String): InspectionDocumentDomain {
        return withContext(coreDispatchers.io) {
            loadDocument(id)
        }
    }

    override suspend fun saveInspection(draft: InspectionDraftDomain): InspectionDocumentDomain {
        return withContext(coreDispatchers.io) {
            saveInspectionDocument(draft)
        }
    }

    override suspend fun assignExecutor(id: String, employeeId: String): InspectionDocumentDomain {
        return withContext(coreDispatchers.io) {
            // A null body fails with IllegalStateException before any reload. A non-null body is
            // discarded, and the document is fetched again so the records are refreshed along with
            // the header. The start, complete and reverse methods below follow the same pattern.
            inspectionsControllerApi.assignExecutor(id, employeeId = employeeId)
                .body()
                ?: error("Сервер не вернул обновлённый обход")
            loadDocument(id)
        }
    }

    override suspend fun startInspection(id: String): InspectionDocumentDomain {
        return withContext(coreDispatchers.io) {
            inspectionsControllerApi.startInspection(id)
                .body()
                ?: error("Сервер не вернул обновлённый обход")
            loadDocument(id)
        }
    }

    override suspend fun completeInspection(id: String): InspectionDocumentDomain {
        return withContext(coreDispatchers.io) {
            inspectionsControllerApi.completeInspection(id)
                .body()
                ?: error("Сервер не вернул обновлённый обход")
            loadDocument(id)
        }
    }

    override suspend fun reverseInspection(id: String): InspectionDocumentDomain {
        return withContext(coreDispatchers.io) {
            inspectionsControllerApi.reverseInspection(id)
                .body()
                ?: error("Сервер не вернул обновлённый обход")
            loadDocument(id)
        }
    }

    override suspend fun getIndicators(accountingObjectRecordId: String): List<InspectionIndicatorRecordDomain> {
        return withContext(coreDispatchers.io) {
            inspectionRecordsControllerApi
                .getIndicatorRecords(accountingObjectRecordId)
                .list
                ?.filter { it.deleted != true }
                ?.map(InspectionAccountingObjectIndicatorRecordDto::toDomain)
                .orEmpty()
        }
    }

    override suspend fun updateIndicator(
        id: String,
        value: Double?,
    ): InspectionIndicatorRecordDomain {
        return withContext(coreDispatchers.io) {
            updateIndicatorRecord(value, id)
        }
    }

    override suspend fun getEmployees(searchQuery: String): List<InspectionEmployeeDomain> {
        return withContext(coreDispatchers.io) {
            // A blank query is sent as null, so no search filter is applied. Only the first 100
            // employees from position 0 are requested, and later pages are never read.
            employeeControllerApi.apiCatalogsEmployeesGet(
                searchQuery.takeIf(String::isNotBlank),
                null,
                0,
                100,
            ).list
                ?.filterNot { it.deleted }
                ?.map { it.toInspectionEmployeeDomain() }
                .orEmpty()
        }
    }

    override suspend fun getEmployee(id: String): InspectionEmployeeDomain {
        return withContext(coreDispatchers.io) {
            // A single employee is mapped even if it is flagged deleted, because no filter is
            // applied here.
            employeeControllerApi.apiCatalogsEmployeesIdGet(id).value.toInspectionEmployeeDomain()
        }
    }

    override suspend fun getAccountingObjectOptions(searchQuery: String): List<InspectionAccountingObjectOptionDomain> {
        return withContext(coreDispatchers.io) {
            accountingObjectControllerApi.apiCatalogsAccountingObjectsGet(
                offset = 0,
                limit = 100,
                searchQuery = searchQuery.takeIf(String::isNotBlank),
            ).list
                ?.filter { dto -> !dto.deleted }
                ?.map { dto ->
                    InspectionAccountingObjectOptionDomain(
                        id = dto.id,
                        name = dto.name ?: dto.catalogItemName.orEmpty(),
                        inventoryNumber = dto.inventoryNumber.orEmpty(),
                        factoryNumber = dto.factoryNumber.orEmpty(),
                        barcodeValue = dto.barcodeValue.orEmpty(),
                        rfidValue = dto.rfidValue,
                    )
                }
                .orEmpty()
        }
    }

    override suspend fun getLocationOptions(searchQuery: String): List<InspectionLocationOptionDomain> {
        return withContext(coreDispatchers.io) {
            // Constructing the scope and invoking it at once keeps the work inside this IO
            // context. The scope is given the repository and the raw query string.
            LocationOptionsScope(this@InspectionsRepositoryImpl, searchQuery)()
        }
    }

    /**
     * All three requests run in parallel inside coroutineScope. If any request fails, the others
     * are cancelled and the exception propagates to the caller, so a partial document is never
     * built. Deleted records are removed from both lists.
     */
    internal suspend fun loadDocument(inspectionId: String): InspectionDocumentDomain = coroutineScope {
        val inspectionDto = async { inspectionsControllerApi.getInspection(inspectionId).value }
        val objectsDto = async { inspectionRecordsControllerApi.getAccountingObjectRecords(inspectionId).list.orEmpty() }
        val locationsDto = async { inspectionRecordsControllerApi.getLocationRecords(inspectionId).list.orEmpty() }

        InspectionDocumentDomain(
            inspection = inspectionDto.await().toDomain(),
            accountingObjectRecords = objectsDto.await()
                .filter { !it.deleted }
                .map(InspectionAccountingObjectRecordDto::toDomain),
            locationRecords = locationsDto.await()
                .filter { !it.deleted }
                .map(InspectionLocationRecordDto::toDomain),
        )
    }

    // Looks up the newest matching inspection by name and, if known, by the author's login
    internal suspend fun findCreatedInspectionId(draft: InspectionDraftDomain): String? {
        // Only the first 100 inspections, sorted newest first, are scanned, so an older match is
        // not found. Names are compared after trimming both sides. A draft without an author login
        // matches any author. The method returns null when nothing matches or when the match has a
        // null id.
        val createdInspection = inspectionsControllerApi.getInspections(
            0,
            100,
            "dateInsert,desc",
        ).list
            .orEmpty()
            .firstOrNull { dto ->
                !dto.deleted &&
                    dto.name?.trim() == draft.name.trim() &&
                    (draft.author?.login == null || dto.userInserted == draft.author?.login)
            }

        return createdInspection?.id
    }

    /**
     * The full name joins lastname, firstname and patronymic with spaces, skipping nulls, so
     * lastname "A" with firstname "B" and a null patronymic gives "A B". If the joined text is
     * blank, including the case where every part is null, catalogItemName is used instead, or an
     * empty string.
     */
    private fun EmployeeDtoV2.toInspectionEmployeeDomain(): InspectionEmployeeDomain {
        return InspectionEmployeeDomain(
            id,
            listOfNotNull(lastname, firstname, patronymic)
                .joinToString(" ")
                .ifBlank { catalogItemName.orEmpty() },
            firstname.orEmpty(),
            lastname.orEmpty(),
            patronymic.orEmpty(),
            balanceUnitId,
            extendedBalanceUnit?.name,
            structuralUnitId,
            extendedStructuralUnit?.name,
        )
    }
}
