package com.example.union_sync_impl.dao.routineTask

import com.example.union_sync_impl.entity.routineTask.RoutineTaskSettingsDb

/**
 * Dao настроек рутинных задач
 */
interface RoutineTaskSettingsDao {
    // Сохранение настроек
    suspend fun insertAll(list: List<RoutineTaskSettingsDb>)

    // Получение всех настроек
    suspend fun getAll(): List<RoutineTaskSettingsDb>
}
