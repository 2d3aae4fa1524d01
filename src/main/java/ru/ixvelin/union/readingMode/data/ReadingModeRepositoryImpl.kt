/*
 * Empty implementation of the reading-mode repository, bound in the module as a factory.
 */
package ru.ixvelin.union.readingMode.data

import ru.ixvelin.union.readingMode.domain.dependencies.ReadingModeRepository

class ReadingModeRepositoryImpl : ReadingModeRepository {
}
