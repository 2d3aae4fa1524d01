/*
 * Builds a new, unsaved document for a given type and list of accounting objects, stamped with the
 * current user's login and the creation time. The work runs on the io dispatcher from
 * CoreDispatchers, and the login is read from AuthMainInteractor inside that context.
 */
package ru.ixvelin.union.documents.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.documentCreate.presentation.store.ReturnDirection
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain

/**
 * Keeps no state beyond its two injected collaborators, so each call yields a fresh document.
 */
class DocumentManager(
    private val coreDispatchers: CoreDispatchers,
    private val authMainInteractor: AuthMainInteractor
) {

    /**
     * Passes null for the first two constructor arguments and sets status CREATED. The creation
     * date is epoch milliseconds. With the default empty list, the document has no accounting
     * objects.
     */
    suspend fun createDocumentDomain(
        documentType: DocumentTypeDomain,
        accountingObjects: List<AccountingObjectDomain> = emptyList()
    ): DocumentDomain = withContext(coreDispatchers.io) {
        // Both user ids get the same login. Only RETURN
        // documents get a return direction, which starts at ACCEPT.
        return@withContext DocumentDomain(
            null,
            null,
            documentStatus = DocumentStatus.CREATED,
            documentType = documentType,
            creationDate = System.currentTimeMillis(),
            userInserted = authMainInteractor.getLogin(),
            userUpdated = authMainInteractor.getLogin(),
            accountingObjects = accountingObjects,
            returnDirection = if (documentType == DocumentTypeDomain.RETURN) ReturnDirection.ACCEPT else null,
        )
    }
}
