package ru.ixvelin.union.documentCreate.presentation.store

import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.TimesParamDomain

internal fun ParamDomain.isParamEmpty() = when (this) {
    is TimesParamDomain -> timeValue == null
    else -> value.isEmpty()
}

internal fun getInitialReturnDirection(document: DocumentDomain): ReturnDirection? = when {
    // Only RETURN documents get a direction; a RETURN without one starts as ACCEPT.
    document.documentType != DocumentTypeDomain.RETURN -> null
    else -> document.returnDirection ?: ReturnDirection.ACCEPT
}

/**
 * A RETURN document in the RETURN direction always starts in organisation mode, whatever mode is
 * stored; any other document keeps its stored mode, or organisation mode if none.
 */
internal fun getInitialOperationMode(document: DocumentDomain): OperationMode = when {
    document.documentType == DocumentTypeDomain.RETURN &&
            getInitialReturnDirection(document) == ReturnDirection.RETURN ->
        OperationMode.InOrganisationMode(document.documentType)

    else -> document.operationMode ?: OperationMode.InOrganisationMode(document.documentType)
}

internal fun DocumentTypeDomain.isInlineAccountingObjectDocument(): Boolean = when (this) {
    DocumentTypeDomain.GIVE,
    DocumentTypeDomain.RETURN,
    DocumentTypeDomain.RELOCATION,
    DocumentTypeDomain.RELOCATION_BY_LOCATION,
    DocumentTypeDomain.RELOCATION_BY_MOL,
    -> true

    else -> false
}
