/*
 * Converts sync project entities to domain projects one at a time, keeping their order and count.
 */
@file:JvmName("ProjectMappersKt")

package ru.ixvelin.union.project.data.mapper

import com.example.union_sync_api.entity.ProjectsSyncEntity
import ru.ixvelin.union.project.domain.entity.ProjectDomain

/**
 * A null code or name becomes an empty string; id and catalogItemName are copied unchanged.
 */
fun List<ProjectsSyncEntity>.map(): List<ProjectDomain> =
    map { item ->
        ProjectDomain(
            id = item.id,
            catalogItemName = item.catalogItemName,
            code = item.code.orEmpty(),
            name = item.name.orEmpty()
        )
    }
