package com.example.union_sync_api.entity

/**
 * The server's reference lists that are kept together in the enums table, told apart by name.
 */
enum class EnumType {
    ACCOUNTING_CATEGORY,
    ACCOUNTING_OBJECT_STATUS,
    ACTION_BASE,
    ACTION_STATUS,
    ACTION_TYPE,
    EMPLOYEE_STATUS,
    ENTITY_MODEL_TYPE,
    INVENTORY_BASE,
    INVENTORY_RECORD_STATUS,
    INVENTORY_STATE,
    INVENTORY_TYPE,
    MALFUNCTION_SEVERITY,
    ROUTINE_TASK_CHECKLIST_STATUS,
    ROUTINE_TASK_STATUS,
}
