/*
 * Declares reads and writes of StructuralDb rows: two bulk inserts, lookups by parent or by id,
 * and a raw read taking a query such as the one sqlStructuralsQuery builds.
 * getStructuralsByParentId is the only blocking member.
 */
package com.example.union_sync_impl.dao

import androidx.room.Dao
import androidx.sqlite.db.SupportSQLiteQuery
import com.example.union_sync_impl.entity.structural.StructuralDb

/**
 * Structural units, read as a tree through parentId.
 */
@Dao
interface StructuralDao {
    suspend fun insertAll(structuralDbs: Array<StructuralDb>)
    suspend fun insertAll(structuralDbs: List<StructuralDb>)
    suspend fun getAll(parentId: String?): List<StructuralDb>
    suspend fun getStructuralById(id: String?): StructuralDb?
    suspend fun getOneLevelDaughterStructuralsByParentId(parentId: String?): List<StructuralDb>
    fun getStructuralsByParentId(query: SupportSQLiteQuery): List<StructuralDb>
}
