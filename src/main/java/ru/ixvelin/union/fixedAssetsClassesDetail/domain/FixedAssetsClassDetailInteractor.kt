/*
 * Runs the repository lookup for a class detail on the IO dispatcher, so callers on the main
 * thread can suspend without blocking it.
 */
package ru.ixvelin.union.fixedAssetsClassesDetail.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.fixedAssetsClassesDetail.domain.dependencies.FixedAssetsClassDetailRepository
import ru.ixvelin.union.fixedAssetsClassesDetail.domain.entity.FixedAssetsClassDetailDomain

class FixedAssetsClassDetailInteractor(
    private val coreDispatchers: CoreDispatchers,
    private val repository: FixedAssetsClassDetailRepository
) {

    suspend fun getFixedAssetsClassDetail(id: String): FixedAssetsClassDetailDomain = withContext(coreDispatchers.io) {
        repository.getFixedAssetsClassDetail(id = id)
    }
}
