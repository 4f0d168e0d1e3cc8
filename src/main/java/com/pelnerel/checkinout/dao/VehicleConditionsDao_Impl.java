/*
 * Stores and reads VehicleConditions rows in SQLite through a shared RoomDatabase. The constructor
 * builds one insert adapter, one delete adapter, one update adapter and one shared table-wipe
 * statement, and each write method runs one of them. Every write runs in its own transaction that
 * commits only if the statement finishes without throwing, so a failure part-way through a batch
 * leaves the table as it was. The two readers run pooled queries outside a transaction and map
 * each cursor row by column name into a new VehicleConditions. Both readers close the cursor and
 * release the query in finally blocks.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnerel.checkinout.model.VehicleConditions;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class VehicleConditionsDao_Impl implements VehicleConditionsDao {
  /**
   * Single database handle used by every adapter and method. Each write opens, commits and ends
   * its own transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VehicleConditions> __insertionAdapterOfVehicleConditions;

  private final EntityDeletionOrUpdateAdapter<VehicleConditions> __deletionAdapterOfVehicleConditions;

  private final EntityDeletionOrUpdateAdapter<VehicleConditions> __updateAdapterOfVehicleConditions;

  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  /**
   * The adapters and the wipe statement are built once here, with their SQL and bind logic, and
   * are reused on every later call.
   */
  public VehicleConditionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleConditions = new EntityInsertionAdapter<VehicleConditions>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a uniqueness or NOT NULL constraint instead of failing
        // the batch. Inserting a condition whose id already exists leaves the stored row as it
        // was.
        return "INSERT OR IGNORE INTO `VehicleConditions` (`idVehicleCondition`,`vehicleConditionName`,`vehicleConditonDescription`,`sequenceCondition`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleConditions value) {
        // Nullable strings go through bindNull because bindString does not accept null.
        // Placeholder numbers start at 1 and follow the column order in the INSERT above.
        if (value.getIdVehicleCondition() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdVehicleCondition());
        }
        if (value.getVehicleConditionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVehicleConditionName());
        }
        if (value.getVehicleConditonDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVehicleConditonDescription());
        }
        // The sequence is bound with bindLong and no null check, so this column is always written
        // as an integer.
        stmt.bindLong(4, value.getSequenceCondition());
      }
    };
    this.__deletionAdapterOfVehicleConditions = new EntityDeletionOrUpdateAdapter<VehicleConditions>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only on idVehicleCondition, and the other fields of the passed object
        // are ignored. A null or unknown id deletes nothing, because "= NULL" is never true in
        // SQL.
        return "DELETE FROM `VehicleConditions` WHERE `idVehicleCondition` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleConditions value) {
        if (value.getIdVehicleCondition() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdVehicleCondition());
        }
      }
    };
    this.__updateAdapterOfVehicleConditions = new EntityDeletionOrUpdateAdapter<VehicleConditions>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo just this statement and throw. The exception
        // then skips setTransactionSuccessful in update(), so every row in the call is rolled
        // back.
        return "UPDATE OR ABORT `VehicleConditions` SET `idVehicleCondition` = ?,`vehicleConditionName` = ?,`vehicleConditonDescription` = ?,`sequenceCondition` = ? WHERE `idVehicleCondition` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleConditions value) {
        if (value.getIdVehicleCondition() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdVehicleCondition());
        }
        if (value.getVehicleConditionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVehicleConditionName());
        }
        if (value.getVehicleConditonDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVehicleConditonDescription());
        }
        stmt.bindLong(4, value.getSequenceCondition());
        // The id is bound twice. Position 1 rewrites the key column with the same value and
        // position 5 selects the row, so an update never moves data to another id. An object with
        // a null id matches no row.
        if (value.getIdVehicleCondition() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdVehicleCondition());
        }
      }
    };
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unfiltered DELETE removes every row but keeps the table.
        final String _query = "DELETE FROM VehicleConditions";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ArrayList<VehicleConditions> conditions) {
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVehicleConditions.insert(conditions);
      // Only this mark makes endTransaction commit. If insert throws, this line is skipped and
      // every row of the list is rolled back. An empty list commits with no change.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final VehicleConditions... condition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per object inside this single transaction. For
      // example, three objects whose ids all exist remove three rows in one commit. The
      // affected-row count it returns is discarded.
      __deletionAdapterOfVehicleConditions.handleMultiple(condition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final VehicleConditions... condition) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each object is updated by its own execution of the UPDATE. The changed-row count is not
      // returned to the caller.
      __updateAdapterOfVehicleConditions.handleMultiple(condition);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction. This hands it back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateTable.release(_stmt);
    }
  }

  @Override
  public List<VehicleConditions> getAllCondition() {
    // No ORDER BY, so rows come in whatever order SQLite yields. A caller that needs
    // sequenceCondition order must sort the result itself.
    final String _sql = "Select * FROM VehicleConditions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop. A missing column throws here,
      // before any object is built.
      final int _cursorIndexOfIdVehicleCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "idVehicleCondition");
      final int _cursorIndexOfVehicleConditionName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleConditionName");
      final int _cursorIndexOfVehicleConditonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleConditonDescription");
      final int _cursorIndexOfSequenceCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceCondition");
      // The list is pre-sized to the row count. An empty table gives an empty list, never null.
      final List<VehicleConditions> _result = new ArrayList<VehicleConditions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VehicleConditions _item;
        _item = new VehicleConditions();
        final String _tmpIdVehicleCondition;
        _tmpIdVehicleCondition = _cursor.getString(_cursorIndexOfIdVehicleCondition);
        _item.setIdVehicleCondition(_tmpIdVehicleCondition);
        final String _tmpVehicleConditionName;
        _tmpVehicleConditionName = _cursor.getString(_cursorIndexOfVehicleConditionName);
        _item.setVehicleConditionName(_tmpVehicleConditionName);
        final String _tmpVehicleConditonDescription;
        _tmpVehicleConditonDescription = _cursor.getString(_cursorIndexOfVehicleConditonDescription);
        _item.setVehicleConditonDescription(_tmpVehicleConditonDescription);
        final int _tmpSequenceCondition;
        _tmpSequenceCondition = _cursor.getInt(_cursorIndexOfSequenceCondition);
        _item.setSequenceCondition(_tmpSequenceCondition);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen on success and on exception,
      // so the query object always goes back to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VehicleConditions getCondition(final String idVehicleCondition) {
    final String _sql = "Select * FROM VehicleConditions where idVehicleCondition=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL. Since "idVehicleCondition=NULL" never matches, the method then
    // returns null.
    if (idVehicleCondition == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idVehicleCondition);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdVehicleCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "idVehicleCondition");
      final int _cursorIndexOfVehicleConditionName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleConditionName");
      final int _cursorIndexOfVehicleConditonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleConditonDescription");
      final int _cursorIndexOfSequenceCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceCondition");
      final VehicleConditions _result;
      // Only the first row is read, and any further matching rows are ignored. With no match the
      // result is null, so callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new VehicleConditions();
        final String _tmpIdVehicleCondition;
        _tmpIdVehicleCondition = _cursor.getString(_cursorIndexOfIdVehicleCondition);
        _result.setIdVehicleCondition(_tmpIdVehicleCondition);
        final String _tmpVehicleConditionName;
        _tmpVehicleConditionName = _cursor.getString(_cursorIndexOfVehicleConditionName);
        _result.setVehicleConditionName(_tmpVehicleConditionName);
        final String _tmpVehicleConditonDescription;
        _tmpVehicleConditonDescription = _cursor.getString(_cursorIndexOfVehicleConditonDescription);
        _result.setVehicleConditonDescription(_tmpVehicleConditonDescription);
        final int _tmpSequenceCondition;
        _tmpSequenceCondition = _cursor.getInt(_cursorIndexOfSequenceCondition);
        _result.setSequenceCondition(_tmpSequenceCondition);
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
