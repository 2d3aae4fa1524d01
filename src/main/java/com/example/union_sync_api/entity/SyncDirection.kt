package com.example.union_sync_api.entity

/**
 * Направление синхронной передачи данных при синхронизации справочников
 */
enum class SyncDirection {
    /**
     * От сервера к локальной базе данных
     */
    FROM_SERVER,
    /**
     * От локальной базы данных к серверу
     */
    TO_SERVER
}
