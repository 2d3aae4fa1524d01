/*
 * Converts each list of full documents from an upstream flow into document sync entities and emits
 * the mapped list to the downstream collector. For every document, it looks up structural units
 * and location paths through the owner's sync APIs, passing along the online-mode flag. Nested
 * records are converted with mapper extensions.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.DocumentSyncEntity
import com.example.union_sync_impl.data.mapper.toDocumentSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.entity.FullDocument
import kotlinx.coroutines.flow.FlowCollector

class DocumentsByTypeCollector<T>(
    private val downstream: FlowCollector<List<DocumentSyncEntity>>,
    private val owner: DocumentSyncApiImpl,
    private val isOnlineMode: Boolean,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast expects each emitted value to be a List<FullDocument>; any other value throws
        // ClassCastException here.
        val documents = value as List<FullDocument>
        val mapped = documents.map { document ->
            with(owner) {
                // listOfNotNull turns a null lookup into an empty list, so each direction carries
                // zero or one structural.
                val structuralToEntities = listOfNotNull(
                    structuralSyncApi.getStructuralById(document.documentDb.structuralToId, isOnlineMode)
                )
                val structuralFromEntities = listOfNotNull(
                    structuralSyncApi.getStructuralById(document.documentDb.structuralFromId, isOnlineMode)
                )
                // Accounting objects stay empty, and the balance unit, plant and store each fill
                // both their from and to sides from one record.
                document.documentDb.toDocumentSyncEntity(
                    structuralFrom = structuralFromEntities,
                    structuralTo = structuralToEntities,
                    mol = document.molDb?.toSyncEntity(),
                    exploiting = document.exploitingDb?.toSyncEntity(),
                    accountingObjects = emptyList(),
                    locationFrom = locationSyncApi.getLocationFullPath(document.documentDb.locationFromId, isOnlineMode = isOnlineMode),
                    locationTo = locationSyncApi.getLocationFullPath(document.documentDb.locationToId, isOnlineMode = isOnlineMode),
                    balanceUnitFrom = document.balanceUnitDb?.toSyncEntity(),
                    balanceUnitTo = document.balanceUnitDb?.toSyncEntity(),
                    employee = document.molReceivingDb?.toSyncEntity(),
                    plantFrom = document.plantDb?.toSyncEntity(),
                    storeFrom = document.storeDb?.toSyncEntity(),
                    plantTo = document.plantDb?.toSyncEntity(),
                    storeTo = document.storeDb?.toSyncEntity(),
                    project = document.projectDb?.toSyncEntity(),
                )
            }
        }
        // One list is emitted per upstream value, so an empty input emits an empty list.
        downstream.emit(mapped)
    }
}
