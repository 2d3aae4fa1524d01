package ru.ixvelin.union.accountingObjects.domain.entity

/** The object as not yet sent to the server, so the next save sends it again. */
fun AccountingObjectDomain.resetSendServerStatus() = copy(isSendToServer = false)
