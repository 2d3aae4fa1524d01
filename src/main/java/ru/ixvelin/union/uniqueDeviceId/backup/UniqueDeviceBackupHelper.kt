/*
 * Backup agent whose onCreate registers one helper, so Android backup saves and restores a single
 * shared-preferences file.
 */
package ru.ixvelin.union.uniqueDeviceId.backup

import android.app.backup.BackupAgentHelper
import android.app.backup.BackupHelper
import android.app.backup.SharedPreferencesBackupHelper

class UniqueDeviceBackupHelper : BackupAgentHelper() {

    companion object {
        private const val UNIQUE_DEVICE_BACKUP_KEY = "UNIQUE_DEVICE_BACKUP_KEY"
    }

    // Бекапим наш файл - для бекапа значений
    override fun onCreate() {
        val helper: BackupHelper =
            SharedPreferencesBackupHelper(this, "UNIQUE_DEVICE_ID_FILE_NAME")
        // Restored data is matched to its helper by this key, so the key must stay stable.
        addHelper(UNIQUE_DEVICE_BACKUP_KEY, helper)
    }
}
