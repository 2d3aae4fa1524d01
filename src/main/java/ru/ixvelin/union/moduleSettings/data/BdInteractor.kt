package ru.ixvelin.union.moduleSettings.data

import android.os.Environment

import java.io.File

class BdInteractor {
    fun getDbFile(): File? {
        val dbName = "union_database"
        val sourcePath = "/data/data/ru.ixvelin.union/databases/$dbName"
        val outputName = "union_backup.db"

        val sourceFile = File(sourcePath)
        val targetFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            outputName
        )

        sourceFile.inputStream().use { input ->
            targetFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }
        return if (targetFile.exists()) targetFile else null
    }
}
