/*
 * Implements ScheduleDao on a RoomDatabase, moving ScheduleRecord rows between the ScheduleRecord
 * table and Java objects, plus one read of AssetDivisions rows by id. The constructor builds four
 * reusable write helpers: an aborting insert, an ignoring insert, an update keyed by schedulePid,
 * and a delete-all. Each write method wraps its helper in a transaction that is marked successful
 * only if the helper returns without throwing. Each read builds a pooled RoomSQLiteQuery, runs it,
 * copies columns looked up by name into fresh objects, and always closes the cursor and releases
 * the query in a finally block. Booleans are stored as 1 or 0 and read back as true for any
 * nonzero value.
 */
package com.pelnerel.checkinout.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnerel.checkinout.model.AssetDivisions;
import com.pelnerel.checkinout.model.ScheduleRecord;

import java.util.ArrayList;
import java.util.List;

public final class ScheduleDao_Impl implements ScheduleDao {
  /**
   * Shared database handle used by every method, both for queries and for
   * beginTransaction/endTransaction pairs.
   */
  private final RoomDatabase __db;

  /**
   * Backs insetSchedule (single record): a constraint conflict throws instead of being skipped.
   */
  private final EntityInsertionAdapter<ScheduleRecord> __insertionAdapterOfScheduleRecord;

  /**
   * Backs insertSchedule (list): conflicting rows are skipped so the rest of the list still goes
   * in.
   */
  private final EntityInsertionAdapter<ScheduleRecord> __insertionAdapterOfScheduleRecord_1;

  /**
   * Backs updateSchedule; matches the target row by schedulePid.
   */
  private final EntityDeletionOrUpdateAdapter<ScheduleRecord> __updateAdapterOfScheduleRecord;

