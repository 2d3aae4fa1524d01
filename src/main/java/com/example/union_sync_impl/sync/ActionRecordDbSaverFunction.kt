/*
 * Wraps the repository's action-record saver as a suspend batch-saving lambda.
 */
package com.example.union_sync_impl.sync

import org.openapitools.client.models.ActionRecordDtoV2

internal fun ActionRecordDbSaverFunction(repository: SyncRepository): suspend (List<ActionRecordDtoV2>) -> Unit = { repository.actionRecordDbSaver(it) }
