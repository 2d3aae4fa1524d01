/*
 * Declares Room access to terminal_info, where an insert replaces a row with the same key and the
 * read returns one row or null.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.union_sync_impl.entity.TerminalInfoDb

@Dao
interface TerminalInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(terminalInfoDb: TerminalInfoDb)

    @Query("SELECT * FROM terminal_info LIMIT 1")
    suspend fun getTerminalInfo(): TerminalInfoDb?
}
