package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlTerminalNomenclatureNumeratorQuery
import com.example.union_sync_impl.entity.TerminalNomenclatureNumeratorDb

/**
 * Загрузчик нумераторов номенклатуры из БД.
 */
internal class TerminalNomenclatureNumeratorDbLoader(private val repository: SyncRepository) {
    /**
     * Загрузить нумераторы номенклатуры из БД с учётом времени последней синхронизации с сервером.
     */
    suspend operator fun invoke(businessId: Long, terminalId: Long): List<TerminalNomenclatureNumeratorDb> {
        // The local-to-server last sync time is read on every call, so each load uses its current
        // value; the false flag goes to the query builder as is.
        return repository.terminalNomenclatureNumeratorDao.getAllNomenclatureNumerators(
            sqlTerminalNomenclatureNumeratorQuery(businessId, terminalId, repository.getLocalToServerLastSyncTime(), false)
        )
    }
}
