/*
 * Copies the app's database file into the public Downloads folder as union_backup.db and returns
 * that copy.
 */
package ru.ixvelin.union.moduleSettings.data

import android.app.Application
import android.os.Environment

import java.io.File

class BdInteractor(
    private val application: Application
) {
    fun getDbFile(): File? {
        val dbName = "union_database"
        val outputName = "union_backup.db"

        // Where Room keeps the database: /data/data/ru.ixvelin.union/databases on a device.
        val sourceFile = application.getDatabasePath(dbName)
        // Writing to this target truncates any earlier backup with the same name.
        val targetFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            outputName
        )

        // use closes both streams even if copying fails; a missing source file throws rather than
        // returning null.
        sourceFile.inputStream().use { input ->
            targetFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        return if (targetFile.exists()) targetFile else null
    }
}
