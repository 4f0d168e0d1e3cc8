/*
 * Stores and reads VehicleStatusTable rows through a shared RoomDatabase. Writes go through an OR
 * IGNORE insertion adapter or a shared wipe statement, each in its own transaction. Five pooled
 * queries handle reads; each binds its arguments by position, runs outside a transaction and maps
 * columns by name into new VehicleStatusTable objects. Every read closes its cursor and releases
 * its query in finally. The lookups by id or name return null when nothing matches, while the list
 * queries return an empty list.
 */
package com.pelnerel.checkinout.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnerel.checkinout.model.VehicleStatusTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class VehicleStatusDao_Impl implements VehicleStatusDao {
  /**
   * Database handle shared by the insert adapter, the wipe statement and all five queries.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VehicleStatusTable> __insertionAdapterOfVehicleStatusTable;

  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  public VehicleStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVehicleStatusTable = new EntityInsertionAdapter<VehicleStatusTable>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that clashes on a constraint without raising an error.
        // Re-inserting a status that is already stored keeps the stored copy, and the rest of the
        // batch still goes in.
        return "INSERT OR IGNORE INTO `VehicleStatusTable` (`idVehicleStatus`,`statusName`,`statusLabel`,`sequence`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VehicleStatusTable value) {
        // Null strings need bindNull, because bindString rejects null. Placeholders 1 to 3 follow
        // the column list of the INSERT.
        if (value.getIdVehicleStatus() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdVehicleStatus());
        }
        if (value.getStatusName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStatusName());
        }
        if (value.getStatusLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatusLabel());
        }
        // The sequence is bound with bindLong and no null check, so it is always written as an
        // integer.
        stmt.bindLong(4, value.getSequence());
      }
    };
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unfiltered DELETE empties the table while keeping its schema.
        final String _query = "DELETE FROM VehicleStatusTable";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ArrayList<VehicleStatusTable> vehicleStatusTables) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVehicleStatusTable.insert(vehicleStatusTables);
      // Commit happens only if every insert in the list succeeded. If one throws, endTransaction
      // rolls back the whole batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released in finally after it ends,
    // so it goes back for reuse even on failure.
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
  public List<VehicleStatusTable> getAllVehicleStatusList(String unwantedStatusID, String statusName) {
    // In SQL, a comparison with NULL is never true. So rows with a NULL statusName or NULL
    // idVehicleStatus never appear, and passing null for either argument returns an empty list.
    final String _sql = "Select * FROM VehicleStatusTable where statusName!=? AND idVehicleStatus!=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // statusName comes first in the SQL, so the second Java parameter fills placeholder 1 and
    // unwantedStatusID fills placeholder 2. For example, ("S1", "Closed") drops every row named
    // Closed and also the row with id S1. Swapping the two bindings would filter on the wrong
    // columns.
    int _argIndex = 1;
    if (statusName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusName);
    }
    _argIndex = 2;
    if (unwantedStatusID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unwantedStatusID);
    }
    // Room guard against making this blocking read inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name before the loop. A missing column throws before any
      // object is built.
      final int _cursorIndexOfIdVehicleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "idVehicleStatus");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "statusName");
      final int _cursorIndexOfStatusLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "statusLabel");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      // The list is pre-sized to the row count. When nothing passes the filter, the result is an
      // empty list, never null.
      final List<VehicleStatusTable> _result = new ArrayList<VehicleStatusTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VehicleStatusTable _item;
        _item = new VehicleStatusTable();
        final String _tmpIdVehicleStatus;
        _tmpIdVehicleStatus = _cursor.getString(_cursorIndexOfIdVehicleStatus);
        _item.setIdVehicleStatus(_tmpIdVehicleStatus);
        final String _tmpStatusName;
        _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        _item.setStatusName(_tmpStatusName);
        final String _tmpStatusLabel;
        _tmpStatusLabel = _cursor.getString(_cursorIndexOfStatusLabel);
        _item.setStatusLabel(_tmpStatusLabel);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item.setSequence(_tmpSequence);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit path, so the query goes
      // back to its pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VehicleStatusTable> getAllVehicleStatusList(String unwantedStatusID) {
    // The single argument is matched against statusName. For example, passing "Closed" returns
    // every row whose statusName is not Closed. Rows with a NULL statusName are always left out,
    // and a null argument returns nothing.
    final String _sql = "Select * FROM VehicleStatusTable where statusName!=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (unwantedStatusID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, unwantedStatusID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdVehicleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "idVehicleStatus");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "statusName");
      final int _cursorIndexOfStatusLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "statusLabel");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final List<VehicleStatusTable> _result = new ArrayList<VehicleStatusTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VehicleStatusTable _item;
        _item = new VehicleStatusTable();
        final String _tmpIdVehicleStatus;
        _tmpIdVehicleStatus = _cursor.getString(_cursorIndexOfIdVehicleStatus);
        _item.setIdVehicleStatus(_tmpIdVehicleStatus);
        final String _tmpStatusName;
        _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        _item.setStatusName(_tmpStatusName);
        final String _tmpStatusLabel;
        _tmpStatusLabel = _cursor.getString(_cursorIndexOfStatusLabel);
        _item.setStatusLabel(_tmpStatusLabel);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item.setSequence(_tmpSequence);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VehicleStatusTable> getAllVehicleStatusListFor(String statusName) {
    // Equality on statusName can match several rows, so a list is built. A null name matches no
    // row and gives an empty list.
    final String _sql = "Select * FROM VehicleStatusTable where statusName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (statusName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdVehicleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "idVehicleStatus");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "statusName");
      final int _cursorIndexOfStatusLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "statusLabel");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final List<VehicleStatusTable> _result = new ArrayList<VehicleStatusTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VehicleStatusTable _item;
        _item = new VehicleStatusTable();
        final String _tmpIdVehicleStatus;
        _tmpIdVehicleStatus = _cursor.getString(_cursorIndexOfIdVehicleStatus);
        _item.setIdVehicleStatus(_tmpIdVehicleStatus);
        final String _tmpStatusName;
        _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        _item.setStatusName(_tmpStatusName);
        final String _tmpStatusLabel;
        _tmpStatusLabel = _cursor.getString(_cursorIndexOfStatusLabel);
        _item.setStatusLabel(_tmpStatusLabel);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _item.setSequence(_tmpSequence);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VehicleStatusTable getVehicleStatusById(String statusID) {
    // A null statusID binds NULL, which matches no row.
    final String _sql = "Select * FROM VehicleStatusTable where idVehicleStatus=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (statusID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdVehicleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "idVehicleStatus");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "statusName");
      final int _cursorIndexOfStatusLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "statusLabel");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "sequence");
      final VehicleStatusTable _result;
      // Only the first matching row is mapped. If no row matches, the method returns null, so
      // callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new VehicleStatusTable();
        final String _tmpIdVehicleStatus;
        _tmpIdVehicleStatus = _cursor.getString(_cursorIndexOfIdVehicleStatus);
        _result.setIdVehicleStatus(_tmpIdVehicleStatus);
        final String _tmpStatusName;
        _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        _result.setStatusName(_tmpStatusName);
        final String _tmpStatusLabel;
        _tmpStatusLabel = _cursor.getString(_cursorIndexOfStatusLabel);
        _result.setStatusLabel(_tmpStatusLabel);
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(_cursorIndexOfSequence);
        _result.setSequence(_tmpSequence);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getStatusID(String statusName) {
    // Only the id column is selected, so getString(0) reads it. limit 1 caps the cursor at one
    // row. Without ORDER BY, which id comes back is not fixed when several rows share the name.
    final String _sql = "Select idVehicleStatus FROM VehicleStatusTable where statusName=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (statusName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // If no row has that name, moveToFirst fails and the method returns null.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
