package com.example.union_sync_api.entity

// Запись инвентаризации
data class InventoryRecordSyncEntity(
    val id: String,
    val cancel: Boolean = false,
    // Инвентаризация
    val inventoryId: String,
    // Объект учёта
    val accountingObjectId: String,
    //  Статус учёта
    val inventoryStatus: String,
    // Комментарий
    val comment: String?,
    // Ручной ввод
    val manualInput: Boolean?,
    // Дата создания
    val insertDate: Long?,
    // Дата последнего редактирования
    val updateDate: Long?,
    // Пользователь, создавший запись
    val userInserted: String?,
    // Пользователь, последний отредактировавший запись
    val userUpdated: String?,
    // Если это объект учета, то содержит его описание
    val accountingObjectSyncEntity: AccountingObjectSyncEntity?,
    // Дата считывания
    val readingDate: Long?,
    // ID причины ручного ввода
    val manualInputReasonId: String?,

    val accountingObjectName: String?,
    // Заводской номер
    val accountingObjectFactoryNumber: String?,
    // Инвентарный номер
    val accountingObjectInventoryNumber: String?,
    // Категория учета
    val accountingObjectCategory: String?,
    // Номенклатурный номер
    val accountingObjectNomenclatureCode: String?,

    )
