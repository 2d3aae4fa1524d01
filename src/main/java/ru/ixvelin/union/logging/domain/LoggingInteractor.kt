/*
 * Looks for log.txt in the app's internal files directory and returns it only if it already
 * exists, otherwise null.
 */
package ru.ixvelin.union.logging.domain

import android.app.Application

import java.io.File

class LoggingInteractor(
    private val application: Application
) {

    fun getLogFile(): File? {
        val file = File(application.filesDir.absolutePath + "/" + LOG_FILE_NAME)

        return if (file.exists()) file
        else null
    }

    companion object {
        private const val LOG_FILE_NAME = "log.txt"
    }

}
