/*
 * Turns each incoming FullAccountingObject into an AccountingObjectDetailSyncEntity and emits it
 * to the wrapped downstream collector. It first looks up the location path, structural path and
 * category enum through the sync APIs reached via impl. The characteristic and additionalField
 * flags decide whether the matching lists are fetched or left null. All lookups run one after
 * another inside emit, and each passes byNotWifi as isOnline.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.AccountingObjectDetailSyncEntity
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_api.entity.StructuralSyncEntity
import com.example.union_sync_impl.data.mapper.toAccountingObjectDetailSyncEntity
import com.example.union_sync_impl.entity.FullAccountingObject

import kotlinx.coroutines.flow.FlowCollector

class AccountingObjDetailByIdFlowCollector(
    private val downstream: FlowCollector<AccountingObjectDetailSyncEntity>,
    private val impl: AccountingObjectSyncApiImpl,
    private val byNotWifi: Boolean,
    private val characteristic: Boolean,
    private val additionalField: Boolean,
) : FlowCollector<FullAccountingObject> {

    override suspend fun emit(value: FullAccountingObject) {


        val fullPathToLocation = impl.locationSyncApi.getLocationFullPath(
            value.accountingObjectDb.locationId,
            isOnline = byNotWifi
        )

        val allListStruct =
            mutableListOf<StructuralSyncEntity>()
        // A fresh list is created for every emitted value and handed to getStructuralFullPath. A
        // null result becomes an empty list, so the mapper never receives a null structural path.
        val fullPath =
            impl.structuralSyncApi.getStructuralFullPath(value.structuralDb?.id, allListStruct, isOnline = byNotWifi)
                ?: listOf()


        val enum = impl.enumsApi.getByCompoundId(
            EnumType.ACCOUNTING_CATEGORY,
            value.accountingObjectDb.accountingObjectCategoryId,
            isOnline = byNotWifi
        )


        // Simple characteristics are fetched only when the flag is on and the equipment type has
        // an id. When the flag is on but the type or its id is null, the list stays null rather
        // than empty.
        val listCharacteristic = if (characteristic && value.equipmentType?.id != null) {
            impl.accountingObjectsCharacteristicSyncApi
                .getSimpleCharacteristics(
                    value.equipmentType.id.toString(),
                    value.accountingObjectDb.id,
                    isOnline = byNotWifi
                )
        } else null

        // This list and the vocabulary additional fields below share the additionalField flag, so
        // either both are fetched or both are null.
        val listAdditionalFields = if (additionalField) {
            impl.accountingObjectAdditionalFieldsSyncApi
                .getSimpleAdditionalFields(
                    value.accountingObjectDb.id,
                    isOnline = byNotWifi
                )
        } else null

        val listVocabularyAdditionalFields = if (additionalField) {
            impl.accountingObjectAdditionalFieldsSyncApi
                .getVocabularyAdditionalFields(
                    value.accountingObjectDb.id,
                    isOnline = byNotWifi
                )
        } else null

        // Unlike the simple characteristics, these are fetched whenever the flag is on. A missing
        // equipment type id is passed as an empty string instead of skipping the call.
        val listVocabularyCharacteristics = if (characteristic) {
            val id = value.equipmentType?.id?.toString() ?: ""
            impl.accountingObjectsCharacteristicSyncApi
                .getVocabularyCharacteristics(
                    id,
                    value.accountingObjectDb.id,
                    isOnline = byNotWifi
                )
        } else null



        // The mapped entity is emitted only after every lookup has finished, so downstream
        // receives exactly one entity per incoming value.
        downstream.emit(
            value.toAccountingObjectDetailSyncEntity(
                fullPathToLocation,
                fullPath,
                listAdditionalFields,
                listVocabularyAdditionalFields,
                listCharacteristic,
                listVocabularyCharacteristics,
                enum
            )
        )
    }
}
