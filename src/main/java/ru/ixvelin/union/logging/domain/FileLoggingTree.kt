/*
 * Sends every Timber message to tinylog at info level, whatever its priority, tag or throwable.
 */
package ru.ixvelin.union.logging.domain

import org.tinylog.kotlin.Logger

import timber.log.Timber

internal class FileLoggingTree: Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Logger.info(message)
    }

}
