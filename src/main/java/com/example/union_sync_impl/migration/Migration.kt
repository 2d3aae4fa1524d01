/*
 * Upgrades the app's Room database one schema version at a time, from 140 up to 183. Each
 * `Migration` object covers a single version step, and Room runs the steps in sequence for the
 * versions the database is behind. Most steps either add columns or create new tables. Several
 * steps rebuild a table: they create a new table, drop the old one and rename the new one. In
 * these rebuilds only the 174→175 step copies rows across, using the two private SQL constants;
 * the other rebuilt tables start empty. The private `addColumnIfMissing` helper lets the last
 * steps add a column only when the table does not already have it.
 */
package com.example.union_sync_impl.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Copies every row of `documents` into `documents_new` by position, so the INSERT column list and
 * the SELECT list must stay in the same order and have the same length. `returnDirection` becomes
 * `returnSideId` through the CASE: 'accept' gives 'RECEIVING' and 'return' gives 'RETURNING'. Any
 * other text passes through unchanged. NULL matches no WHEN, so the ELSE keeps it NULL. For
 * example, a row with returnDirection 'accept' ends up with returnSideId 'RECEIVING'.
 */
private const val CopyDocumentsWithReturnSideIdSql = """
    INSERT INTO documents_new (
        molId,
        creationDate,
        completionDate,
        plannedReturnDate,
        exploitingId,
        documentType,
        documentStatus,
        documentStatusId,
        locationFromId,
        locationToId,
        actionBaseId,
        code,
        structuralFromId,
        structuralToId,
        molReceivingId,
        balanceUnitFromId,
        balanceUnitToId,
        plantFromId,
        plantToId,
        storeFromId,
        storeToId,
        projectId,
        operationMode,
        returnSideId,
        counterpartyId,
        viewed,
        insertDate,
        updateDate,
        userUpdated,
        userInserted,
        id,
        cancel
    )
    SELECT
        molId,
        creationDate,
        completionDate,
        plannedReturnDate,
        exploitingId,
        documentType,
        documentStatus,
        documentStatusId,
        locationFromId,
        locationToId,
        actionBaseId,
        code,
        structuralFromId,
        structuralToId,
        molReceivingId,
        balanceUnitFromId,
        balanceUnitToId,
        plantFromId,
        plantToId,
        storeFromId,
        storeToId,
        projectId,
        operationMode,
        CASE returnDirection
            WHEN 'accept' THEN 'RECEIVING'
            WHEN 'return' THEN 'RETURNING'
            ELSE returnDirection
        END,
        counterpartyId,
        viewed,
        insertDate,
        updateDate,
        userUpdated,
        userInserted,
        id,
        cancel
    FROM documents
"""

/**
 * Has the same columns as `documents` at version 174, with `returnDirection` replaced by
 * `returnSideId`. Room checks the migrated schema against its entities, so these column names,
 * types and NOT NULL flags must match what the documents entity expects at version 175. IF NOT
 * EXISTS turns the statement into a no-op when a `documents_new` table is already present.
 */
private const val CreateDocumentsWithReturnSideIdSql = """
    CREATE TABLE IF NOT EXISTS documents_new (
        molId TEXT,
        creationDate INTEGER,
        completionDate INTEGER,
        plannedReturnDate INTEGER,
        exploitingId TEXT,
        documentType TEXT NOT NULL,
        documentStatus TEXT NOT NULL,
        documentStatusId TEXT NOT NULL,
        locationFromId TEXT,
        locationToId TEXT,
        actionBaseId TEXT,
        code TEXT,
        structuralFromId TEXT,
        structuralToId TEXT,
        molReceivingId TEXT,
        balanceUnitFromId TEXT,
        balanceUnitToId TEXT,
        plantFromId TEXT,
        plantToId TEXT,
        storeFromId TEXT,
        storeToId TEXT,
        projectId TEXT,
        operationMode TEXT,
        returnSideId TEXT,
        counterpartyId TEXT,
        viewed INTEGER,
        insertDate INTEGER,
        updateDate INTEGER,
        userUpdated TEXT,
        userInserted TEXT,
        id TEXT NOT NULL,
        cancel INTEGER,
        PRIMARY KEY(id)
    )
"""