  /**
   * Acquired and released around each truncateTable call so the compiled DELETE can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  public ScheduleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduleRecord = new EntityInsertionAdapter<ScheduleRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement with an exception, which skips
        // setTransactionSuccessful in the caller so the transaction rolls back. Placeholder
        // positions 1 to 13 follow this column list, so bind must use the same order.
        return "INSERT OR ABORT INTO `ScheduleRecord` (`schedulePid`,`scheduleName`,`addTimeEnd`,`addTimeBefore`,`endDate`,`breakDuration`,`isScheduleActive`,`isDefaultSchedule`,`fareMultiplier`,`breakDurationAfter`,`includeLunch`,`startDate`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleRecord value) {
        // Nullable String fields bind SQL NULL explicitly. The int and double fields are bound
        // directly and can never be NULL.
        if (value.getSchedulePid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSchedulePid());
        }
        if (value.getScheduleName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScheduleName());
        }
        stmt.bindLong(3, value.getAddTimeEnd());
        stmt.bindLong(4, value.getAddTimeBefore());
        if (value.getEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndDate());
        }
        stmt.bindLong(6, value.getBreakDuration());
        final int _tmp;
        // Booleans are stored as 1 or 0; the readers below turn any nonzero value back into true.
        _tmp = value.isScheduleActive() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDefaultSchedule() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // The only floating-point column. It is bound with bindDouble and read back with
        // getDouble.
        stmt.bindDouble(9, value.getFareMultiplier());
        stmt.bindLong(10, value.getBreakDurationAfter());
        final int _tmp_2;
        _tmp_2 = value.isIncludeLunch() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getStartDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStartDate());
        }
        final int _tmp_3;
        _tmp_3 = value.isSelected() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
      }
    };
    this.__insertionAdapterOfScheduleRecord_1 = new EntityInsertionAdapter<ScheduleRecord>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite drop a row that would violate a constraint without raising an
        // error. Inserting three records where the second conflicts stores the first and third and
        // throws nothing.
        return "INSERT OR IGNORE INTO `ScheduleRecord` (`schedulePid`,`scheduleName`,`addTimeEnd`,`addTimeBefore`,`endDate`,`breakDuration`,`isScheduleActive`,`isDefaultSchedule`,`fareMultiplier`,`breakDurationAfter`,`includeLunch`,`startDate`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleRecord value) {
        // Binding is identical to the aborting adapter above. Only the conflict clause in the SQL
        // differs.
        if (value.getSchedulePid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSchedulePid());
        }
        if (value.getScheduleName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScheduleName());
        }
        stmt.bindLong(3, value.getAddTimeEnd());
        stmt.bindLong(4, value.getAddTimeBefore());
        if (value.getEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndDate());
        }
        stmt.bindLong(6, value.getBreakDuration());
        final int _tmp;
        _tmp = value.isScheduleActive() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDefaultSchedule() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        stmt.bindDouble(9, value.getFareMultiplier());
        stmt.bindLong(10, value.getBreakDurationAfter());
        final int _tmp_2;
        _tmp_2 = value.isIncludeLunch() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getStartDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStartDate());
        }
        final int _tmp_3;
        _tmp_3 = value.isSelected() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
      }
    };
    this.__updateAdapterOfScheduleRecord = new EntityDeletionOrUpdateAdapter<ScheduleRecord>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites every column, including schedulePid, from the record. The WHERE clause uses
        // the same schedulePid value, so the key of the matched row stays as it was.
        return "UPDATE OR ABORT `ScheduleRecord` SET `schedulePid` = ?,`scheduleName` = ?,`addTimeEnd` = ?,`addTimeBefore` = ?,`endDate` = ?,`breakDuration` = ?,`isScheduleActive` = ?,`isDefaultSchedule` = ?,`fareMultiplier` = ?,`breakDurationAfter` = ?,`includeLunch` = ?,`startDate` = ?,`isSelected` = ? WHERE `schedulePid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScheduleRecord value) {
        if (value.getSchedulePid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSchedulePid());
        }
        if (value.getScheduleName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScheduleName());
        }
        stmt.bindLong(3, value.getAddTimeEnd());
        stmt.bindLong(4, value.getAddTimeBefore());
        if (value.getEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndDate());
        }
        stmt.bindLong(6, value.getBreakDuration());
        final int _tmp;
        _tmp = value.isScheduleActive() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDefaultSchedule() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        stmt.bindDouble(9, value.getFareMultiplier());
        stmt.bindLong(10, value.getBreakDurationAfter());
        final int _tmp_2;
        _tmp_2 = value.isIncludeLunch() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getStartDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStartDate());
        }
        final int _tmp_3;
        _tmp_3 = value.isSelected() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        // Parameter 14 is the WHERE key. A null schedulePid binds NULL, and `schedulePid = NULL`
        // is never true in SQL, so such a record updates no row.
        if (value.getSchedulePid() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSchedulePid());
        }
      }
    };
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of ScheduleRecord is removed but the table itself stays.
        final String _query = "DELETE FROM ScheduleRecord";
        return _query;
      }
    };
  }

  @Override
  public List<AssetDivisions> getAllDivisionOnScheduleBased(List<String> allDivisonID) {
    // One placeholder per id, each bound on its own. A null id matches nothing, and an empty
    // list gives an empty result.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select ");
    _stringBuilder.append("*");
    // This query reads the AssetDivisions table, not ScheduleRecord, and maps rows to
    // AssetDivisions.
    _stringBuilder.append(" FROM AssetDivisions where divisionId IN (");
    final int _inputSize = allDivisonID.size();
    // Appends one comma-separated `?` per id. For ids ["a","b","c"] the SQL becomes `Select * FROM
    // AssetDivisions where divisionId IN (?,?,?)`, with "a", "b", "c" bound to positions 1 to 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count, so the pooled query is sized for
    // exactly these bindings.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding follows list order starting at position 1. Duplicate ids are bound twice but cannot
    // produce duplicate rows, because IN matches each row at most once.
    for (String _item : allDivisonID) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Throws if called inside a suspending (coroutine) transaction. This method blocks the calling
    // thread.
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The cursor must be closed in the finally block
    // below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so their order in the table does not matter. A missing column
      // throws an IllegalArgumentException before any row is read.
      final int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionId");
      final int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
      final int _cursorIndexOfDivisonAssetsTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisonAssetsTypeId");
      final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
      final int _cursorIndexOfIsDivisonChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isDivisonChecked");
      // Presizes the list to the row count. Rows are appended in cursor order, and no ORDER BY is
      // given.
      final List<AssetDivisions> _result = new ArrayList<AssetDivisions>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AssetDivisions _item_1;
        _item_1 = new AssetDivisions();
        final String _tmpDivisionId;
        _tmpDivisionId = _cursor.getString(_cursorIndexOfDivisionId);
        _item_1.setDivisionId(_tmpDivisionId);
        final String _tmpDivisionName;
        _tmpDivisionName = _cursor.getString(_cursorIndexOfDivisionName);
        _item_1.setDivisionName(_tmpDivisionName);
        final int _tmpDivisonAssetsTypeId;
        // A NULL in this int column comes back as 0, since getInt cannot report NULL.
        _tmpDivisonAssetsTypeId = _cursor.getInt(_cursorIndexOfDivisonAssetsTypeId);
        _item_1.setDivisonAssetsTypeId(_tmpDivisonAssetsTypeId);
        final String _tmpCustomer;
        _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
        _item_1.setCustomer(_tmpCustomer);
        final boolean _tmpIsDivisonChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDivisonChecked);
        // Any nonzero stored value counts as checked.
        _tmpIsDivisonChecked = _tmp != 0;
        _item_1.setDivisonChecked(_tmpIsDivisonChecked);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query returns the query to Room's pool only after
      // the data has been read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScheduleRecord> getAllSchedule() {
    // No filter and no ORDER BY: returns every schedule in whatever order SQLite yields, or an
    // empty list if the table is empty.
    final String _sql = "Select * FROM ScheduleRecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSchedulePid = CursorUtil.getColumnIndexOrThrow(_cursor, "schedulePid");
      final int _cursorIndexOfScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleName");
      final int _cursorIndexOfAddTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "addTimeEnd");
      final int _cursorIndexOfAddTimeBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "addTimeBefore");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "breakDuration");
      final int _cursorIndexOfIsScheduleActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isScheduleActive");
      final int _cursorIndexOfIsDefaultSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultSchedule");
      final int _cursorIndexOfFareMultiplier = CursorUtil.getColumnIndexOrThrow(_cursor, "fareMultiplier");
      final int _cursorIndexOfBreakDurationAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "breakDurationAfter");
      final int _cursorIndexOfIncludeLunch = CursorUtil.getColumnIndexOrThrow(_cursor, "includeLunch");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      // Each cursor row becomes a new ScheduleRecord filled field by field through setters, the
      // reverse of the binding order used for inserts.
      final List<ScheduleRecord> _result = new ArrayList<ScheduleRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScheduleRecord _item;
        _item = new ScheduleRecord();
        final String _tmpSchedulePid;
        _tmpSchedulePid = _cursor.getString(_cursorIndexOfSchedulePid);
        _item.setSchedulePid(_tmpSchedulePid);
        final String _tmpScheduleName;
        _tmpScheduleName = _cursor.getString(_cursorIndexOfScheduleName);
        _item.setScheduleName(_tmpScheduleName);
        final int _tmpAddTimeEnd;
        // Int columns stored as NULL read back as 0. String columns such as endDate and startDate
        // keep null.
        _tmpAddTimeEnd = _cursor.getInt(_cursorIndexOfAddTimeEnd);
        _item.setAddTimeEnd(_tmpAddTimeEnd);
        final int _tmpAddTimeBefore;
        _tmpAddTimeBefore = _cursor.getInt(_cursorIndexOfAddTimeBefore);
        _item.setAddTimeBefore(_tmpAddTimeBefore);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        _item.setEndDate(_tmpEndDate);
        final int _tmpBreakDuration;
        _tmpBreakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _item.setBreakDuration(_tmpBreakDuration);
        final boolean _tmpIsScheduleActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsScheduleActive);
        // The same rule applies to all four boolean columns: 0 is false and anything else is true.
        _tmpIsScheduleActive = _tmp != 0;
        _item.setScheduleActive(_tmpIsScheduleActive);
        final boolean _tmpIsDefaultSchedule;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultSchedule);
        _tmpIsDefaultSchedule = _tmp_1 != 0;
        _item.setDefaultSchedule(_tmpIsDefaultSchedule);
        final double _tmpFareMultiplier;
        _tmpFareMultiplier = _cursor.getDouble(_cursorIndexOfFareMultiplier);
        _item.setFareMultiplier(_tmpFareMultiplier);
        final int _tmpBreakDurationAfter;
        _tmpBreakDurationAfter = _cursor.getInt(_cursorIndexOfBreakDurationAfter);
        _item.setBreakDurationAfter(_tmpBreakDurationAfter);
        final boolean _tmpIncludeLunch;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIncludeLunch);
        _tmpIncludeLunch = _tmp_2 != 0;
        _item.setIncludeLunch(_tmpIncludeLunch);
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        _item.setStartDate(_tmpStartDate);
        final boolean _tmpIsSelected;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_3 != 0;
        _item.setSelected(_tmpIsSelected);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ScheduleRecord getSelectedSchedule(boolean isSelected) {
    // The flag is bound as 1 or 0, so passing true finds rows stored with isSelected = 1.
    final String _sql = "Select * FROM ScheduleRecord where isSelected=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isSelected ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSchedulePid = CursorUtil.getColumnIndexOrThrow(_cursor, "schedulePid");
      final int _cursorIndexOfScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleName");
      final int _cursorIndexOfAddTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "addTimeEnd");
      final int _cursorIndexOfAddTimeBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "addTimeBefore");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "breakDuration");
      final int _cursorIndexOfIsScheduleActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isScheduleActive");
      final int _cursorIndexOfIsDefaultSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultSchedule");
      final int _cursorIndexOfFareMultiplier = CursorUtil.getColumnIndexOrThrow(_cursor, "fareMultiplier");
      final int _cursorIndexOfBreakDurationAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "breakDurationAfter");
      final int _cursorIndexOfIncludeLunch = CursorUtil.getColumnIndexOrThrow(_cursor, "includeLunch");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final ScheduleRecord _result;
      // Only the first row is mapped. If several rows share the flag, which one is returned is not
      // defined because there is no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new ScheduleRecord();
        final String _tmpSchedulePid;
        _tmpSchedulePid = _cursor.getString(_cursorIndexOfSchedulePid);
        _result.setSchedulePid(_tmpSchedulePid);
        final String _tmpScheduleName;
        _tmpScheduleName = _cursor.getString(_cursorIndexOfScheduleName);
        _result.setScheduleName(_tmpScheduleName);
        final int _tmpAddTimeEnd;
        _tmpAddTimeEnd = _cursor.getInt(_cursorIndexOfAddTimeEnd);
        _result.setAddTimeEnd(_tmpAddTimeEnd);
        final int _tmpAddTimeBefore;
        _tmpAddTimeBefore = _cursor.getInt(_cursorIndexOfAddTimeBefore);
        _result.setAddTimeBefore(_tmpAddTimeBefore);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        _result.setEndDate(_tmpEndDate);
        final int _tmpBreakDuration;
        _tmpBreakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _result.setBreakDuration(_tmpBreakDuration);
        final boolean _tmpIsScheduleActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsScheduleActive);
        _tmpIsScheduleActive = _tmp_1 != 0;
        _result.setScheduleActive(_tmpIsScheduleActive);
        final boolean _tmpIsDefaultSchedule;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultSchedule);
        _tmpIsDefaultSchedule = _tmp_2 != 0;
        _result.setDefaultSchedule(_tmpIsDefaultSchedule);
        final double _tmpFareMultiplier;
        _tmpFareMultiplier = _cursor.getDouble(_cursorIndexOfFareMultiplier);
        _result.setFareMultiplier(_tmpFareMultiplier);
        final int _tmpBreakDurationAfter;
        _tmpBreakDurationAfter = _cursor.getInt(_cursorIndexOfBreakDurationAfter);
        _result.setBreakDurationAfter(_tmpBreakDurationAfter);
        final boolean _tmpIncludeLunch;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIncludeLunch);
        _tmpIncludeLunch = _tmp_3 != 0;
        _result.setIncludeLunch(_tmpIncludeLunch);
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        _result.setStartDate(_tmpStartDate);
        final boolean _tmpIsSelected;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_4 != 0;
        _result.setSelected(_tmpIsSelected);
      } else {
        // No matching row yields null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertSchedule(List<ScheduleRecord> scheduleRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Reached setTransactionSuccessful only if every row was handled without an exception;
      // endTransaction in finally then commits or rolls back.
      __insertionAdapterOfScheduleRecord_1.insert(scheduleRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insetSchedule(ScheduleRecord scheduleRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScheduleRecord.insert(scheduleRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released only after endTransaction, so the shared
    // statement is not handed out again while it is still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateTable.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by this call but discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateTable.release(_stmt);
    }
  }

  @Override
  public void updateSchedule(ScheduleRecord scheduleRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfScheduleRecord.handle(scheduleRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ScheduleRecord getSelectedSchedule(String schedulePid) {
    final String _sql = "Select * FROM ScheduleRecord where schedulePid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which equals no stored value, so the method then returns null.
    if (schedulePid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schedulePid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSchedulePid = CursorUtil.getColumnIndexOrThrow(_cursor, "schedulePid");
      final int _cursorIndexOfScheduleName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleName");
      final int _cursorIndexOfAddTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "addTimeEnd");
      final int _cursorIndexOfAddTimeBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "addTimeBefore");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfBreakDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "breakDuration");
      final int _cursorIndexOfIsScheduleActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isScheduleActive");
      final int _cursorIndexOfIsDefaultSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultSchedule");
      final int _cursorIndexOfFareMultiplier = CursorUtil.getColumnIndexOrThrow(_cursor, "fareMultiplier");
      final int _cursorIndexOfBreakDurationAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "breakDurationAfter");
      final int _cursorIndexOfIncludeLunch = CursorUtil.getColumnIndexOrThrow(_cursor, "includeLunch");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final ScheduleRecord _result;
      // At most one row is mapped. A missing id falls through to the null result below.
      if(_cursor.moveToFirst()) {
        _result = new ScheduleRecord();
        final String _tmpSchedulePid;
        _tmpSchedulePid = _cursor.getString(_cursorIndexOfSchedulePid);
        _result.setSchedulePid(_tmpSchedulePid);
        final String _tmpScheduleName;
        _tmpScheduleName = _cursor.getString(_cursorIndexOfScheduleName);
        _result.setScheduleName(_tmpScheduleName);
        final int _tmpAddTimeEnd;
        _tmpAddTimeEnd = _cursor.getInt(_cursorIndexOfAddTimeEnd);
        _result.setAddTimeEnd(_tmpAddTimeEnd);
        final int _tmpAddTimeBefore;
        _tmpAddTimeBefore = _cursor.getInt(_cursorIndexOfAddTimeBefore);
        _result.setAddTimeBefore(_tmpAddTimeBefore);
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        _result.setEndDate(_tmpEndDate);
        final int _tmpBreakDuration;
        _tmpBreakDuration = _cursor.getInt(_cursorIndexOfBreakDuration);
        _result.setBreakDuration(_tmpBreakDuration);
        final boolean _tmpIsScheduleActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsScheduleActive);
        _tmpIsScheduleActive = _tmp != 0;
        _result.setScheduleActive(_tmpIsScheduleActive);
        final boolean _tmpIsDefaultSchedule;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefaultSchedule);
        _tmpIsDefaultSchedule = _tmp_1 != 0;
        _result.setDefaultSchedule(_tmpIsDefaultSchedule);
        final double _tmpFareMultiplier;
        _tmpFareMultiplier = _cursor.getDouble(_cursorIndexOfFareMultiplier);
        _result.setFareMultiplier(_tmpFareMultiplier);
        final int _tmpBreakDurationAfter;
        _tmpBreakDurationAfter = _cursor.getInt(_cursorIndexOfBreakDurationAfter);
        _result.setBreakDurationAfter(_tmpBreakDurationAfter);
        final boolean _tmpIncludeLunch;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIncludeLunch);
        _tmpIncludeLunch = _tmp_2 != 0;
        _result.setIncludeLunch(_tmpIncludeLunch);
        final String _tmpStartDate;
        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        _result.setStartDate(_tmpStartDate);
        final boolean _tmpIsSelected;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_3 != 0;
        _result.setSelected(_tmpIsSelected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
