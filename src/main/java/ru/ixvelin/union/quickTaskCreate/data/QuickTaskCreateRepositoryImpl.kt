/*
 * Implements quick-task creation on top of the sync API, an enum source and a local data source.
 * Both severity lookup and task creation ask the online-mode use case whether to go to the
 * network. Creation maps the domain task to a sync entity and sends it along with at most one
 * photo. It then maps any response back using the card settings and stores the result locally,
 * returning whatever the local source gives back.
 */
package ru.ixvelin.union.quickTaskCreate.data

import com.example.union_sync_api.data.EnumsSyncApi
import com.example.union_sync_api.data.QuickTasksSyncApi
import com.example.union_sync_api.entity.EnumType
import ru.ixvelin.union.accountingObjects.data.AccountingObjectCardSettingsRepository
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.quickTaskCreate.domain.MalfunctionSeverityDomain
import ru.ixvelin.union.quickTaskCreate.domain.QuickTaskCreateRepository
import ru.ixvelin.union.quickTasks.data.QuickTaskLocalDataSource
import ru.ixvelin.union.quickTasks.data.mapper.toCreateOrUpdateSyncEntity
import ru.ixvelin.union.quickTasks.data.mapper.toQuickTaskDomain
import ru.ixvelin.union.quickTasks.domain.QuickTaskDomain

class QuickTaskCreateRepositoryImpl(
    private val localDataSource: QuickTaskLocalDataSource,
    private val quickTasksSyncApi: QuickTasksSyncApi,
    private val accountingObjectCardSettingsRepository: AccountingObjectCardSettingsRepository,
    private val enumsSyncApi: EnumsSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase, // Чтобы проверить онлайн-режим
) : QuickTaskCreateRepository {
    /**
     * Reads the online flag on every call and passes it to the enum API, then keeps only the id
     * and name of each entry as a domain severity.
     */
    override suspend fun getMalfunctionSeverities(): List<MalfunctionSeverityDomain> {
        return enumsSyncApi.getAllByType(
            enumType = EnumType.MALFUNCTION_SEVERITY,
            isOnlineMode = isOnlineModeUseCase.execute()
        ).map {
            MalfunctionSeverityDomain(
                id = it.id,
                name = it.name
            )
        }
    }

    override suspend fun createQuickTask(quickTaskDomain: QuickTaskDomain): QuickTaskDomain {
        // При наличии базового осмотра задача всегда создаётся онлайн
        val isOnline = quickTaskDomain.baseInspectionId != null || isOnlineModeUseCase.execute()
        // The unnamed nulls fill positional slots of the mapper, so their order must match its
        // parameter list. A missing accounting object gives a null id. The author, structural and
        // organization ids are taken from the task params by manual type.
        val createSyncEntity =
            quickTaskDomain.toCreateOrUpdateSyncEntity(
                accountingObjectId = quickTaskDomain.accountingObject?.id,
                authorId = quickTaskDomain.params.getParamId(ManualType.AUTHOR),
                null,
                null,
                structuralId = quickTaskDomain.params.getParamId(ManualType.STRUCTURAL),
                organizationId = quickTaskDomain.params.getParamId(ManualType.ORGANIZATION),
                null,
                null
            )

        val result = quickTasksSyncApi.createQuickTask(
            isOnlineMode = isOnline,
            task = createSyncEntity,
            photoPath = quickTaskDomain.photoPaths.firstOrNull()
        )
        // When the API returns null, the input task itself is stored instead of a mapped response.
        val resultDomain = result?.toQuickTaskDomain(
            accountingObjectCardSettingsRepository.getAccountingObjectCardSettings()
        ) ?: quickTaskDomain

        // Params, photo paths and location name always come from the input and override whatever
        // the mapped response carried. The returned task is the one the local source gives back
        // from add.
        return localDataSource.add(
            resultDomain.copy(
                params = quickTaskDomain.params,
                photoPaths = quickTaskDomain.photoPaths,
                locationName = quickTaskDomain.locationName,
            )
        )
    }
}
