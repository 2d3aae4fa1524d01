/*
 * Creates a new catalog entry on the io dispatcher and returns it as a ParamDomain. The caller's
 * params and login fill a MalfunctionSyncEntity, which is passed to MalfunctionSyncApi together
 * with the online-mode flag read at call time. The API's result is converted with toParam into a
 * MALFUNCTION param.
 */
package ru.ixvelin.union.createParams.data

import com.example.union_sync_api.data.MalfunctionSyncApi
import com.example.union_sync_api.entity.MalfunctionSyncEntity
import com.pritatro.core.base.CoreDispatchers
import java.util.UUID
import kotlinx.coroutines.withContext
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.createParams.domain.CreateParamType
import ru.ixvelin.union.createParams.domain.CreateParamsRepository
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getParamValue
import ru.ixvelin.union.manual.toParam

class CreateParamsRepositoryImpl(
    val isOnlineModeUseCase: IsOnlineModeUseCase,
    val coreDispatchers: CoreDispatchers,
    val malfunctionSyncApi: MalfunctionSyncApi
) : CreateParamsRepository {

    /**
     * The login is written as both the inserting and the updating user because the entry is new,
     * and code, description, duration and normativeIndex start as null.
     */
    override suspend fun createParam(
        paramType: CreateParamType,
        params: List<ParamDomain>,
        login: String
    ): ParamDomain = withContext(coreDispatchers.io) {
        // The when is the block's result, so it must cover every CreateParamType, and adding an
        // enum constant needs a new branch here before this compiles.
        when (paramType) {
            // Each malfunction gets a random UUID id, and is named from the NAMING param. The created and edited times come from two clock reads,
            // so they can differ by a millisecond.
            CreateParamType.MALFUNCTION -> malfunctionSyncApi.createMalfuntion(
                isOnlineMode = isOnlineModeUseCase.execute(),
                malfunction = MalfunctionSyncEntity(
                    id = UUID.randomUUID().toString(),
                    catalogItemName = params.getParamValue(ManualType.NAMING),
                    userInserted = login,
                    userUpdated = login,
                    dateInsert = System.currentTimeMillis(),
                    updateDate = System.currentTimeMillis(),
                    cancel = false,
                    code = null,
                    description = null,
                    duration = null,
                    normativeIndex = null
                )
            )!!.toParam(
                type = ManualType.MALFUNCTION
            )
        }
    }
}