val MIGRATION_140_141 = object: Migration(140, 141) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // SQLite rejects adding a NOT NULL column without a non-null default, so each flag needs
        // DEFAULT 0. Existing inventory rows therefore read 0 for all six flags.
        db.execSQL("ALTER TABLE inventories ADD COLUMN `isFixedAsset` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE inventories ADD COLUMN `isMarkedTMC` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE inventories ADD COLUMN `isRemains` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE inventories ADD COLUMN `isNotWriteOff` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE inventories ADD COLUMN `isWriteOff` INTEGER NOT NULL DEFAULT 0")
        db.execSQL("ALTER TABLE inventories ADD COLUMN `isWriteOffInProgress` INTEGER NOT NULL DEFAULT 0")
    }
}

val MIGRATION_141_142 = object: Migration(141, 142) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Rebuilds the RFID record table with `inventoryId` as its primary key, which allows at
        // most one row per inventory.
        db.execSQL(
            "CREATE TABLE inventory_nomenclature_record_rfid_backup (" +
                    "inventoryId TEXT NOT NULL, " +
                    "rfid TEXT NOT NULL, " +
                    "inventoryNomenclatureId TEXT NOT NULL, " +
                    "PRIMARY KEY (inventoryId)" +
                    ")"
        )
        // The old table is dropped without copying its rows, so the RFID table is empty after this
        // step. The backup must be created first so that the rename has a source table.
        db.execSQL("DROP TABLE inventory_nomenclature_record_rfid")
        db.execSQL("ALTER TABLE inventory_nomenclature_record_rfid_backup RENAME to inventory_nomenclature_record_rfid")
    }
}

val MIGRATION_142_143 = object: Migration(142, 143) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Rebuilds the RFID table again, moving the primary key to a separate `id` and adding the
        // audit columns. This lets one inventory own several RFID rows. Existing rows are not
        // carried over.
        db.execSQL(
            "CREATE TABLE inventory_nomenclature_record_rfid_backup (" +
                    "id TEXT NOT NULL, " +
                    "inventoryId TEXT NOT NULL, " +
                    "rfid TEXT NOT NULL, " +
                    "inventoryNomenclatureId TEXT NOT NULL, " +
                    "userInserted TEXT, " +
                    "userUpdated TEXT, " +
                    "updateDate INTEGER, " +
                    "insertDate INTEGER, " +
                    "cancel INTEGER, " +
                    "PRIMARY KEY(id)" +
                    ")"
        )
        db.execSQL("DROP TABLE inventory_nomenclature_record_rfid")
        db.execSQL("ALTER TABLE inventory_nomenclature_record_rfid_backup RENAME to inventory_nomenclature_record_rfid")
    }
}

val MIGRATION_143_144 = object: Migration(143, 144) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The column is nullable with DEFAULT NULL, so existing accounting objects read NULL
        // rather than 0 for `requiresRepair`.
        db.execSQL("ALTER TABLE accounting_objects ADD COLUMN `requiresRepair` INTEGER DEFAULT NULL")
    }
}

val MIGRATION_144_145 = object: Migration(144, 145) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE accounting_objects ADD COLUMN comment TEXT DEFAULT NULL")
    }
}

val MIGRATION_145_146 = object: Migration(145, 146) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Both tables gain the same nullable text column. Existing rows read NULL.
        db.execSQL("ALTER TABLE inventories ADD COLUMN comment TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE inventory_nomenclature_record ADD COLUMN comment TEXT DEFAULT NULL")
    }
}


val MIGRATION_146_147 = object: Migration(146, 147) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE nomenclature ADD COLUMN code TEXT DEFAULT NULL")
    }
}
val MIGRATION_147_148= object : Migration(147, 148) {
    override fun migrate(db: SupportSQLiteDatabase) {
        val createTableQuery = "CREATE TABLE 'bookkeepingInvoice' (" +
                "`id` TEXT NOT NULL, " +
                "`cancel` INTEGER DEFAULT NULL ," +
                "`catalogItemName` TEXT NOT NULL, " +
                "`title` TEXT, " +
                "`code` TEXT, " +
                "`insertDate` INTEGER, " +
                "`updateDate` INTEGER, " +
                "`userInserted` TEXT, " +
                "`userUpdated` TEXT, " +
                "PRIMARY KEY(`id`)" +
                ")"
        db.execSQL(createTableQuery)
    }
}

