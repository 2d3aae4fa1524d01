package ru.ixvelin.union.documentCreate.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.employeeDetail.domain.EmployeeDetailForDocumentsDomain

/** What the card tells about a scanned object before it joins the document: the employee who exploits it. */
data class DocumentMessage(
    val accountingObjectDomain: AccountingObjectDomain?,
    val exploitingAO: EmployeeDetailForDocumentsDomain? = null
)
