package ru.ixvelin.union.malfunctions.data

import com.example.union_sync_api.entity.MalfunctionSyncEntity
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.common.DefaultItem
import ru.ixvelin.union.malfunctions.domain.MalfunctionDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.utils.getStringDateFromMillis

fun MalfunctionSyncEntity.toDomain(): MalfunctionDomain {
    // Rows keep a fixed order: create date, creator, update date, updater. A null field adds no
    // row, so an entity with only dateInsert and userUpdated yields two rows: create date, then
    // updater. Both dates are formatted from millisecond values.
    val infoItems = buildList {
        dateInsert?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.common_date_create,
                    value = getStringDateFromMillis(it),
                )
            )
        }
        userInserted?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.common_user_create,
                    value = it,
                )
            )
        }
        updateDate?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.common_date_update,
                    value = getStringDateFromMillis(it),
                )
            )
        }
        userUpdated?.let {
            add(
                ObjectInfoDomain(
                    title = R.string.common_user_update,
                    value = it,
                )
            )
        }
    }

    // The list always has exactly two entries, naming first and then code. Null values become
    // empty strings, so both parameters exist even when the fields are missing.
    val params = buildList {
        add(
            ParamDomain(
                value = catalogItemName.orEmpty(),
                type = ManualType.NAMING,
            )
        )
        add(
            ParamDomain(
                value = code.orEmpty(),
                type = ManualType.CODE
            )
        )
    }

    // The raw nullable fields are kept next to the derived lists, which lets toSyncEntity rebuild
    // the entity without them.
    return MalfunctionDomain(
        id = id,
        catalogItemName = catalogItemName,
        code = code,
        userUpdated = userUpdated,
        userInserted = userInserted,
        dateInsert = dateInsert,
        updateDate = updateDate,
        cancel = cancel,
        params = params,
        listInfo = infoItems,
        description = description,
        duration = duration,
        normativeIndex = normativeIndex
    )
}

fun MalfunctionDomain.toSyncEntity() =
    MalfunctionSyncEntity(
        id = id,
        catalogItemName = catalogItemName,
        code = code,
        userUpdated = userUpdated,
        userInserted = userInserted,
        dateInsert = dateInsert,
        updateDate = updateDate,
        cancel = cancel,
        description = description,
        duration = duration,
        normativeIndex = normativeIndex,
    )

/**
 * A null name gives an empty title, while a null code is passed unchanged under the code label
 * key.
 */
fun MalfunctionDomain.toDefaultItem(): DefaultItem {
    return DefaultItem(
        id = id,
        title = catalogItemName.orEmpty(),
        infoFields = mapOf(
            R.string.common_code to code
        )
    )
}
