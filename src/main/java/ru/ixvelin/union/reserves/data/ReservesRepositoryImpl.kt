/*
 * Serves the two reserve queries from separate sources. getAllReserves reads the online-mode flag
 * on each call and passes it to the sync API, together with the structural, MOL and location ids
 * taken from the filter params. It then maps the result with the card settings. getReserves builds
 * its SQL at run time from whichever of the tag and barcode lists are non-empty, and sets only the
 * identifying fields on each row's ReservesDomain.
 */
package ru.ixvelin.union.reserves.data

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_api.data.ReserveSyncApi
import com.example.union_sync_impl.dao.ReserveDao
import java.math.BigDecimal
import ru.ixvelin.union.container.domain.IsOnlineModeUseCase
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getParamId
import ru.ixvelin.union.reserves.data.mapper.toDocumentDomain
import ru.ixvelin.union.reserves.domain.dependencies.ReservesRepository
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

/**
 * Reads the synced reserves from the database by tag or barcode; cancelled ones are left out. The
 * list's pages come through the sync API (the server online, the database offline), each with the
 * lines that the reserve card settings select.
 */
class ReservesRepositoryImpl(
    private val reserveDao: ReserveDao,
    private val reserveSyncApi: ReserveSyncApi,
    private val isOnlineModeUseCase: IsOnlineModeUseCase,
    private val cardSettingsRepository: ReserveCardSettingsRepository
) : ReservesRepository {

    /**
     * The card settings are fetched again on every page request. A param type that is missing from
     * params is passed to the API by whatever getParamId returns for it.
     */
    override suspend fun getAllReserves(
        textQuery: String?,
        params: List<ParamDomain>,
        offset: Long?,
        limit: Long?
    ): List<ReservesDomain> = reserveSyncApi.getAllReserves(
        isOnlineMode = isOnlineModeUseCase.execute(),
        textQuery = textQuery,
        structuralId = params.getParamId(ManualType.STRUCTURAL),
        molId = params.getParamId(ManualType.MOL),
        locationId = params.getParamId(ManualType.LOCATION),
        offset = offset,
        limit = limit
    ).toDocumentDomain(cardSettings = cardSettingsRepository.getReserveCardSettings())

    override suspend fun getReserves(rfids: List<String>?, barcodes: List<String>?): List<ReservesDomain> {
        val conditions = mutableListOf<String>()
        val args = mutableListOf<String>()
        // Adds one IN clause with one placeholder per value and appends the values to args in the
        // same order, so the placeholders and arguments stay aligned. Example: rfids ["a", "b"]
        // gives "reserves.rfid IN (?,?)" and args [a, b]. A null or empty list adds nothing, so
        // SQL never receives an empty IN ().
        fun inList(column: String, values: List<String>?) = values?.takeIf { it.isNotEmpty() }?.let {
            conditions.add("reserves.$column IN (${it.joinToString(",") { "?" }})")
            args.addAll(it)
        }
        inList("rfid", rfids)
        inList("barcodeValue", barcodes)
        // With neither list given there is nothing to match, so the database is not queried at
        // all.
        if (conditions.isEmpty()) return emptyList()
        val query = SimpleSQLiteQuery(
            "SELECT * FROM reserves WHERE (reserves.cancel IS NULL OR reserves.cancel = 0) AND (" +
                conditions.joinToString(" OR ") + ")",
            args.toTypedArray()
        )
        // A null count becomes zero because ReservesDomain.count is not nullable. The card fields
        // keep their defaults.
        return reserveDao.getAllSimpled(query).map {
            ReservesDomain(
                id = it.id,
                name = it.name,
                count = it.count ?: BigDecimal.ZERO,
                barcode = it.barcodeValue,
                nomenclatureId = it.nomenclatureId,
                serialNumber = it.serialNumber,
                rfid = it.rfid
            )
        }
    }
}
