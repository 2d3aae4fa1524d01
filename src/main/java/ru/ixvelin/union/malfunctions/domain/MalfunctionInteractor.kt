/*
 * Runs every malfunction read and the update on the io dispatcher, and before saving an edit
 * rewrites its name, code, update time and updating user.
 */
package ru.ixvelin.union.malfunctions.domain

import com.pritatro.core.base.CoreDispatchers

import kotlinx.coroutines.withContext

import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getParamValue

class MalfunctionInteractor(
    private val repository: MalfunctionRepository,
    private val coreDispatchers: CoreDispatchers,
    private val authMainInteractor: AuthMainInteractor
) {

    /**
     * Named arguments matter here: the repository takes limit before offset.
     */
    suspend fun getMalfunctions(
        searchQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null
    ) = withContext(coreDispatchers.io) {
        repository.getMalfunctions(
            searchQuery = searchQuery,
            limit = limit,
            offset = offset
        )
    }

    /**
     * Name and code come from the edited params, while the copy keeps the record's own params list
     * unchanged; updateDate is epoch milliseconds.
     */
    suspend fun updateDetail(domain: MalfunctionDomain, params: List<ParamDomain>) = withContext(coreDispatchers.io) {
        domain.copy(
            catalogItemName = params.getParamValue(ManualType.NAMING),
            code = params.getParamValue(ManualType.CODE),
            updateDate = System.currentTimeMillis(),
            userUpdated = authMainInteractor.getLogin()
        ).let { repository.updateMalfunction(it) }
    }

    suspend fun getMalfunction(id: String) = withContext(coreDispatchers.io) {
        repository.getMalfunction(id)
    }
}
