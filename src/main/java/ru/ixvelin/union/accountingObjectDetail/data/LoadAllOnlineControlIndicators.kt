/*
 * Loads one accounting object's online control indicators of the given type and wraps each one
 * with that type, in the repository's order.
 */
package ru.ixvelin.union.accountingObjectDetail.data

internal suspend fun loadAllOnlineControlIndicators(
    repository: AccountingObjectDetailRepositoryImpl,
    accountingObjectId: String,
    controlIndicatorType: String
): List<AccountingObjectDetailRepositoryImpl.OnlineControlIndicator> {
    return repository.loadOnlineControlIndicators(
        accountingObjectId = accountingObjectId,
        controlIndicatorType = controlIndicatorType
    ).map { indicator ->
        AccountingObjectDetailRepositoryImpl.OnlineControlIndicator(
            indicator = indicator,
            controlIndicatorType = controlIndicatorType
        )
    }
}
