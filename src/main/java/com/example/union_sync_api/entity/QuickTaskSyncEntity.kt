/*
 * Holds one quick task record as an immutable value: plain fields such as ids, codes, comments and
 * timestamps sit beside nested sync entities for the linked accounting object, author, executor,
 * structural unit, organization, malfunction, severity and work type. No behaviour is defined
 * here, so all logic lives with code that builds or reads these values.
 */
package com.example.union_sync_api.entity

/**
 * Only id and statusId are non-null. Nullable parameters without defaults, such as executionDate,
 * locationId, viewed, reason, workType, hasFile and the three baseRoutineTask fields, must still
 * be passed at every call, even as null; the rest may be left out. Being a data class, equals,
 * hashCode and copy cover every constructor property, so two tasks are equal only if their nested
 * entities compare equal too. Priority is held as an id string, while severity is held as a whole
 * EnumSyncEntity.
 */
data class QuickTaskSyncEntity (
                                val id: String,
                                val dateInsert: Long? = null,
                                val dateUpdate: Long? = null,
                                val catalogItemName: String? = null,
                                val code: String? = null,
                                val userInserted: String? = null,
                                val userUpdated: String? = null,
                                val number: String? = null,
                                val serialNumber: String? = null,

                                // объект учёта — ссылка
                                val accountingObject: AccountingObjectSyncEntity? = null,

                                val comment: String? = null,

                                val creationDate: Long? = null,
                                val lastUpdateDate: Long? = null,

                                val statusId: String,

                                val author: EmployeeSyncEntity? = null, // автор — ссылка
                                val executor: EmployeeSyncEntity? = null, // исполнитель — ссылка

                                // подразделение — ссылка
                                val structural: StructuralSyncEntity? = null,

                                // балансовая единица — ссылка
                                val organization: BalanceUnitSyncEntity? = null,

                                // вид неисправности — ссылка
                                val malfunction: MalfunctionSyncEntity? = null,

                                // тяжесть неисправности
                                val malfunctionSeverity: EnumSyncEntity? = null,

                                // приоритет
                                val priorityId: String? = null,

                                val executionDate: Long?,

                                val completionComment: String? = null,

                                val locationId: String?,       // ссылка на местоположение (может отсутствовать)

                                val locationName: String? = null,  // название местоположения
                                val viewed: Boolean?,             // просмотрена ли заявка

                                val reason: String?,              // причина неисправности
                                val workType: WorkTypeSyncEntity?,      // вид работ

                                val hasFile: Boolean?,            // есть ли файлы
                                val baseRoutineTaskId: String?,
                                val baseRoutineTaskCode: String?,
                                val baseRoutineTaskCreationDate: Long?,
                                val baseInspectionId: String? = null
)
