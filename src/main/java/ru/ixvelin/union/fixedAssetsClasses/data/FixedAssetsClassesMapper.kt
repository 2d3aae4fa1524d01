/*
 * Converts synced fixed-asset-class records into domain objects, and domain objects into generic
 * list items for display.
 */
package ru.ixvelin.union.fixedAssetsClasses.data

import com.example.union_sync_api.entity.FixedAssetsClassesSyncEntity
import ru.ixvelin.union.R
import ru.ixvelin.union.common.DefaultItem
import ru.ixvelin.union.fixedAssetsClasses.domen.entity.FixedAssetsClassDomain

/**
 * The no-argument map() called in the repository resolves to this extension, since the standard
 * map needs a lambda.
 */
fun List<FixedAssetsClassesSyncEntity>.map() = map {
    FixedAssetsClassDomain(
        id = it.id,
        catalogItemName = it.catalogItemName,
        code = it.code,
        name = it.name,
    )
}

/**
 * A null name becomes an empty title; the code is shown as one info field keyed by a string
 * resource.
 */
fun FixedAssetsClassDomain.toDefaultItem() = DefaultItem(
    id = id,
    title = name.orEmpty(),
    infoFields = mapOf(
        R.string.equipment_type_code to code
    )
)
