/*
 * Builds the API terminal-info entity, which carries only the terminal prefix, from either the
 * stored database row or the server's V2 DTO.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.TerminalInfoSyncEntity
import com.example.union_sync_impl.entity.TerminalInfoDb
import org.openapitools.client.models.TerminalInformationDtoV2

internal fun TerminalInfoDb.toSyncEntity(): TerminalInfoSyncEntity {
    return TerminalInfoSyncEntity(
        terminalPrefix = terminalPrefix
    )
}

internal fun TerminalInformationDtoV2.toSyncEntity(): TerminalInfoSyncEntity {
    return TerminalInfoSyncEntity(
        terminalPrefix = terminalPrefix
    )
}
