package ru.ixvelin.union.reserveDetail.domain

import com.example.union_sync_api.data.TerminalNomenclatureNumeratorSyncApi
import com.example.union_sync_api.data.TerminalRemainsNumeratorSyncApi
import com.example.union_sync_api.entity.TerminalNomenclatureNumeratorSyncEntity
import com.example.union_sync_api.entity.TerminalRemainsNumeratorSyncEntity
import com.example.union_sync_api.entity.UpdateTerminalNomenclatureNumerator
import com.example.union_sync_api.entity.UpdateTerminalRemainsNumerator
import java.math.BigInteger
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.reserveDetail.domain.dependencies.ReserveDetailRepository
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain
import ru.ixvelin.union.unionPermissions.domain.UnionPermissionsInteractor
import ru.ixvelin.union.unionPermissions.domain.entity.UnionPermission
import ru.ixvelin.union.syncSettings.domain.SyncSettingsRepository
import ru.ixvelin.union.uniqueDeviceId.data.UniqueDeviceIdRepository

/**
 * A reserve's new RFID labels: the terminal's numerator of the reserve's nomenclature (or of the
 * remains itself when remains are accounted by party) gives each label a serial, and the label's
 * EPC is the SGTIN-96 of the reserve's barcode with that serial.
 */
class ReserveDetailInteractor(
    private val syncSettingsRepository: SyncSettingsRepository,
    private val deviceIdRepository: UniqueDeviceIdRepository,
    private val nomenclatureNumeratorSyncApi: TerminalNomenclatureNumeratorSyncApi,
    private val remainsNumeratorSyncApi: TerminalRemainsNumeratorSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val reserveDetailRepository: ReserveDetailRepository,
    private val unionPermissionsInteractor: UnionPermissionsInteractor
) {
    /** The reserve's card; its label type line is editable where the user may update reserves. */
    suspend fun getReserveDetail(id: String): ReservesDomain = reserveDetailRepository.getReserveDetail(
        id = id,
        canReadLabelType = unionPermissionsInteractor.canRead(UnionPermission.LABEL_TYPE),
        canUpdateLabelType = canUpdateReserve()
    )

    suspend fun canUpdateReserve(): Boolean = unionPermissionsInteractor.canUpdate(UnionPermission.REMAINS)

    /**
     * The EPC to write on the reserve's label: its own tag when it has one, else a new SGTIN from
     * the numerator that [moveNumerator] moves on once the label is written.
     */
    suspend fun getReserveRfid(reserve: ReservesDomain): String {
        reserve.rfid?.takeIf { it.isNotEmpty() }?.let { return it }
        return if (!getRemainsPartyAccounting()) {
            val numbers = getTerminalNomenclatureNumeratorById(reserve.nomenclatureId)
            generateSgtinRfid(reserve.barcode, numbers.terminalPrefix, numbers.actualNumber)
        } else {
            val numbers = getTerminalRemainsNumeratorById(reserve.id)
            generateSgtinRfid(reserve.barcode, numbers.terminalPrefix, numbers.actualNumber)
        }
    }

    /** The reserve's label is written: the numerator that [getReserveRfid] read moves on. */
    suspend fun moveNumerator(reserve: ReservesDomain) {
        if (!getRemainsPartyAccounting()) {
            val numerator = getTerminalNomenclatureNumeratorById(reserve.nomenclatureId)
            updateNomenclatureActualNumber(numerator.id, numerator.nomenclatureId, numerator.actualNumber, numerator.version)
        } else {
            val numerator = getTerminalRemainsNumeratorById(reserve.id)
            updateRemainsActualNumber(numerator.id, numerator.remainsId, numerator.actualNumber, numerator.version)
        }
    }

    suspend fun getRemainsPartyAccounting(): Boolean =
        syncSettingsRepository.getRemainsPartyAccounting(
            deviceIdRepository.getUniqueDeviceId().id,
            deviceIdRepository.getUnionAppVersion()
        )

    suspend fun getTerminalNomenclatureNumeratorById(nomenclatureId: String?): TerminalNomenclatureNumeratorSyncEntity =
        requireNotNull(nomenclatureNumeratorSyncApi.getNumeratorByNomenclatureId(nomenclatureId.orEmpty(), isOnlineModeUseCase.execute())) {
            "No numerator of this terminal for nomenclature $nomenclatureId"
        }

    suspend fun getTerminalRemainsNumeratorById(remainsId: String): TerminalRemainsNumeratorSyncEntity =
        requireNotNull(remainsNumeratorSyncApi.getNumeratorByRemainsId(remainsId, isOnlineModeUseCase.execute())) {
            "No numerator of this terminal for remains $remainsId"
        }

    /** The label numbered [actualNumber] is written: the numerator moves on to the next number. */
    suspend fun updateNomenclatureActualNumber(rowId: String, nomenclatureId: String, actualNumber: Int, version: Int?) =
        nomenclatureNumeratorSyncApi.updateTerminalNomenclatureNumerator(
            rowId,
            UpdateTerminalNomenclatureNumerator(nomenclatureId, actualNumber + 1, (version ?: 0) + 1, rowId),
            isOnlineModeUseCase.execute()
        )

    suspend fun updateRemainsActualNumber(rowId: String, remainsId: String, actualNumber: Int, version: Int?) =
        remainsNumeratorSyncApi.updateTerminalRemainsNumerator(
            UpdateTerminalRemainsNumerator(rowId, remainsId, actualNumber + 1, version = (version ?: 0) + 1),
            isOnlineModeUseCase.execute()
        )

    /**
     * The SGTIN-96 EPC (header 0x30, filter 1, a 7-digit company prefix) of the GTIN in [barcode];
     * its 38-bit serial holds the terminal's prefix above the label's 24-bit number.
     */
    fun generateSgtinRfid(barcode: String?, terminalPrefix: Int, actualNumber: Int): String {
        val gtin = requireNotNull(barcode?.takeIf { it.length in 8..14 && it.all(Char::isDigit) }) {
            "A reserve needs a GTIN barcode for an SGTIN label: $barcode"
        }.padStart(14, '0')
        val company = gtin.substring(1, 1 + COMPANY_DIGITS)
        val itemReference = gtin[0] + gtin.substring(1 + COMPANY_DIGITS, 13)
        val serial = (terminalPrefix.toLong() shl NUMBER_BITS) or actualNumber.toLong()
        val bits = "00110000" + "001" + "101" +
            company.toBigInteger().toString(2).padStart(24, '0') +
            itemReference.toBigInteger().toString(2).padStart(20, '0') +
            serial.toString(2).padStart(38, '0').takeLast(38)
        return BigInteger(bits, 2).toString(16).uppercase().padStart(24, '0')
    }

    private companion object {
        const val COMPANY_DIGITS = 7
        const val NUMBER_BITS = 24
    }
}