val MIGRATION_148_149 = object : Migration(148,149){
    override fun migrate(db: SupportSQLiteDatabase) {
        // Recreates `reserves` with foreign keys to location, employees, nomenclature,
        // nomenclature_group and reception_item_category, all set to NO ACTION. It also adds the
        // bookkeeping invoice and consignment columns.
        val createTableQuery =
            "CREATE TABLE reserves_backup " +
                    "(id TEXT NOT NULL, cancel INTEGER, catalogItemName TEXT NOT NULL, locationId TEXT, locationTypeId TEXT, molId TEXT," +
                    "orderId TEXT, nomenclatureId TEXT, nomenclatureGroupId TEXT, name TEXT," +
                    "count TEXT, receptionItemCategoryId TEXT, receptionDocumentNumber TEXT," +
                    "unitPrice TEXT, structuralId TEXT, traceable INTEGER NOT NULL, invoiceNumber TEXT," +
                    " subName TEXT, barcodeValue TEXT," +
                    "labelTypeId TEXT, bookkeepingInvoiceId TEXT, bookkeepingInvoice TEXT," +
                    " consignment TEXT," +
                    "insertDate INTEGER, updateDate INTEGER, userInserted TEXT, userUpdated TEXT," +
                    " PRIMARY KEY(id)," +
                    "FOREIGN KEY(`locationId`) REFERENCES `location`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION ," +
                    "FOREIGN KEY(`molId`) REFERENCES `employees`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION ," +
                    "FOREIGN KEY(`nomenclatureId`) REFERENCES `nomenclature`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION ," +
                    "FOREIGN KEY(`nomenclatureGroupId`) REFERENCES `nomenclature_group`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION ," +
                    "FOREIGN KEY(`receptionItemCategoryId`) REFERENCES `reception_item_category`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )"
        db.execSQL(createTableQuery)

        // The drop happens after the new table exists and before the rename, which frees the
        // `reserves` name. The old reserve rows are not copied.
        db.execSQL("DROP TABLE reserves")
        db.execSQL("ALTER TABLE reserves_backup RENAME to reserves")

        //inventory_nomenclature_record
        val createNomenclatureRecordTableQuery =
            "CREATE TABLE inventory_nomenclature_record_backup " +
                    "(id TEXT NOT NULL, cancel INTEGER, inventoryId TEXT NOT NULL," +
                    " nomenclatureId TEXT NOT NULL, expectedCount INTEGER, actualCount INTEGER, consignment TEXT," +
                    " bookkeepingInvoiceId TEXT, bookkeepingInvoice TEXT, price TEXT, comment TEXT," +
                    " insertDate INTEGER, updateDate INTEGER, userInserted TEXT, userUpdated TEXT," +
                    " PRIMARY KEY(id))"

        db.execSQL(createNomenclatureRecordTableQuery)

        // As with reserves, the records are discarded and the new table takes over the original
        // name.
        db.execSQL("DROP TABLE inventory_nomenclature_record")
        db.execSQL("ALTER TABLE inventory_nomenclature_record_backup RENAME to inventory_nomenclature_record")

    }

}
val MIGRATION_149_150 = object : Migration(149, 150) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE sync_settings (id INTEGER NOT NULL, needLoadImages INTEGER NOT NULL," +
                " remainsPartyAccounting INTEGER NOT NULL, PRIMARY KEY(id))")
    }
}
val MIGRATION_150_151 = object : Migration(150, 151) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE inventories ADD COLUMN bookkeepingInvoiceId TEXT DEFAULT NULL")
    }
}
val MIGRATION_151_152 = object: Migration(151, 152) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Rebuilds `inventories` with all columns added by earlier steps plus `inventoryStartDate`
        // and `inventoryEndDate`. The six flag columns stay NOT NULL but lose their DEFAULT 0, so
        // inserts must now supply them. No inventory rows are copied.
        val createTableQuery = "CREATE TABLE inventories_backup (" +
                "id TEXT NOT NULL, cancel INTEGER, " +
                "employeeId TEXT, locationIds TEXT, structuralId TEXT, " +
                "inventoryBaseId TEXT, inventoryStatus TEXT NOT NULL, code TEXT, " +
                "name TEXT, creationDate INTEGER, isFixedAsset INTEGER NOT NULL, " +
                "isMarkedTMC INTEGER NOT NULL, isRemains INTEGER NOT NULL, isNotWriteOff INTEGER NOT NULL, " +
                "isWriteOff INTEGER NOT NULL,isWriteOffInProgress INTEGER NOT NULL, comment TEXT, " +
                "bookkeepingInvoiceId TEXT, inventoryStartDate INTEGER,inventoryEndDate INTEGER, " +
                "updateDate INTEGER, insertDate INTEGER, userInserted TEXT, userUpdated TEXT, " +
                "PRIMARY KEY(id))"
        db.execSQL(createTableQuery)
        db.execSQL("DROP TABLE inventories")
        db.execSQL("ALTER TABLE inventories_backup RENAME to inventories")

    }
}
val MIGRATION_152_153 = object : Migration(152, 153) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE terminal_nomenclature_numerator (id TEXT NOT NULL, terminalPrefix INTEGER NOT NULL," +
                " terminalId TEXT NOT NULL, actualNumber INTEGER NOT NULL, insertDate INTEGER, " +
                "updateDate INTEGER, userInserted TEXT, userUpdated TEXT, cancel INTEGER, PRIMARY KEY(id))")
    }
}

