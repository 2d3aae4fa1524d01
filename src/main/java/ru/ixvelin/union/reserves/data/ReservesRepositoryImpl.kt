package ru.ixvelin.union.reserves.data

import androidx.sqlite.db.SimpleSQLiteQuery
import com.example.union_sync_impl.dao.ReserveDao
import java.math.BigDecimal
import ru.ixvelin.union.reserves.domain.dependencies.ReservesRepository
import ru.ixvelin.union.reserves.domain.entity.ReservesDomain

/** Reads the synced reserves from the database by tag or barcode; cancelled ones are left out. */
class ReservesRepositoryImpl(private val reserveDao: ReserveDao) : ReservesRepository {

    override suspend fun getReserves(rfids: List<String>?, barcodes: List<String>?): List<ReservesDomain> {
        val conditions = mutableListOf<String>()
        val args = mutableListOf<String>()
        fun inList(column: String, values: List<String>?) = values?.takeIf { it.isNotEmpty() }?.let {
            conditions.add("reserves.$column IN (${it.joinToString(",") { "?" }})")
            args.addAll(it)
        }
        inList("rfid", rfids)
        inList("barcodeValue", barcodes)
        if (conditions.isEmpty()) return emptyList()
        val query = SimpleSQLiteQuery(
            "SELECT * FROM reserves WHERE (reserves.cancel IS NULL OR reserves.cancel = 0) AND (" +
                conditions.joinToString(" OR ") + ")",
            args.toTypedArray()
        )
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
