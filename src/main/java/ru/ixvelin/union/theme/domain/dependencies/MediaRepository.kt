/*
 * Declares suspending storage for a logo and a header image, read back together as Medias.
 */
package ru.ixvelin.union.theme.domain.dependencies

import java.io.File
import ru.ixvelin.union.theme.domain.entity.Medias

interface MediaRepository {
    suspend fun removeMedias()
    suspend fun saveMedias(logoFile: File, headerFile: File)
    suspend fun getMedias(): Medias
}