val MIGRATION_153_154 = object : Migration(153, 154) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // NOT NULL needs a non-null default here, so any existing `sync_settings` rows get 0.
        db.execSQL("ALTER TABLE sync_settings ADD COLUMN inventoryByAveragePrice INTEGER NOT NULL DEFAULT 0")
    }
}

val MIGRATION_154_155 = object : Migration(154, 155) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE measurement_units (id TEXT NOT NULL, cancel INTEGER, catalogItemName TEXT NOT NULL," +
                " name TEXT NOT NULL, fullName TEXT, measurementClassifier TEXT, code TEXT NOT NULL, insertDate INTEGER," +
                " updateDate INTEGER, userInserted TEXT, userUpdated TEXT, PRIMARY KEY(id))")
    }
}

val MIGRATION_155_156 = object : Migration(155, 156) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE nomenclature_group (id TEXT NOT NULL," +
                " catalogItemName TEXT NOT NULL," +
                " name TEXT NOT NULL, " +
                "code TEXT NOT NULL, " +
                "insertDate INTEGER, updateDate INTEGER, userInserted TEXT, userUpdated TEXT, " +
                "cancel INTEGER, " +
                "PRIMARY KEY(id))")
    }
}

val MIGRATION_156_157 = object : Migration(156, 157) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE projects (id TEXT NOT NULL, catalogItemName TEXT NOT NULL,  updateDate INTEGER, code TEXT NOT NULL," +
                " userInserted TEXT, name TEXT NOT NULL, insertDate INTEGER, userUpdated TEXT, cancel INTEGER , PRIMARY KEY(id))")
    }
}

val MIGRATION_157_158 = object : Migration(157, 158) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE store (id TEXT NOT NULL, catalogItemName TEXT NOT NULL," +
                " name TEXT NOT NULL, updateDate INTEGER, insertDate INTEGER, userInserted TEXT," +
                " userUpdated TEXT, code TEXT NOT NULL, cancel INTEGER, " +
                "PRIMARY KEY(id))")
    }
}


val MIGRATION_158_159 = object : Migration(158, 159) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE plant (id TEXT NOT NULL, catalogItemName TEXT NOT NULL, name TEXT NOT NULL," +
                " code TEXT NOT NULL, insertDate INTEGER, updateDate INTEGER, userInserted TEXT, userUpdated TEXT," +
                " cancel INTEGER, PRIMARY KEY(id))")
    }
}

val MIGRATION_159_160 = object : Migration(159, 160) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Creates two link tables with the same shape. Each row pairs a plant with either a store
        // or a location, and both ids are nullable.
        db.execSQL("CREATE TABLE plantStoreLink (id TEXT NOT NULL, cancel INTEGER, insertDate INTEGER, updateDate INTEGER," +
                "catalogItemName TEXT NOT NULL, code TEXT, userInserted TEXT, userUpdated TEXT," +
                "plantId TEXT, storeId TEXT," +
                "PRIMARY KEY(id))")

        db.execSQL("CREATE TABLE plantLocationLink (id TEXT NOT NULL, cancel INTEGER, insertDate INTEGER, updateDate INTEGER," +
                "catalogItemName TEXT NOT NULL, code TEXT, userInserted TEXT, userUpdated TEXT," +
                "plantId TEXT, locationId TEXT," +
                "PRIMARY KEY(id))")
    }
}

