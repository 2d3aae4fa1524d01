/*
 * Repository contract for reading mode, declaring no members for implementations to provide.
 */
package ru.ixvelin.union.readingMode.domain.dependencies

interface ReadingModeRepository {
}
