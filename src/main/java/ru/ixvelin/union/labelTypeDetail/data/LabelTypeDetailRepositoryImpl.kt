/*
 * Loads one label type by id and turns it into the info rows of the detail screen.
 */
package ru.ixvelin.union.labelTypeDetail.data

import com.example.union_sync_api.data.LabelTypeSyncApi
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.ObjectInfoDomain
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.labelTypeDetail.domain.dependencies.LabelTypeDetailRepository
import ru.ixvelin.union.labelTypeDetail.domain.entity.LabelTypeDetailDomain

class LabelTypeDetailRepositoryImpl(
    private val labelTypeSyncApi: LabelTypeSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase
) : LabelTypeDetailRepository {

    override suspend fun getLabelTypeById(id: String): LabelTypeDetailDomain =
        labelTypeSyncApi.getLabelTypeById(id, isOnlineModeUseCase.execute()).run {
            // The name row is always present and falls back to the catalog item name. The code and
            // description rows are left out when null, so a type with only a name gives a single
            // row.
            LabelTypeDetailDomain(
                listOfNotNull(
                    ObjectInfoDomain(R.string.common_name, name ?: catalogItemName),
                    code?.let { ObjectInfoDomain(R.string.common_code, it) },
                    description?.let { ObjectInfoDomain(R.string.label_type_description, it) }
                )
            )
        }
}
