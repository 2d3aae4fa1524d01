/*
 * Wraps the repository's malfunction saver as a suspend lambda taking one batch per call.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.MalfunctionDtoV2

internal fun MalfunctionsDbSaverFunction(repository: SyncRepository): suspend (List<MalfunctionDtoV2>) -> Unit = { repository.malfunctionsDbSaver(it) }
