package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.DocumentSyncEntity
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_impl.dao.sqlAccountingObjectQuery
import com.example.union_sync_impl.dao.sqlActionRecordQuery
import com.example.union_sync_impl.data.mapper.toDocumentSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter

class DocumentSyncApiImpl {

    override suspend fun getDocumentById(
        id: String,
        isOnlineMode: Boolean,
    ): DocumentSyncEntity {

        if (isOnlineMode) {
            val response = actionCrudControllerApi.apiDocumentsActionsIdGet(id)
            // Online mode fails fast when the server returns no document.
            val it = response.value ?: throw IllegalStateException("Document $id not found")

            // A single page is requested, sized by pageGetter.pageSize. Records beyond that page
            // are not part of the result.
            val pageGetter = PageGetter(null, null)
            val page = pageGetter.getPage(pageGetter.pageSize)

            // Any record without extendedAccountingObject throws NullPointerException through !!.
            // A null list is passed on as null rather than as an empty list.
            val array = actionRecordControllerApi.apiDocumentsActionRecordsGet(
                page = page,
                pageSize = pageGetter.pageSize,
                documentId = id,
            ).list?.map { record ->
                record.extendedAccountingObject!!.toSyncEntity()
            }

            return it.toDocumentSyncEntity(array)
        }

        val it = documentDao.getDocumentById(id)

        val actionRecords = actionRecordDao.getAll(
            sqlActionRecordQuery(
                idDocuments = id
            )
        )

        // Objects are looked up by the ids referenced from this document's action records.
        // Duplicates in that id list are passed through as they are.
        val accountingObjects = accountingObjectDao.getAll(
            sqlAccountingObjectQuery(
                ids = actionRecords.map { it.accountingObjectId }
            )
        )

        val accountingObjectEntities = accountingObjects.map {
            it.toSyncEntity(
                locations = listOfNotNull(
                    locationSyncApi.getLocationById(
                        id = it.accountingObjectDb.locationId,
                        isOnlineMode = isOnlineMode
                    )
                )
            )
        }

        // Each path lookup gets its own new list. A null path becomes an empty list.
        val structuralFrom = structuralSyncApi.getStructuralFullPath(
            id = it.documentDb.structuralFromId,
            oldStructurals = mutableListOf(),
            isOnlineMode = isOnlineMode
        ) ?: emptyList()

        val structuralTo = structuralSyncApi.getStructuralFullPath(
            id = it.documentDb.structuralToId,
            oldStructurals = mutableListOf(),
            isOnlineMode = isOnlineMode
        ) ?: emptyList()

        val actionBase = enumsApi.getByCompoundId(
            type = EnumType.ACTION_BASE,
            id = it.documentDb.actionBaseId
        )

        // The receiving balance unit applies only to GIVE, RELOCATION and RETURN. balanceUnitFrom
        // below is fetched for every type whenever its id is set.
        val balanceUnitTo = when (it.documentDb.documentType) {
            "GIVE",
            "RELOCATION",
            "RETURN" -> {
                // Inside these lambdas `it` is the nullable id, not the document, which is
                // shadowed until the lambda ends.
                it.documentDb.balanceUnitToId?.let {
                    balanceUnitSyncApi.getBalanceUnitDetail(
                        id = it,
                        isOnlineMode = isOnlineMode
                    )
                }
            }

            else -> null
        }

        // Employee is loaded for RETURN, RELOCATION, GIVE and RELOCATION_BY_MOL. The call is made
        // even when molReceivingId is null, with "" as the id.
        val employee = when (it.documentDb.documentType) {
            "RETURN",
            "RELOCATION",
            "GIVE",
            "RELOCATION_BY_MOL" -> {
                employeeSyncApi.getEmployeeDetail(
                    id = it.documentDb.molReceivingId ?: "",
                    isOnlineMode = isOnlineMode
                )
            }

            else -> null
        }?.employee

        // Stores and plants are fetched only for RELOCATION documents that carry the id. For other
        // types these stay null and no call is made.
        val storeTo = it.documentDb.storeToId?.let { id ->
            when (it.documentDb.documentType) {
                "RELOCATION" -> storeSyncApi.getStoreDetail(
                    id = id,
                    isOnlineMode = isOnlineMode
                ).store

                else -> null
            }
        }

        val plantTo = it.documentDb.plantToId?.let { id ->
            when (it.documentDb.documentType) {
                "RELOCATION" -> plantSyncApi.getPlantDetail(
                    id = id,
                    isOnlineMode = isOnlineMode
                ).plant

                else -> null
            }
        }

        val plantFrom = it.documentDb.plantFromId?.let { id ->
            when (it.documentDb.documentType) {
                "RELOCATION" -> plantSyncApi.getPlantDetail(
                    id = id,
                    isOnlineMode = isOnlineMode
                ).plant

                else -> null
            }
        }

        val storeFrom = it.documentDb.storeFromId?.let { id ->
            when (it.documentDb.documentType) {
                "RELOCATION" -> storeSyncApi.getStoreDetail(
                    id = id,
                    isOnlineMode = isOnlineMode
                ).store

                else -> null
            }
        }

        // Both location paths are resolved whatever the document type.
        return it.documentDb.toDocumentSyncEntity(
            structuralFrom = structuralFrom,
            structuralTo = structuralTo,
            mol = it.molDb?.toSyncEntity(),
            exploiting = it.exploitingDb?.toSyncEntity(),
            accountingObjects = accountingObjectEntities,
            locationFrom = locationSyncApi.getLocationFullPath(
                id = it.documentDb.locationFromId,
                isOnlineMode = isOnlineMode
            ),
            locationTo = locationSyncApi.getLocationFullPath(
                id = it.documentDb.locationToId,
                isOnlineMode = isOnlineMode
            ),
            actionBase = actionBase,
            balanceUnitFrom = it.documentDb.balanceUnitFromId?.let {
                balanceUnitSyncApi.getBalanceUnitDetail(
                    id = it,
                    isOnlineMode = isOnlineMode
                )
            },
            balanceUnitTo = balanceUnitTo,
            employee = employee,
            counterparty = it.documentDb.counterpartyId?.let {
                counterpartySyncApi.getCounterpartyDetail(
                    id = it,
                    isOnlineMode = isOnlineMode
                )
            },
            plantTo = plantTo,
            storeTo = storeTo,
            plantFrom = plantFrom,
            storeFrom = storeFrom,
            project = it.documentDb.projectId?.let {
                projectsSyncApi.getProjectsDetail(
                    id = it,
                    isOnlineMode = isOnlineMode
                )
            }
        )
    }
}
