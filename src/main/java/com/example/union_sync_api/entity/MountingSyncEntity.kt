package com.example.union_sync_api.entity

/**
 * Сущность для синхронизации данных о монтаже.
 *
 * @property id Идентификатор записи о монтаже.
 * @property dateInsert Дата вставки записи.
 * @property dateUpdate Дата обновления записи.
 * @property catalogItemName Имя каталогового элемента.
 * @property code Код записи.
 * @property userInserted Пользователь, который вставил запись.
 * @property userUpdated Пользователь, который обновил запись.
 * @property name Имя записи.
 * @property creationDate Дата создания записи.
 * @property completionDate Дата завершения записи.
 * @property comment Комментарий к записи.
 * @property statusId Идентификатор статуса записи.
 * @property responsible Ответственное лицо.
 * @property structuralUnits Список структурных единиц.
 * @property balanceUnit Единица баланса.
 * @property accountingObject Объект учета.
 */
data class MountingSyncEntity (
        val id: String,
        val dateInsert: String? = null,
        val dateUpdate: String? = null,
        val catalogItemName: String? = null,
        val code: String? = null,
        val userInserted: String? = null,
        val userUpdated: String? = null,
        val name: String? = null,
        val creationDate: String? = null,
        val completionDate: String? = null,
        val comment: String? = null,
        val statusId: String? = null,
        val responsible: EmployeeSyncEntity? = null,
        val structuralUnits: List<StructuralSyncEntity>? = null,
        val balanceUnit: BalanceUnitSyncEntity? = null,
        val accountingObject: AccountingObjectSyncEntity? = null,
)
