/*
 * Suspend predicate that is true only when the given read mode equals the stored one.
 */
package ru.ixvelin.union.inspections.presentation.detail

import reader.ReadMode

/**
 * Предикат текущего режима чтения.
 */
class ModeMatch(private val mode: ReadMode) {

    suspend operator fun invoke(value: ReadMode): Boolean {
        return value == mode
    }
}
