package com.example.union_sync_api.entity

import java.math.BigDecimal

/**
 * @property id ИД
 * @property cancel Признак удаления записи
 * @property dateInsert Дата создания записи
 * @property dateUpdate Дата изменения записи
 * @property version версия
 * @property catalogItemName Наименование номенклатуры
 * @property userInserted Кто создал
 * @property userUpdated Кто изменил
 * @property taskId ИД Быстрого задания
 * @property remainsId ИД остатка
 * @property extendedRemains Остаток
 */
data class QuickTaskRemainsRecordSyncEntity(
    val id: String,
    val cancel: Boolean,
    val dateInsert: Long?,
    val dateUpdate: Long?,
    val version: Int,
    val catalogItemName: String?,
    val code: String?,
    val userInserted: String?,
    val userUpdated: String?,
    val taskId: String?,
    val remainsId: String?,
    val extendedRemains: ReserveSyncEntity? = null,
    val isExist: Boolean = false,
    val count: BigDecimal?
)
