package com.example.union_sync_api.entity

/**
 * Сущность для работы с данными монтажа.
 *
 * @property id Идентификатор записи о монтаже.
 * @property dateInsert Дата вставки записи.
 * @property dateUpdate Дата обновления записи.
 * @property catalogItemName Имя элемента каталога.
 * @property code Код записи о монтаже.
 * @property userInserted Пользователь, который вставил запись.
 * @property userUpdated Пользователь, который обновил запись.
 * @property name Имя записи о монтаже.
 * @property mountingId Идентификатор монтажа.
 * @property accountingObject Объект учета, связанный с записью о монтаже.
 */
data class MountingRecordSyncEntity (
    val id: String,
    val dateInsert: String? = null,
    val dateUpdate: String? = null,
    val catalogItemName: String? = null,
    val code: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val name: String? = null,
    val mountingId: String? = null,
    val accountingObject: AccountingObjectSyncEntity? = null,
)
