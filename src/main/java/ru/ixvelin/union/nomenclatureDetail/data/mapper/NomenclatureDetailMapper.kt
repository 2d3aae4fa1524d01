/*
 * Turns a nomenclature sync entity into the detail domain model: the name plus an ordered list of
 * title/value rows. Name, code and barcode rows are always added. Group, creation and update rows
 * are added only when their source values are non-null, so the list holds three to eight rows. Row
 * order follows the order of the add calls, with barcode always last.
 */
package ru.ixvelin.union.nomenclatureDetail.data.mapper

import com.example.union_sync_api.entity.NomenclatureDetailSyncEntity
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.nomenclatureDetail.domain.entity.NomenclatureDetailDomain
import ru.ixvelin.union.utils.getStringDateFromMillis

fun NomenclatureDetailSyncEntity.toDomain(): NomenclatureDetailDomain {
    val objectInfo = mutableListOf<ObjectInfoDomain>()

    objectInfo.add(
        ObjectInfoDomain(
            title = R.string.common_name,
            value = nomenclature.name,
        )
    )

    objectInfo.add(
        ObjectInfoDomain(
            title = R.string.nomenclature_code,
            value = nomenclature.code,
        )
    )

    // The row is skipped when either the group or its name is null.
    nomenclatureGroup?.name?.let { nomenclatureGroup ->
        objectInfo.add(
            ObjectInfoDomain(
                title = R.string.nomenclature_group_name,
                value = nomenclatureGroup,
            )
        )
    }

    // Dates arrive as millis and are formatted through getStringDateFromMillis; a null date drops
    // the row instead of showing an empty value.
    nomenclature.dateInsert?.let { dateInsert ->
        objectInfo.add(
            ObjectInfoDomain(
                title = R.string.common_date_create,
                value = dateInsert.getStringDateFromMillis(),
            )
        )
    }

    nomenclature.userInserted?.let { userInserted ->
        objectInfo.add(
            ObjectInfoDomain(
                title = R.string.common_user_create,
                value = userInserted,
            )
        )
    }

    nomenclature.updateDate?.let { updateDate ->
        objectInfo.add(
            ObjectInfoDomain(
                title = R.string.common_date_update,
                value = updateDate.getStringDateFromMillis(),
            )
        )
    }

    nomenclature.userUpdated?.let { userUpdated ->
        objectInfo.add(
            ObjectInfoDomain(
                title = R.string.common_user_update,
                value = userUpdated,
            )
        )
    }

    // Added even when the barcode is null, and also carries the value_not_defined resource
    // alongside the value.
    objectInfo.add(
        ObjectInfoDomain(
            title = R.string.common_barcode,
            value = nomenclature.barcode,
            valueRes = R.string.value_not_defined
        )
    )

    return NomenclatureDetailDomain(
        nomenclatureName = nomenclature.name,
        listInfo = objectInfo
    )
}
