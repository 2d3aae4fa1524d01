/*
 * Maps terminal remains numerators between the local row, the server DTO and the sync entity. Only
 * the DTO-to-entity mapping carries version. toDb stores none, so entities built from rows have a
 * null version and DTOs built from rows send none.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.TerminalRemainsNumeratorSyncEntity
import com.example.union_sync_impl.entity.TerminalRemainsNumeratorDb
import org.openapitools.client.models.TerminalRemainsNumeratorDtoV2

/**
 * Row to entity: version is always null here.
 */
internal fun TerminalRemainsNumeratorDb.toSyncEntity() = TerminalRemainsNumeratorSyncEntity(
    id = id,
    terminalPrefix = terminalPrefix,
    terminalId = terminalId,
    remainsId = remainsId,
    actualNumber = actualNumber,
    version = null
)

/**
 * Server to entity: a null terminalPrefix or actualNumber becomes 0, and null ids become empty
 * strings; for example, a DTO with a null actualNumber yields 0.
 */
internal fun TerminalRemainsNumeratorDtoV2.toSyncEntity() = TerminalRemainsNumeratorSyncEntity(
    id = id,
    terminalPrefix = terminalPrefix ?: 0,
    terminalId = terminalId.orEmpty(),
    remainsId = remainsId.orEmpty(),
    actualNumber = actualNumber ?: 0,
    version = version
)

/**
 * Server to row: the same 0 and empty-string fallbacks as toSyncEntity, deleted stored as cancel,
 * and the dates and user fields always null.
 */
internal fun TerminalRemainsNumeratorDtoV2.toDb() = TerminalRemainsNumeratorDb(
    id = id,
    terminalPrefix = terminalPrefix ?: 0,
    terminalId = terminalId.orEmpty(),
    actualNumber = actualNumber ?: 0,
    remainsId = remainsId.orEmpty(),
    insertDate = null,
    updateDate = null,
    userInserted = null,
    userUpdated = null,
    cancel = deleted
)

/**
 * Row to server DTO: a null cancel is sent as deleted false; version, dates and user fields are
 * not passed.
 */
internal fun TerminalRemainsNumeratorDb.toDto() = TerminalRemainsNumeratorDtoV2(
    id = id,
    remainsId = remainsId,
    actualNumber = actualNumber,
    deleted = cancel ?: false,
    terminalPrefix = terminalPrefix,
    terminalId = terminalId
)
