/*
 * Builds StructuralDomain values from sync entities by position, so the entity's name becomes the
 * domain value.
 */
package ru.ixvelin.union.structural.data.mapper

import com.example.union_sync_api.entity.StructuralSyncEntity
import ru.ixvelin.union.structural.domain.entity.StructuralDomain

fun StructuralSyncEntity.toStructuralDomain(): StructuralDomain = StructuralDomain(
    id,
    name,
    balanceUnitId,
    parentId,
    catalogItemName,
    cancel
)

/**
 * The inner call passes a lambda, so it resolves to the standard map and does not recurse into
 * this function.
 */
fun List<StructuralSyncEntity>.map(): List<StructuralDomain> = map { it.toStructuralDomain() }
