/*
 * Declares suspending DAO operations on CharacteristicEquipmentTypeDb rows: bulk and single
 * insert, a lookup by equipment type id, and deletion by id.
 */
package com.example.union_sync_impl.dao

import com.example.union_sync_impl.entity.CharacteristicEquipmentTypeDb

public interface CharacteristicEquipmentTypeDao {
  public suspend fun insertAll(checkers: List<CharacteristicEquipmentTypeDb>)

  public suspend fun getCharacteristicIds(equipmentTypeId: String): List<CharacteristicEquipmentTypeDb>

  public suspend fun insert(checker: CharacteristicEquipmentTypeDb)

  public suspend fun deleteById(id: String)
}
