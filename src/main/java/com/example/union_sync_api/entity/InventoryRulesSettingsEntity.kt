package com.example.union_sync_api.entity

/**
 * Every flag defaults to null, so an unset rule stays distinguishable from one explicitly set to
 * false.
 */
class InventoryRulesSettingsEntity(
    // Запретить старт инвентаризации до планируемой даты
    val forbidStartInventoryBeforePlannedStartDate: Boolean ?= null,
    // Запретить работу с инвентаризацией после планируемой даты окончания
    val forbidWorkWithInventoryAfterPlannedEndDate: Boolean ?= null,
    // Не отображать плановые остатки в мобильном клиенте
    val notDisplayPlannedRemainsQuantityInMobileClient: Boolean ?= null,
    // Отображать немаркированные объекты учета
    val displayUnmarkedAccountingObjectsFlag: Boolean ?= null
)
