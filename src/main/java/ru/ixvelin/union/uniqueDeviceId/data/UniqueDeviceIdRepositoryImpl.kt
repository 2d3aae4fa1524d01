package ru.ixvelin.union.uniqueDeviceId.data

import android.content.Context
import java.util.UUID

/**
 * The terminal's id, made once and kept in the shared preferences file that
 * UniqueDeviceBackupHelper backs up, so it survives a reinstall restored from backup.
 */
class UniqueDeviceIdRepositoryImpl(private val context: Context) : UniqueDeviceIdRepository {

    private val preferences by lazy { context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE) }

    override suspend fun getUniqueDeviceId(): UniqueDeviceId {
        preferences.getString(DEVICE_ID_KEY, null)?.let { return UniqueDeviceId(it, isGenerateNow = false) }
        val id = UUID.randomUUID().toString()
        saveDeviceId(id)
        return UniqueDeviceId(id, isGenerateNow = true)
    }

    override suspend fun saveDeviceId(id: String) {
        preferences.edit().putString(DEVICE_ID_KEY, id).apply()
    }

    override fun getUnionAppVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    private companion object {
        const val FILE_NAME = "UNIQUE_DEVICE_ID_FILE_NAME"
        const val DEVICE_ID_KEY = "UNIQUE_DEVICE_ID"
    }
}
