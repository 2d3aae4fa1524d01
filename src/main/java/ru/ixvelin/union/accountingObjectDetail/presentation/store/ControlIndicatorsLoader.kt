/*
 * Loads an accounting object's control indicators in parallel and feeds the results to the store
 * executor. Up to three fetches run concurrently through the factory's interactor: maintenance
 * data on a reset, a cumulative page and an instantaneous page. They are then dispatched in a
 * fixed order: pages first, then maintenance, then the loaded flag. The helpers below fold a
 * dispatched page into the indicators domain by its type and mark one indicator's history as
 * loaded. State is read once, when the loader is built, so offsets and sizes come from that
 * snapshot.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import kotlinx.coroutines.async
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorHistoryDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorsDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorsPageDomain
import kotlinx.coroutines.coroutineScope

/**
 * The flags choose which fetches run, and state is used only to compute offsets and page sizes.
 */
private class ControlIndicatorsLoader(
    private val reset: Boolean,
    private val shouldLoadCounters: Boolean,
    private val shouldLoadIndicators: Boolean,
    private val executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
    private val factory: AccountingObjectDetailStoreFactory,
    private val state: AccountingObjectDetailStore.State,
) {

    suspend fun loadControlIndicators() {
        // coroutineScope returns only after every async child has finished. If one fails, the
        // others are cancelled and the exception propagates, so nothing below is dispatched.
        val (pages, maintenance) = coroutineScope {
            // Maintenance is requested only on a reset. Otherwise it stays null and no maintenance
            // result is dispatched.
            val maintenanceDeferred = if (reset) {
                async {
                    factory.interactor.getControlIndicatorMaintenance(
                        factory.accountingObjectDetailArguments.argument.id
                    )
                }
            } else {
                null
            }

            // On reset the first page is reloaded with at least as many items as are already shown
            val countersDeferred = if (shouldLoadCounters) {
                async {
                    factory.interactor.getControlIndicatorsPage(
                        factory.accountingObjectDetailArguments.argument.id,
                        "CUMULATIVE",
                        if (reset) 0L else {
                            // The offset is the number of counters already shown. For example,
                            // with 40 shown the next page starts at 40 and holds 20.
                            state.controlIndicators.operatingTimeCounters.size.toLong()
                        },
                        if (reset) {
                            // With 35 counters shown the reload asks for 35 items, and with 5
                            // shown it asks for 20.
                            20L.coerceAtLeast(state.controlIndicators.operatingTimeCounters.size.toLong())
                        } else {
                            20L
                        },
                    )
                }
            } else {
                null
            }
            val indicatorsDeferred = if (shouldLoadIndicators) {
                async {
                    factory.interactor.getControlIndicatorsPage(
                        factory.accountingObjectDetailArguments.argument.id,
                        "INSTANTANEOUS",
                        if (reset) 0L else {
                            // Same offset rule as the counters, applied to the instantaneous list.
                            state.controlIndicators.controlIndicators.size.toLong()
                        },
                        if (reset) {
                            20L.coerceAtLeast(state.controlIndicators.controlIndicators.size.toLong())
                        } else {
                            20L
                        },
                    )
                }
            } else {
                null
            }

            // Awaiting only after all three have started keeps the requests concurrent.
            // listOfNotNull drops skipped types, so pages holds zero to two entries, counters
            // first.
            listOfNotNull(
                countersDeferred?.await(),
                indicatorsDeferred?.await(),
            ) to maintenanceDeferred?.await()
        }

        // The reset flag travels with each page, so the reducer can replace or append the list.
        pages.forEach { page ->
            executor.dispatch(AccountingObjectDetailStoreFactory.Result.ControlIndicatorsPage(page, reset))
        }
        maintenance?.let {
            executor.dispatch(AccountingObjectDetailStoreFactory.Result.ControlIndicatorMaintenance(it))
        }
        // Sent last, even when no page was requested, so it follows every other result of this
        // load.
        executor.dispatch(AccountingObjectDetailStoreFactory.Result.ControlIndicatorsLoaded(true))
    }
}

/** Loads the first pages again ([reset]) or the next page of [type] (both types when null). */
internal suspend fun AccountingObjectDetailStoreFactory.loadControlIndicators(
    executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
    getState: () -> AccountingObjectDetailStore.State,
    reset: Boolean,
    type: String?,
) = ControlIndicatorsLoader(
    reset = reset,
    shouldLoadCounters = type != AccountingObjectControlIndicatorDomain.INSTANTANEOUS_TYPE,
    shouldLoadIndicators = type != AccountingObjectControlIndicatorDomain.CUMULATIVE_TYPE,
    executor = executor,
    factory = this,
    state = getState(),
).loadControlIndicators()

/** The indicators with [history] loaded and shown under the indicator [id]. */
internal fun AccountingObjectDetailStoreFactory.updateHistory(
    indicators: AccountingObjectControlIndicatorsDomain,
    id: String,
    history: List<AccountingObjectControlIndicatorHistoryDomain>,
) = indicators.mapIndicator(id) { it.copy(history = history, isHistoryLoaded = true, isHistoryLoading = false, isHistoryExpanded = true) }

/**
 * Applies transform to every entry whose id matches, in both lists, and keeps order. With no match
 * the lists are returned unchanged, and duplicate ids are all transformed.
 */
internal fun AccountingObjectControlIndicatorsDomain.mapIndicator(
    id: String,
    transform: (AccountingObjectControlIndicatorDomain) -> AccountingObjectControlIndicatorDomain,
) = copy(
    operatingTimeCounters = operatingTimeCounters.map { if (it.id == id) transform(it) else it },
    controlIndicators = controlIndicators.map { if (it.id == id) transform(it) else it },
)

/** A page of its type replaces the shown ones on a reset, else it is added to them. */
internal fun AccountingObjectControlIndicatorsDomain.withPage(page: AccountingObjectControlIndicatorsPageDomain, reset: Boolean) =
    if (page.controlIndicatorType == AccountingObjectControlIndicatorDomain.CUMULATIVE_TYPE) {
        // Appending does not remove entries already present, so overlapping pages would repeat
        // items.
        copy(operatingTimeCounters = if (reset) page.indicators else operatingTimeCounters + page.indicators)
    } else {
        // Any page whose type is not the cumulative one lands in this list.
        copy(controlIndicators = if (reset) page.indicators else controlIndicators + page.indicators)
    }
