/*
 * Reads, creates and updates terminal nomenclature numerators by delegating each call to the sync
 * API inside the IO dispatcher. Every method queries the online-mode use case afresh at call time
 * and passes the result as the isOnline argument, so a switch in mode takes effect on the next
 * call. Domain models are mapped to sync entities on the way out and back to domain on the way in.
 */
package ru.ixvelin.union.terminalNomenclatureNumerator.data

import com.example.union_sync_api.data.TerminalNomenclatureNumeratorSyncApi
import com.example.union_sync_api.entity.UpdateTerminalNomenclatureNumerator
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.terminalNomenclatureNumerator.domain.TerminalNomenclatureNumeratorDomain
import ru.ixvelin.union.terminalNomenclatureNumerator.domain.TerminalNomenclatureNumeratorRepository

class TerminalNomenclatureNumeratorRepositoryImpl(
    private val terminalNomenclatureNumeratorSyncApi: TerminalNomenclatureNumeratorSyncApi,
    private val coreDispatchers: CoreDispatchers,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : TerminalNomenclatureNumeratorRepository {

    /**
     * The safe call yields null when the sync API returns no numerator for this nomenclature id;
     * otherwise the result is mapped to the domain model.
     */
    override suspend fun getTerminalNomenclatureNumeratorById(nomeclatureId: String) =
        withContext(coreDispatchers.io) {
            terminalNomenclatureNumeratorSyncApi
                .getNumeratorByNomenclatureId(
                    nomeclatureId = nomeclatureId,
                    isOnline = isOnlineModeUseCase.execute()
                )?.toDomain()
        }

    /**
     * The domain numerator is converted with toSyncEntity before sending, and userInserted is
     * forwarded unchanged.
     */
    override suspend fun createTerminalNomenclatureNumerator(
        numerator: TerminalNomenclatureNumeratorDomain,
        userInserted: String,
    ) {
        withContext(coreDispatchers.io) {
            terminalNomenclatureNumeratorSyncApi.createTerminalNomenclatureNumerator(
                numerator.toSyncEntity(),
                userInserted,
                isOnline = isOnlineModeUseCase.execute()
            )
        }
    }

    /**
     * The update object is already a sync-API type, so it is passed through without mapping.
     */
    override suspend fun updateTerminalNomenclatureNumerator(
        id: String,
        update: UpdateTerminalNomenclatureNumerator
    ) {
        withContext(coreDispatchers.io) {
            terminalNomenclatureNumeratorSyncApi.updateTerminalNomenclatureNumerator(
                id, update, isOnline = isOnlineModeUseCase.execute()
            )
        }
    }
}
