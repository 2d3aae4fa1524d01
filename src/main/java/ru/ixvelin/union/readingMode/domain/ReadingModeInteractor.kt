/*
 * Domain wrapper that passes a reading-mode change straight to the reader manager, keeping no
 * checks or state of its own.
 */
package ru.ixvelin.union.readingMode.domain

import reader.ReadMode
import reader.ReaderManager

class ReadingModeInteractor(
    private val readerManager: ReaderManager
) {

    fun changeScanMode(readingMode: ReadMode) {
        readerManager.changeScanMode(readingMode)
    }
}
