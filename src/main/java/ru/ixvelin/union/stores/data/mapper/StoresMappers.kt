/*
 * Converts store sync entities into domain models one by one, keeping list order.
 */
package ru.ixvelin.union.stores.data.mapper

import com.example.union_sync_api.entity.StoreSyncEntity
import ru.ixvelin.union.stores.domain.entity.StoresDomain

fun List<StoreSyncEntity>.map(): List<StoresDomain> {
    return map {
        it.toStoreDomain()
    }
}

/**
 * Copies name into title and turns a null code into an empty string.
 */
fun StoreSyncEntity.toStoreDomain(): StoresDomain {
    return StoresDomain(
        id = id,
        catalogItemName = catalogItemName,
        title = name,
        code = code.orEmpty()
    )
}
