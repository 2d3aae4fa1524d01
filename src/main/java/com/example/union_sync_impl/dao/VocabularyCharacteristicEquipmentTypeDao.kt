/*
 * Declares the Room operations on vocabularyCharacteristicEquipmentType rows, each of which pairs
 * an equipmentTypeId with a vocabularyCharacteristicId;
 * VocabularyCharacteristicEquipmentTypeDao_Impl supplies the SQL behind each method.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.union_sync_impl.entity.VocabularyCharacteristicEquipmentTypeDb

@Dao
interface VocabularyCharacteristicEquipmentTypeDao {
    /**
     * Both inserts use REPLACE, so a row with a clashing key overwrites the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(checkers: List<VocabularyCharacteristicEquipmentTypeDb>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(checker: VocabularyCharacteristicEquipmentTypeDb)

    /**
     * Returns whole link rows, not bare ids; the ids sit in each row's vocabularyCharacteristicId.
     */
    @Query("SELECT * FROM vocabularyCharacteristicEquipmentType WHERE equipmentTypeId = :equipmentTypeId")
    suspend fun getCharacteristicIds(equipmentTypeId: String): List<VocabularyCharacteristicEquipmentTypeDb>

    @Query("DELETE FROM vocabularyCharacteristicEquipmentType WHERE id = :id")
    suspend fun deleteById(id: String)
}
