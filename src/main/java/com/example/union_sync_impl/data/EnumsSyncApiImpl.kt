/*
 * Answers enum reference-list lookups either from the local database or from a remote controller
 * API per enum type, chosen by the isOnlineMode flag. Offline, the list method builds a SQL query
 * from the type name, id and text filter and maps the DAO rows to sync entities; online, it calls
 * the controller matching the type and maps the returned list with that type. The single-item
 * method follows the same split, fetching by id remotely or by id and type name locally. The DAO
 * is the only shared state, and in the code shown only the online malfunction-severity fetch
 * writes into it, so offline reads return whatever rows are already stored.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.EnumsSyncApi
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_impl.dao.EnumsDao
import com.example.union_sync_impl.dao.sqlEnumsQuery
import com.example.union_sync_impl.data.mapper.toEnumDb
import com.example.union_sync_impl.data.mapper.toEnumSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import org.openapitools.client.apis.AccountingObjectCategoryControllerApi
import org.openapitools.client.apis.AccountingObjectStatusControllerApi
import org.openapitools.client.apis.ActionBaseControllerApi
import org.openapitools.client.apis.ActionStatusControllerApi
import org.openapitools.client.apis.ActionTypeControllerApi
import org.openapitools.client.apis.EmployeeStatusControllerApi
import org.openapitools.client.apis.EntityModelTypeControllerApi
import org.openapitools.client.apis.InventoryBaseControllerApi
import org.openapitools.client.apis.InventoryRecordStatusControllerApi
import org.openapitools.client.apis.InventoryStateControllerApi
import org.openapitools.client.apis.InventoryTypeControllerApi
import org.openapitools.client.apis.MalfunctionSeverityControllerApi

internal class EnumsSyncApiImpl(
    private val dao: EnumsDao,
    private val accountingObjectStatusControllerApi: AccountingObjectStatusControllerApi,
    private val accountingObjectCategoryControllerApi: AccountingObjectCategoryControllerApi,
    private val actionBaseControllerApi: ActionBaseControllerApi,
    private val actionStatusControllerApi: ActionStatusControllerApi,
    private val actionTypeControllerApi: ActionTypeControllerApi,
    private val employeeStatusControllerApi: EmployeeStatusControllerApi,
    private val entityModelTypeControllerApi: EntityModelTypeControllerApi,
    private val inventoryBaseControllerApi: InventoryBaseControllerApi,
    private val inventoryRecordStatusControllerApi: InventoryRecordStatusControllerApi,
    private val inventoryStateControllerApi: InventoryStateControllerApi,
    private val inventoryTypeControllerApi: InventoryTypeControllerApi,
    private val malfunctionSeverityControllerApi: MalfunctionSeverityControllerApi
): EnumsSyncApi {
    override suspend fun getAllByType(
        enumType: EnumType,
        textQuery: String?,
        id: String?,
        isOnlineMode: Boolean
    ): List<EnumSyncEntity> {
        // Offline path: id and textQuery filter only here, since none of the online branches below
        // pass them to the remote calls.
        if (!isOnlineMode) {
            val dbQuery = sqlEnumsQuery(enumType.name, id, textQuery)
            val enumsDb = dao.getAll(dbQuery)
            return enumsDb.map {
                it.toSyncEntity()
            }
        }

        // Each branch evaluates to null when the response list is null; the elvis at the end turns
        // that into an empty list.
        val enums = when (enumType) {
            EnumType.ACCOUNTING_CATEGORY -> {
                accountingObjectCategoryControllerApi.apiEnumsAccountingObjectCategoriesGet().list?.map {
                    it.toEnumSyncEntity(enumType)
                }
            }
            EnumType.ACCOUNTING_OBJECT_STATUS -> {
                accountingObjectStatusControllerApi.apiEnumsAccountingObjectStatusesGet().list?.map {
                    it.toEnumSyncEntity(enumType)
                }
            }
            EnumType.ACTION_BASE -> {
                actionBaseControllerApi.apiEnumsActionBasesGet().list?.map {
                    it.toEnumSyncEntity(enumType)
                }
            }
            EnumType.ACTION_STATUS -> {
                actionStatusControllerApi.apiEnumsActionStatusesGet().list?.map {
                    it.toEnumSyncEntity(enumType)
                }
            }
            EnumType.ACTION_TYPE -> {
                actionTypeControllerApi.apiEnumsActionTypesGet().list?.map {
                    it.toEnumSyncEntity(enumType)
                }
            }
            EnumType.EMPLOYEE_STATUS -> {
                employeeStatusControllerApi.apiEnumsEmployeeStatusesGet().list?.map {
                    it.toEnumSyncEntity(enumType)
                }
            }
            EnumType.ENTITY_MODEL_TYPE -> {
                entityModelTypeControllerApi.apiEnumsEntityModelTypeGet().list?.map {
                    it.toEnumSyncEntity(enumType)
                }
            }
            EnumType.INVENTORY_BASE -> {
                inventoryBaseControllerApi.apiEnumsInventoryBasesGet().list?.map {
                    it.toEnumSyncEntity(enumType)
                }
            }
            EnumType.INVENTORY_RECORD_STATUS -> {
                inventoryRecordStatusControllerApi.apiEnumsInventoryRecordStatusesGet().list?.map {
                    it.toEnumSyncEntity(enumType)
                }
            }
            EnumType.INVENTORY_STATE -> {
                inventoryStateControllerApi.apiEnumsInventoryStatesGet().list?.map {
                    it.toEnumSyncEntity(enumType)
                }
            }
            EnumType.INVENTORY_TYPE -> {
                inventoryTypeControllerApi.apiEnumsInventoryTypesGet().list?.map {
                    it.toEnumSyncEntity(enumType)
                }
            }
            EnumType.MALFUNCTION_SEVERITY -> {
                // Unlike the other branches, this response is itself null-checked before its list
                // is read.
                val listEnums = malfunctionSeverityControllerApi.getMalfunctionSeverities()?.list?.map {
                    it.toEnumSyncEntity(enumType)
                }

                // Stores the fetched severities in the database. A null list inserts an empty list
                // rather than skipping the call.
                dao.insertAll(
                    listEnums?.map {
                        it.toEnumDb()
                    } ?: listOf()
                )

                // The branch returns the mapped entities, not the database rows, so the result
                // does not depend on what the insert stored.
                listEnums
            }
            else -> return listOf()
        }

        // For example, ACTION_TYPE with a response whose list is null gives null here and
        // therefore an empty list, the same result as an enum type with no branch.
        return enums ?: listOf()
    }

    override suspend fun getByCompoundId(
        enumType: EnumType,
        id: String?,
        isOnlineMode: Boolean
    ): EnumSyncEntity? {
        // Online lookups go only to the remote API. The local table is neither read nor updated on
        // this path.
        if (isOnlineMode) {
            // A null id is sent to the controller as an empty string instead of being rejected.
            val safeId = id ?: String()
            // Types with no branch here, MALFUNCTION_SEVERITY among them, return null online even
            // though the list method handles them.
            val enumApiModel = when (enumType) {
                EnumType.ACCOUNTING_CATEGORY -> accountingObjectCategoryControllerApi.apiEnumsAccountingObjectCategoriesIdGet(safeId)
                EnumType.ACCOUNTING_OBJECT_STATUS -> accountingObjectStatusControllerApi.apiEnumsAccountingObjectStatusesIdGet(safeId)
                EnumType.ACTION_BASE -> actionBaseControllerApi.apiEnumsActionBasesIdGet(safeId)
                EnumType.ACTION_STATUS -> actionStatusControllerApi.apiEnumsActionStatusesIdGet(safeId)
                EnumType.ACTION_TYPE -> actionTypeControllerApi.apiEnumsActionTypesIdGet(safeId)
                EnumType.EMPLOYEE_STATUS -> employeeStatusControllerApi.apiEnumsEmployeeStatusesIdGet(safeId)
                EnumType.ENTITY_MODEL_TYPE -> entityModelTypeControllerApi.apiEnumsEntityModelTypeIdGet(safeId)
                EnumType.INVENTORY_BASE -> inventoryBaseControllerApi.apiEnumsInventoryBasesIdGet(safeId)
                EnumType.INVENTORY_RECORD_STATUS -> inventoryRecordStatusControllerApi.apiEnumsInventoryRecordStatusesIdGet(safeId)
                EnumType.INVENTORY_STATE -> inventoryStateControllerApi.apiEnumsInventoryStatesIdGet(safeId)
                EnumType.INVENTORY_TYPE -> inventoryTypeControllerApi.apiEnumsInventoryTypesIdGet(safeId)
                else -> return null
            }

            // The single-item responses wrap the model in value, which is mapped with the
            // requested type just like the list entries.
            return enumApiModel.value.toEnumSyncEntity(enumType)
        }

        // Offline, the id goes to the DAO as given, null included, together with the type name. A
        // missing row yields null.
        return dao.getByCompoundId(id, enumType.name)?.toSyncEntity()
    }
}
