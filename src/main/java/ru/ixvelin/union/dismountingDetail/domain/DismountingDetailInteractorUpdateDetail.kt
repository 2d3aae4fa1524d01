package ru.ixvelin.union.dismountingDetail.domain

import com.example.union_sync_impl.utils.getServerFormatFromMillis
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.dismountings.domain.DismountingDomain
import ru.ixvelin.union.dismountings.domain.DismountingType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.mountingDetail.domain.MountingRecordDomain

private class DismountingDetailInteractorUpdateDetail(
    private val document: DismountingDomain?,
    private val interactor: DismountingDetailInteractor,
    private val comment: String?,
    private val params: List<ParamDomain>?,
    private val accountingObject: AccountingObjectDomain,
    private val type: DismountingType,
    private val records: List<MountingRecordDomain>
) {

    suspend operator fun invoke(): DismountingDomain? {
        // Read once, so the document's dateStart and every record's timeLine hold the same
        // instant, with the records' copy in server format.
        val currentTime = System.currentTimeMillis()
        // With no document, nothing is written and null is returned.
        return document?.let {
            // Every record is tied to this document's id and stamped with the current login,
            // replacing whatever those fields held.
            interactor.dismountingDetailRepository.update(
                document = it.copy(
                    employeeLogin = interactor.authMainInteractor.getLogin(),
                    dateStart = currentTime,
                    comment = comment,
                    params = params,
                    mainAccountingObject = accountingObject,
                    type = type
                ),
                records = records.map { record ->
                    record.copy(
                        timeLine = currentTime.getServerFormatFromMillis(),
                        employeeLogin = interactor.authMainInteractor.getLogin(),
                        documentId = it.id
                    )
                }
            )
        }
    }
}