val MIGRATION_160_161 = object : Migration(160, 161) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // These three nullable columns are added the same way to reserves in the next step.
        // Existing rows read NULL for each of them.
        db.execSQL("ALTER TABLE accounting_objects ADD COLUMN plantId TEXT DEFAULT NULL ")
        db.execSQL("ALTER TABLE accounting_objects ADD COLUMN storeId TEXT DEFAULT NULL ")
        db.execSQL("ALTER TABLE accounting_objects ADD COLUMN projectId TEXT DEFAULT NULL ")
    }
}

val MIGRATION_161_162 = object : Migration(161, 162) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE reserves ADD COLUMN balanceUnitId TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE reserves ADD COLUMN plantId TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE reserves ADD COLUMN storeId TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE reserves ADD COLUMN projectId TEXT DEFAULT NULL")
    }
}

val MIGRATION_162_163 = object : Migration(162, 163) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Here the drop runs before the create because the new table reuses the same name. All
        // structural rows are lost, and the new schema has `parentId`, `balanceUnitId`, `branch`
        // and `fullCode`.
        db.execSQL("DROP TABLE structural")
        db.execSQL("CREATE TABLE structural (id TEXT NOT NULL, cancel INTEGER, catalogItemName TEXT NOT NULL," +
                "parentId TEXT, name TEXT NOT NULL, balanceUnitId TEXT, branch INTEGER, fullCode TEXT," +
                "insertDate INTEGER, updateDate INTEGER, userInserted TEXT, userUpdated TEXT, PRIMARY KEY(id))")
    }
}

//Удаляем таблицы и создаём по новой камелкейсом
val MIGRATION_163_164 = object : Migration(163, 164) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Each new table has only `id` and `cancel`. The rows of the dropped tables are not
        // carried over.
        db.execSQL("drop table write_tag_job")
        db.execSQL("create table writeTagJob (id text not null, cancel integer, primary key(id))")

        db.execSQL("drop table write_tag_job_record")
        db.execSQL("create table writeTagJobRecord (id text not null, cancel integer, primary key(id))")
    }
}
val MIGRATION_164_165 = object : Migration(164, 165) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Dropping and recreating `network_sync` discards the stored last-sync times. After this
        // step the table has no rows.
        db.execSQL("DROP TABLE network_sync")
        db.execSQL(
            "CREATE TABLE network_sync (" +
                    "id INTEGER NOT NULL, " +
                    "isSynced INTEGER NOT NULL, " +
                    "syncFileEnabled INTEGER NOT NULL, " +
                    "localToServerLastSyncTime INTEGER, " +
                    "serverToLocalLastSyncTime INTEGER, " +
                    "PRIMARY KEY(id))"
        )
    }
}
val MIGRATION_165_166 = object : Migration(165, 166) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE vehicle (id TEXT NOT NULL, catalogItemName TEXT NOT NULL," +
                " name TEXT NOT NULL, vehicleBrand TEXT, vehicleNumber TEXT," +
                "code TEXT NOT NULL, insertDate INTEGER, updateDate INTEGER, userInserted TEXT," +
                " userUpdated TEXT, cancel INTEGER, PRIMARY KEY(id))")
    }
}
val MIGRATION_166_167 = object : Migration(166, 167) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS makes this a no-op when the table already exists. Room's schema check
        // after migration still compares whatever table is there.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS fixed_assets_classes (
                id TEXT NOT NULL,
                cancel INTEGER,
                userUpdated TEXT,
                userInserted TEXT,
                insertDate INTEGER,
                updateDate INTEGER,
                name TEXT NOT NULL,
                code TEXT,
                catalogItemName TEXT NOT NULL,
                PRIMARY KEY(id)
            )
        """.trimIndent())
    }
}
val MIGRATION_167_168 = object : Migration(167, 168) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Creates two link tables of the same shape. The first pairs an equipment type with a
        // characteristic, and the second pairs it with a vocabulary characteristic.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS characteristicEquipmentType (
                id TEXT NOT NULL,
                cancel INTEGER,
                insertDate INTEGER,
                updateDate INTEGER,
                userUpdated TEXT,
                userInserted TEXT,
                catalogItemName TEXT NOT NULL,
                equipmentTypeId TEXT,
                characteristicId TEXT,
                PRIMARY KEY(id)
            )
        """.trimIndent())

        db.execSQL("""
        CREATE TABLE IF NOT EXISTS vocabularyCharacteristicEquipmentType (
            id TEXT NOT NULL,
            cancel INTEGER,
            insertDate INTEGER,
            updateDate INTEGER,
            userUpdated TEXT,
            userInserted TEXT,
            catalogItemName TEXT NOT NULL,
            equipmentTypeId TEXT,
            vocabularyCharacteristicId TEXT,
            PRIMARY KEY(id)
        )
    """.trimIndent())

        // SQLite's ADD COLUMN has no IF NOT EXISTS form, so these two statements fail if the
        // column is already present. From 180→181 onward, `addColumnIfMissing` is used to avoid
        // that.
        db.execSQL("ALTER TABLE vocabularyAdditionalFieldValue ADD COLUMN vocabularyAdditionalFieldId TEXT")
        db.execSQL("ALTER TABLE vocabularyCharacteristicValue ADD COLUMN vocabularyCharacteristicId TEXT")
    }
}

