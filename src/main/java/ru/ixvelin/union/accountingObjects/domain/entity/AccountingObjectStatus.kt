package ru.ixvelin.union.accountingObjects.domain.entity

/** Status ids of accounting objects that the app's rules check by name. */
enum class AccountingObjectStatus {
    GIVEN
}
