/*
 * Room entity that records, for the document type in documentTypeId, which fields a document of
 * that type must have filled in, with one row per settings id.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class DocumentSystemSettingsDb(
    @PrimaryKey
    val id: String,
    val cancel: Boolean = false,
    val documentTypeId: String,
    val isMolRequired: Boolean = false,
    val isMolReceivingRequired : Boolean = false,
    val isExploitingRequired : Boolean = false,
    val isStructuralUnitFromRequired : Boolean = false,
    val isStructuralUnitToRequired : Boolean = false,
    val isBalanceUnitFromRequired : Boolean = false,
    val isBalanceUnitToRequired : Boolean = false,
    val isLocationFromRequired : Boolean = false,
    val isLocationToRequired : Boolean = false,
    val isdPlantFromRequired : Boolean = false,
    val isdPlantToRequired : Boolean = false,
    val isStoreFromRequired : Boolean = false,
    val isStoreToRequired : Boolean = false,
    val isProjectRequired : Boolean = false,
    val isCounterpartyRequired : Boolean = false,
    val isPlannedReturnDateRequired : Boolean = false,
)