val MIGRATION_168_169 = object : Migration(168, 169) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The key is `inventoryId`, so there is at most one row per inventory. `id` is not the key
        // and defaults to an empty string.
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS recently_opened_inventories (
                id TEXT DEFAULT '',
                inventoryId TEXT NOT NULL,
                lastOpeningDate INTEGER NOT NULL,
                PRIMARY KEY(inventoryId)
            )
        """.trimIndent())
    }
}

val MIGRATION_169_170 = object : Migration(169, 170) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS work_type (
                id TEXT NOT NULL,
                cancel INTEGER NOT NULL DEFAULT 0,
                insertDate INTEGER,
                updateDate INTEGER,
                userInserted TEXT,
                userUpdated TEXT,
                catalogItemName TEXT NOT NULL,
                code TEXT,
                name TEXT,
                PRIMARY KEY(id)
            )
        """.trimIndent())
    }
}

val MIGRATION_170_171 = object : Migration(170, 171) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Existing documents get 0 for `viewed`.
        db.execSQL("ALTER TABLE documents ADD COLUMN viewed INTEGER DEFAULT 0")
    }
}

val MIGRATION_171_172= object : Migration(171, 172) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // This column lives only until 174→175, which rebuilds `documents` and maps its values
        // into `returnSideId`.
        db.execSQL("ALTER TABLE documents ADD COLUMN returnDirection TEXT DEFAULT NULL")
    }
}

val MIGRATION_172_173 = object : Migration(172, 173) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE documents ADD COLUMN plannedReturnDate INTEGER DEFAULT NULL")
        // The new settings flag is NOT NULL, so existing settings rows get 0.
        db.execSQL("ALTER TABLE document_system_settings ADD COLUMN isPlannedReturnDateRequired INTEGER NOT NULL DEFAULT 0")
    }
}

val MIGRATION_173_174 = object : Migration(173, 174) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS inventoryUser (
                id TEXT NOT NULL,
                dateUpdate TEXT,
                dateInsert TEXT,
                code TEXT,
                userInserted TEXT,
                userUpdated TEXT,
                inventoryId TEXT NOT NULL,
                userId TEXT NOT NULL,
                PRIMARY KEY(id)
            )
        """.trimIndent())
    }
}

val MIGRATION_174_175 = object : Migration(174, 175){
    override fun migrate(db: SupportSQLiteDatabase) {
        // The order is fixed. The new table must exist before the copy, the copy must run before
        // the drop or the documents are lost, and the rename comes last so that the result is
        // named `documents`.
        db.execSQL(CreateDocumentsWithReturnSideIdSql)
        db.execSQL(CopyDocumentsWithReturnSideIdSql)
        db.execSQL("DROP TABLE documents")
        db.execSQL("ALTER TABLE documents_new RENAME TO documents")
    }
}

val MIGRATION_175_176 = object : Migration(175, 176) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The column is added as NULL, and the UPDATE below then fills it for every existing
        // document.
        db.execSQL("ALTER TABLE documents ADD COLUMN recordsCount INTEGER DEFAULT NULL")
        // Counts each document's `action_record` rows whose `actionId` matches the document id and
        // that are not cancelled. COALESCE treats a NULL `cancel` as 0, so such rows count. For
        // example, three records with cancel 0, NULL and 1 give recordsCount 2. A document with no
        // records gets 0, because COUNT(*) of no rows is 0. Documents inserted after the migration
        // keep the column default of NULL unless a value is supplied.
        db.execSQL(
            """
            UPDATE documents
            SET recordsCount = (
                SELECT COUNT(*)
                FROM action_record
                WHERE action_record.actionId = documents.id
                    AND COALESCE(action_record.cancel, 0) = 0
            )
            """.trimIndent()
        )
    }
}

val MIGRATION_176_177 = object : Migration(176, 177) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS controlIndicator (
                catalogItemName TEXT NOT NULL,
                code TEXT,
                name TEXT,
                controlIndicatorTypeId TEXT,
                measurementUnitId TEXT,
                assignmentCount INTEGER NOT NULL,
                insertDate INTEGER,
                updateDate INTEGER,
                userUpdated TEXT,
                userInserted TEXT,
                id TEXT NOT NULL,
                cancel INTEGER,
                PRIMARY KEY(id)
            )
        """.trimIndent())
    }
}

