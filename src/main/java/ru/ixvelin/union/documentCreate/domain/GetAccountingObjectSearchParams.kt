/*
 * Passes the document type, params and operation mode unchanged to accountingObjectSearchParams
 * and returns its result directly, adding no filtering of its own.
 */
package ru.ixvelin.union.documentCreate.domain

import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.manual.ParamDomain

internal suspend fun DocumentCreateInteractor.getAccountingObjectSearchParams(
    documentType: DocumentTypeDomain,
    params: List<ParamDomain>,
    operationMode: String
): List<ParamDomain> {
    return accountingObjectSearchParams(
        documentType = documentType,
        params = params,
        operationMode = operationMode
    )
}
