package com.example.union_sync_impl.data

suspend fun identifierScanRequired(
    isOnlineMode: Boolean,
    impl: RoutineTaskSyncApiImpl,
): Boolean {
    return if (!isOnlineMode) {
        // The last settings row wins; no rows or a null list yield false.
        impl.routineTaskSettingsDao.getAll().lastOrNull()?.identifierScanRequired ?: false
    } else {
        impl.routineTasksControllerApi.getRoutineTaskSettings().list?.lastOrNull()?.identifierScanRequired ?: false
    }
}
