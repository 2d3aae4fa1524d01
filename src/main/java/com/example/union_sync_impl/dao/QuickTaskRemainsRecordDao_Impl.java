/*
 * Persists and reads quick_task_remains_record rows through Room on coroutine calls. The
 * constructor builds one insertion adapter that binds an entity's ten fields to an INSERT OR
 * REPLACE statement, and insert and insertAll run it inside a write transaction. getAll and
 * getFilterCount run a query built by the caller and turn the cursor into entities or a single
 * count; getAll shares the private cursor mapper. All methods use the one database instance passed
 * to the constructor.
 */
package com.example.union_sync_impl.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.union_sync_impl.entity.QuickTaskRemainsRecordDb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuickTaskRemainsRecordDao_Impl implements QuickTaskRemainsRecordDao {
  // Every call runs against this database, and the adapter is tied to the same instance, so
  // transactions begun here cover its inserts.
  private final RoomDatabase database;

  // Reused for every insert; it holds the statement text and binding rules built in the
  // constructor.
  private final EntityInsertionAdapter<QuickTaskRemainsRecordDb> insertionAdapter;

  public QuickTaskRemainsRecordDao_Impl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<QuickTaskRemainsRecordDb>(database) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes a row whose key already exists be deleted and written again
        // instead of failing, so inserting a record again overwrites it. The ten placeholders are
        // numbered in this column order, which the bind calls below must follow.
        return "INSERT OR REPLACE INTO `quick_task_remains_record` (`catalogItemName`,`code`,`taskId`,`remainsId`,`insertDate`,`updateDate`,`userUpdated`,`userInserted`,`id`,`cancel`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final QuickTaskRemainsRecordDb entity) {
        // catalogItemName and id are bound with no null check, so callers must supply both; every
        // other column falls back to SQL NULL.
        statement.bindString(1, entity.getCatalogItemName());
        if (entity.getCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCode());
        }
        if (entity.getTaskId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTaskId());
        }
        if (entity.getRemainsId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRemainsId());
        }
        if (entity.getInsertDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getInsertDate());
        }
        if (entity.getUpdateDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getUpdateDate());
        }
        if (entity.getUserUpdated() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUserUpdated());
        }
        if (entity.getUserInserted() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUserInserted());
        }
        statement.bindString(9, entity.getId());
        // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0 and null
        // stays NULL, which matches the mapper's read where any nonzero value is true.
        final Integer _tmp;
        if (entity.getCancel() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getCancel() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp);
        }
      }
    };
  }

  @Override
  public Object insertAll(final List<QuickTaskRemainsRecordDb> quickTasks,
      final Continuation<? super Unit> continuation) {
    // The true flag runs the callable in a transaction context, and the result is delivered
    // through the continuation, so callers suspend until the write ends.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction covers the whole list. If any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row inserted so far; an empty list commits
        // nothing.
        database.beginTransaction();
        try {
          insertionAdapter.insert(quickTasks);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final QuickTaskRemainsRecordDb task, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same commit-or-roll-back pattern as insertAll, for a single entity.
        database.beginTransaction();
        try {
          insertionAdapter.insert(task);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(final SupportSQLiteQuery query,
      final Continuation<? super List<QuickTaskRemainsRecordDb>> continuation) {
    // The signal lets coroutine cancellation abort a running query; the false flag means no
    // transaction is opened.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<QuickTaskRemainsRecordDb>>() {
      @Override
      public List<QuickTaskRemainsRecordDb> call() throws Exception {
        // The caller supplies the whole query, so its columns may be any subset of the table, and
        // the mapper copes with missing ones. The cursor is closed in finally even if mapping
        // throws.
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
          // Sized from the row count up front; an empty result gives an empty list, not null.
          final List<QuickTaskRemainsRecordDb> _result = new ArrayList<QuickTaskRemainsRecordDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuickTaskRemainsRecordDb _item;
            _item = __QuickTaskRemainsRecordDb_cursorMapper(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  @Override
  public Object getFilterCount(final SupportSQLiteQuery query, final Continuation<? super Long> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
          final Long _result;
          // Only column 0 of the first row is read, so SELECT COUNT(*) yielding 7 returns 7L; a
          // query with no rows returns 0 rather than null.
          if (_cursor.moveToFirst()) {
            final long _tmp;
            _tmp = _cursor.getLong(0);
            _result = _tmp;
          } else {
            _result = 0L;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  // Empty because the only non-primitive conversion, Boolean to integer, is done by hand in this
  // class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @SuppressWarnings("SuspiciousMethodCalls")
  private QuickTaskRemainsRecordDb __QuickTaskRemainsRecordDb_cursorMapper(final Cursor cursor) {
    // Columns are looked up by name, and -1 means the query did not select that column. Each
    // absent column yields null, so a query selecting only id and code gives an entity with just
    // those two fields set.
    final int _cursorIndexOfCatalogItemName = CursorUtil.getColumnIndex(cursor, "catalogItemName");
    final int _cursorIndexOfCode = CursorUtil.getColumnIndex(cursor, "code");
    final int _cursorIndexOfTaskId = CursorUtil.getColumnIndex(cursor, "taskId");
    final int _cursorIndexOfRemainsId = CursorUtil.getColumnIndex(cursor, "remainsId");
    final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndex(cursor, "insertDate");
    final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndex(cursor, "updateDate");
    final int _cursorIndexOfUserUpdated = CursorUtil.getColumnIndex(cursor, "userUpdated");
    final int _cursorIndexOfUserInserted = CursorUtil.getColumnIndex(cursor, "userInserted");
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfCancel = CursorUtil.getColumnIndex(cursor, "cancel");
    final java.lang.String _tmpCatalogItemName;
    if (_cursorIndexOfCatalogItemName == -1) {
      _tmpCatalogItemName = null;
    } else {
      // catalogItemName and id are read without an isNull check, unlike the other columns, in line
      // with how they are bound on insert.
      _tmpCatalogItemName = cursor.getString(_cursorIndexOfCatalogItemName);
    }
    final java.lang.String _tmpCode;
    if (_cursorIndexOfCode == -1) {
      _tmpCode = null;
    } else {
      if (cursor.isNull(_cursorIndexOfCode)) {
        _tmpCode = null;
      } else {
        _tmpCode = cursor.getString(_cursorIndexOfCode);
      }
    }
    final java.lang.String _tmpTaskId;
    if (_cursorIndexOfTaskId == -1) {
      _tmpTaskId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfTaskId)) {
        _tmpTaskId = null;
      } else {
        _tmpTaskId = cursor.getString(_cursorIndexOfTaskId);
      }
    }
    final java.lang.String _tmpRemainsId;
    if (_cursorIndexOfRemainsId == -1) {
      _tmpRemainsId = null;
    } else {
      if (cursor.isNull(_cursorIndexOfRemainsId)) {
        _tmpRemainsId = null;
      } else {
        _tmpRemainsId = cursor.getString(_cursorIndexOfRemainsId);
      }
    }
    final Long _tmpInsertDate;
    if (_cursorIndexOfInsertDate == -1) {
      _tmpInsertDate = null;
    } else {
      if (cursor.isNull(_cursorIndexOfInsertDate)) {
        _tmpInsertDate = null;
      } else {
        _tmpInsertDate = cursor.getLong(_cursorIndexOfInsertDate);
      }
    }
    final Long _tmpUpdateDate;
    if (_cursorIndexOfUpdateDate == -1) {
      _tmpUpdateDate = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUpdateDate)) {
        _tmpUpdateDate = null;
      } else {
        _tmpUpdateDate = cursor.getLong(_cursorIndexOfUpdateDate);
      }
    }
    final java.lang.String _tmpUserUpdated;
    if (_cursorIndexOfUserUpdated == -1) {
      _tmpUserUpdated = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUserUpdated)) {
        _tmpUserUpdated = null;
      } else {
        _tmpUserUpdated = cursor.getString(_cursorIndexOfUserUpdated);
      }
    }
    final java.lang.String _tmpUserInserted;
    if (_cursorIndexOfUserInserted == -1) {
      _tmpUserInserted = null;
    } else {
      if (cursor.isNull(_cursorIndexOfUserInserted)) {
        _tmpUserInserted = null;
      } else {
        _tmpUserInserted = cursor.getString(_cursorIndexOfUserInserted);
      }
    }
    final java.lang.String _tmpId;
    if (_cursorIndexOfId == -1) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getString(_cursorIndexOfId);
    }
    final java.lang.Boolean _tmpCancel;
    if (_cursorIndexOfCancel == -1) {
      _tmpCancel = null;
    } else {
      final Integer _tmp;
      if (cursor.isNull(_cursorIndexOfCancel)) {
        _tmp = null;
      } else {
        _tmp = cursor.getInt(_cursorIndexOfCancel);
      }
      if (_tmp == null) {
        _tmpCancel = null;
      } else {
        // Any nonzero integer, such as 1 or 2, reads as true, and 0 reads as false.
        _tmpCancel = _tmp != 0;
      }
    }
    // The constructor takes fields in a different order from the columns, with id and cancel
    // first, so arguments must be matched by name and not by position.
    final QuickTaskRemainsRecordDb _result = new QuickTaskRemainsRecordDb(_tmpId,_tmpCancel,_tmpUserUpdated,_tmpUserInserted,_tmpInsertDate,_tmpUpdateDate,_tmpCatalogItemName,_tmpCode,_tmpTaskId,_tmpRemainsId);
    return _result;
  }
}
