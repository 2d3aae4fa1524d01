package com.example.union_sync_api.entity

/**
 * Only id and parentId lack defaults, so callers must pass parentId even when it is null; other
 * fields may be omitted.
 */
data class PremiseSyncEntity(
    val id: String,
    val dateInsert: Long? = null, // Дата добавления
    val dateUpdate: Long? = null, // Дата редактирования последней версии
    val catalogItemName: String? = null, // Строковое представление типа
    val userInserted: String? = null, // Id пользователя, добавившего запись
    val userUpdated: String? = null, // Id последнего пользователя, редактировавшего запись
    val name: String? = null, // Наименование помещения
    val hasWorkplace: Boolean? = null, // Признак, что в помещении имеется рабочее место сотрудника
    val parentId: String? // Ссылка на родительский помещение
)
