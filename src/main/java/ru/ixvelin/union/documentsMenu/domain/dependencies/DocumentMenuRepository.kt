/*
 * Contract for the menu's data: the items for a given current item under device and client flags,
 * and the layout mode, which can be read once, observed as a flow or saved.
 */
package ru.ixvelin.union.documentsMenu.domain.dependencies

import kotlinx.coroutines.flow.Flow
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuDomain
import ru.ixvelin.union.documentsMenu.domain.entity.DocumentMenuLayoutMode

interface DocumentMenuRepository {
    suspend fun getMenuLayoutMode(): DocumentMenuLayoutMode
    fun observeMenuLayoutMode(): Flow<DocumentMenuLayoutMode>
    suspend fun saveMenuLayoutMode(mode: DocumentMenuLayoutMode)
    suspend fun getDocuments(
        currentDocument: DocumentMenuDomain?,
        isZebra: Boolean,
        clientIsNotPSB: Boolean,
        clientIsMulton: Boolean,
        clientIsSaas: Boolean,
    ): List<DocumentMenuDomain>
}