val MIGRATION_177_178 = object : Migration(177, 178) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS accountingObjectControlIndicator (
                catalogItemName TEXT,
                code TEXT,
                accountingObjectId TEXT,
                controlIndicatorId TEXT,
                minValue REAL,
                maxValue REAL,
                actualValue REAL,
                normalValue REAL,
                statusId TEXT,
                lastCheckDate TEXT,
                remainingUntilMaintenance REAL,
                serviceInterval REAL,
                insertDate INTEGER,
                updateDate INTEGER,
                userUpdated TEXT,
                userInserted TEXT,
                id TEXT NOT NULL,
                cancel INTEGER,
                PRIMARY KEY(id)
            )
        """.trimIndent())
    }
}

val MIGRATION_178_179 = object : Migration(178, 179) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("""
            CREATE TABLE IF NOT EXISTS accountingObjectControlIndicatorHistory (
                catalogItemName TEXT,
                code TEXT,
                accountingObjectControlIndicatorId TEXT,
                changeDate TEXT,
                value REAL,
                comment TEXT,
                changeTypeId TEXT,
                insertDate INTEGER,
                updateDate INTEGER,
                userUpdated TEXT,
                userInserted TEXT,
                id TEXT NOT NULL,
                cancel INTEGER,
                PRIMARY KEY(id)
            )
        """.trimIndent())
    }
}

val MIGRATION_179_180 = object : Migration(179, 180) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // This plain ALTER fails if `minValue` already exists. The next step adds the same column
        // again, but through the existence check.
        db.execSQL("ALTER TABLE accountingObjectControlIndicatorHistory ADD COLUMN minValue REAL")
    }
}

val MIGRATION_180_181 = object : Migration(180, 181) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Because of the check, this call adds `minValue` only when the previous step did not.
        // Otherwise it does nothing, so the step behaves the same either way.
        db.addColumnIfMissing("accountingObjectControlIndicatorHistory", "minValue", "REAL")
        db.addColumnIfMissing("quick_task", "malfunctionSeverityId", "TEXT DEFAULT NULL")
    }
}

val MIGRATION_181_182 = object : Migration(181, 182) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Like the other quick_task additions, this is skipped when the column is already there.
        // Existing rows read NULL.
        db.addColumnIfMissing("quick_task", "priorityId", "TEXT DEFAULT NULL")
    }
}

val MIGRATION_182_183 = object : Migration(182, 183) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.addColumnIfMissing("quick_task", "completionComment", "TEXT DEFAULT NULL")
    }
}

private fun SupportSQLiteDatabase.addColumnIfMissing(
    tableName: String,
    columnName: String,
    columnDefinition: String
) {
    val exists = query("PRAGMA table_info(`$tableName`)").use { cursor ->
        val nameColumnIndex = cursor.getColumnIndexOrThrow("name")
        var found = false
        // The scan stops once a match is found. With no rows, `found` stays false. The match is an
        // exact, case-sensitive string comparison.
        while (cursor.moveToNext() && !found) {
            found = cursor.getString(nameColumnIndex) == columnName
        }
        found
    }
    if (!exists) {
        execSQL("ALTER TABLE `$tableName` ADD COLUMN `$columnName` $columnDefinition")
    }
}
