/*
 * Exposes the repository's enum save method as a suspend function value over a list of enum DTOs.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.EnumDtoV2

internal class RoutineTaskEnumsDbSaverRef(private val repo: SyncRepository) : suspend (List<EnumDtoV2>) -> Unit {
    override suspend fun invoke(enums: List<EnumDtoV2>) {

        repo.routineTaskEnumsDbSaver(enums)
    }
}
