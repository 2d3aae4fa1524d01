/*
 * Declares suspending reads of a ColorDomain style plus two files, a logo and a header.
 */
package ru.ixvelin.union.serverConnect.domain.dependencies

import ru.ixvelin.union.serverConnect.domain.entity.ColorDomain
import java.io.File

interface StyleRepository {
    suspend fun getStyleSettings(): ColorDomain
    suspend fun getLogoFile(): File
    suspend fun getHeaderFile(): File
}
