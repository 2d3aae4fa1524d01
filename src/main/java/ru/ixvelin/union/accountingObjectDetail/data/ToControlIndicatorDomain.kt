/*
 * Turns a stored control indicator into its domain form. It first looks up the indicator's catalog
 * entry, then that entry's measurement unit, and hands both to the mapper.
 */
package ru.ixvelin.union.accountingObjectDetail.data

import com.example.union_sync_impl.dao.ControlIndicatorDao
import com.example.union_sync_impl.dao.MeasurementUnitsDao
import com.example.union_sync_impl.entity.AccountingObjectControlIndicatorDb
import ru.ixvelin.union.accountingObjectDetail.data.mapper.toDomain
import ru.ixvelin.union.accountingObjectDetail.domain.entity.AccountingObjectControlIndicatorDomain

internal suspend fun toControlIndicatorDomain(
    indicator: AccountingObjectControlIndicatorDb,
    controlIndicatorCatalogDao: ControlIndicatorDao,
    measurementUnitsDao: MeasurementUnitsDao
): AccountingObjectControlIndicatorDomain {
    // Without a catalog id the lookup is skipped and controlIndicator stays null.
    val controlIndicator = indicator.controlIndicatorId?.let { id ->
        controlIndicatorCatalogDao.getById(id)
    }
    // The unit id comes from the catalog entry found above, so this lookup must follow it. A
    // missing entry or unit id leaves the unit null.
    val measurementUnit = controlIndicator?.measurementUnitId?.let { unitId ->
        measurementUnitsDao.getByIdOrNull(unitId)
    }
    // The list carries no history: the card loads an indicator's history when it is opened.
    return indicator.toDomain(
        controlIndicator = controlIndicator,
        measurementUnit = measurementUnit,
        history = emptyList()
    )
}
