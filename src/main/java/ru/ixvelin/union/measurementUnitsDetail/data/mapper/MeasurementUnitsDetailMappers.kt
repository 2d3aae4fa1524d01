/*
 * Turns a synced measurement-unit record into a detail model that is an ordered list of title and
 * value rows for display. The name row always comes first. The code, creation and update dates and
 * the creating and updating users follow only when they are non-null.
 */
package ru.ixvelin.union.measurementUnitsDetail.data.mapper

import com.example.union_sync_api.entity.MeasurementUnitsSyncEntity
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.measurementUnitsDetail.domain.entity.MeasurementUnitsDetailDomain
import ru.ixvelin.union.utils.getStringDateFromMillis

/**
 * Row order here fixes the display order: name, code, created date, created by, updated date,
 * updated by. A null field just drops its row, so the list holds one to six entries.
 */
fun MeasurementUnitsSyncEntity.toMeasurementUnitsDetailDomain(): MeasurementUnitsDetailDomain {
    val list = mutableListOf<ObjectInfoDomain>()

    list.add(
        ObjectInfoDomain(
            title = R.string.common_name,
            value = name
        )
    )

    code?.let {
        list.add(
            ObjectInfoDomain(
                title = R.string.common_code,
                value = it
            )
        )
    }

    // Dates are stored as epoch milliseconds, and getStringDateFromMillis turns them into display
    // text.
    dateInsert?.let {
        list.add(
            ObjectInfoDomain(
                title = R.string.common_date_create,
                value = getStringDateFromMillis(it)
            )
        )
    }

    userInserted?.let {
        list.add(
            ObjectInfoDomain(
                title = R.string.common_user_create,
                value = it
            )
        )
    }

    updateDate?.let {
        list.add(
            ObjectInfoDomain(
                title = R.string.common_date_update,
                value = getStringDateFromMillis(it)
            )
        )
    }

    userUpdated?.let {
        list.add(
            ObjectInfoDomain(
                title = R.string.common_user_update,
                value = it
            )
        )
    }

    return MeasurementUnitsDetailDomain(
        listInfo = list
    )
}
