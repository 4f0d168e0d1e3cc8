/*
 * Implements the Divison DAO over Room for the AssetDivisions table: it inserts and updates whole
 * rows through entity adapters, clears the table or sets the isDivisonChecked flag on every row
 * through shared statements, and reads rows filtered by customer, and optionally by the checked
 * flag, into AssetDivisions objects. Every part is built on the one RoomDatabase passed to the
 * constructor. Each write runs in its own transaction, which commits only if the statement
 * finishes without throwing. Each read takes a pooled query, maps the cursor row by row, then
 * closes the cursor and releases the query in finally. Booleans are stored as the integers 1 and 0
 * and read back with != 0.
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

import com.pelnerel.checkinout.model.AssetDivisions;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class Divison_Impl implements Divison {
  /**
   * Shared by every method: the adapters and statements are built on it, and each method checks,
   * opens transactions on, or queries through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole AssetDivisions as one row; because the SQL is INSERT OR IGNORE, a row that
   * would break a table constraint is skipped without an exception.
   */
  private final EntityInsertionAdapter<AssetDivisions> __insertionAdapterOfAssetDivisions;

  /**
   * Rewrites all five columns of the row whose divisionId equals the entity's own divisionId; OR
   * ABORT makes a constraint failure throw instead of being skipped.
   */
  private final EntityDeletionOrUpdateAdapter<AssetDivisions> __updateAdapterOfAssetDivisions;

  /**
   * Holds the one-parameter statement behind updateAllDivisionStatusFalse; each call acquires it,
   * binds it, runs it and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAllDivisionStatusFalse;

  /**
   * Holds the unconditional DELETE used by truncateTable.
   */
  private final SharedSQLiteStatement __preparedStmtOfTruncateTable;

  public Divison_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAssetDivisions = new EntityInsertionAdapter<AssetDivisions>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `AssetDivisions` (`divisionId`,`divisionName`,`divisonAssetsTypeId`,`customer`,`isDivisonChecked`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetDivisions value) {
        // Placeholders 1 to 5 follow the order of the column list; a null string binds SQL NULL
        // instead of failing.
        if (value.getDivisionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDivisionId());
        }
        if (value.getDivisionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDivisionName());
        }
        stmt.bindLong(3, value.getDivisonAssetsTypeId());
        if (value.getCustomer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomer());
        }
        // The boolean becomes an integer, 1 for true and 0 for false, which the read methods turn
        // back into a boolean with != 0.
        final int _tmp;
        _tmp = value.isDivisonChecked() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__updateAdapterOfAssetDivisions = new EntityDeletionOrUpdateAdapter<AssetDivisions>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `AssetDivisions` SET `divisionId` = ?,`divisionName` = ?,`divisonAssetsTypeId` = ?,`customer` = ?,`isDivisonChecked` = ? WHERE `divisionId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AssetDivisions value) {
        if (value.getDivisionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDivisionId());
        }
        if (value.getDivisionName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDivisionName());
        }
        stmt.bindLong(3, value.getDivisonAssetsTypeId());
        if (value.getCustomer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCustomer());
        }
        final int _tmp;
        _tmp = value.isDivisonChecked() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Placeholder 6 feeds the WHERE clause, so the entity's id also selects the row; with a
        // null divisionId, divisionId = NULL matches nothing and no row changes.
        if (value.getDivisionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDivisionId());
        }
      }
    };
    this.__preparedStmtOfUpdateAllDivisionStatusFalse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so the bound value is written to every row; for example,
        // binding 0 clears the flag for all customers at once.
        final String _query = "UPDATE AssetDivisions SET isDivisonChecked=? ";
        return _query;
      }
    };
    this.__preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AssetDivisions";
        return _query;
      }
    };
  }

  /**
   * Returns the rows of one customer whose checked flag equals isSelected; for example, true with
   * customer "A" matches only rows holding 1 and "A". A null customer binds NULL, and since
   * customer = NULL is never true in SQL, the list comes back empty.
   */
  @Override
  public List<AssetDivisions> getAllSelectedDivison(boolean isSelected, String customer) {
    final String _sql = "Select * FROM AssetDivisions where isDivisonChecked =? AND customer =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isSelected ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (customer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customer);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; if the result set lacks any
      // of the five columns, this throws before any row is read.
      final int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionId");
      final int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
      final int _cursorIndexOfDivisonAssetsTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisonAssetsTypeId");
      final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
      final int _cursorIndexOfIsDivisonChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isDivisonChecked");
      // The list is sized by the row count so it need not grow; no matching rows gives an empty
      // list, not null.
      final List<AssetDivisions> _result = new ArrayList<AssetDivisions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssetDivisions _item;
        _item = new AssetDivisions();
        final String _tmpDivisionId;
        if (_cursor.isNull(_cursorIndexOfDivisionId)) {
          _tmpDivisionId = null;
        } else {
          _tmpDivisionId = _cursor.getString(_cursorIndexOfDivisionId);
        }
        _item.setDivisionId(_tmpDivisionId);
        final String _tmpDivisionName;
        if (_cursor.isNull(_cursorIndexOfDivisionName)) {
          _tmpDivisionName = null;
        } else {
          _tmpDivisionName = _cursor.getString(_cursorIndexOfDivisionName);
        }
        _item.setDivisionName(_tmpDivisionName);
        final int _tmpDivisonAssetsTypeId;
        _tmpDivisonAssetsTypeId = _cursor.getInt(_cursorIndexOfDivisonAssetsTypeId);
        _item.setDivisonAssetsTypeId(_tmpDivisonAssetsTypeId);
        final String _tmpCustomer;
        if (_cursor.isNull(_cursorIndexOfCustomer)) {
          _tmpCustomer = null;
        } else {
          _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
        }
        _item.setCustomer(_tmpCustomer);
        final boolean _tmpIsDivisonChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivisonChecked);
        // Any non-zero integer reads as true, so a stored 2 would also come back as true.
        _tmpIsDivisonChecked = _tmp_1 != 0;
        _item.setDivisonChecked(_tmpIsDivisonChecked);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is returned even if mapping throws, so neither
      // is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same query and mapping as getAllSelectedDivison(boolean, String) and returns a plain
   * list built at call time, so a change to one mapping must be repeated in the other.
   */
  @Override
  public List<AssetDivisions> getLiveSelectedDivisionData(boolean isSelected, String customer) {
    final String _sql = "Select * FROM AssetDivisions where isDivisonChecked =? AND customer =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isSelected ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (customer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customer);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionId");
      final int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
      final int _cursorIndexOfDivisonAssetsTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisonAssetsTypeId");
      final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
      final int _cursorIndexOfIsDivisonChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isDivisonChecked");
      final List<AssetDivisions> _result = new ArrayList<AssetDivisions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssetDivisions _item;
        _item = new AssetDivisions();
        final String _tmpDivisionId;
        if (_cursor.isNull(_cursorIndexOfDivisionId)) {
          _tmpDivisionId = null;
        } else {
          _tmpDivisionId = _cursor.getString(_cursorIndexOfDivisionId);
        }
        _item.setDivisionId(_tmpDivisionId);
        final String _tmpDivisionName;
        if (_cursor.isNull(_cursorIndexOfDivisionName)) {
          _tmpDivisionName = null;
        } else {
          _tmpDivisionName = _cursor.getString(_cursorIndexOfDivisionName);
        }
        _item.setDivisionName(_tmpDivisionName);
        final int _tmpDivisonAssetsTypeId;
        _tmpDivisonAssetsTypeId = _cursor.getInt(_cursorIndexOfDivisonAssetsTypeId);
        _item.setDivisonAssetsTypeId(_tmpDivisonAssetsTypeId);
        final String _tmpCustomer;
        if (_cursor.isNull(_cursorIndexOfCustomer)) {
          _tmpCustomer = null;
        } else {
          _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
        }
        _item.setCustomer(_tmpCustomer);
        final boolean _tmpIsDivisonChecked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivisonChecked);
        _tmpIsDivisonChecked = _tmp_1 != 0;
        _item.setDivisonChecked(_tmpIsDivisonChecked);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
   * back.
   */
  @Override
  public void insert(AssetDivisions assetDivisions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAssetDivisions.insert(assetDivisions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncateTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in finally, so a later
    // call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateTable.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row with no filter; on an empty table it affects zero rows and still
      // commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncateTable.release(_stmt);
    }
  }

  /**
   * The update adapter binds the entity and runs the keyed UPDATE; when no row has that
   * divisionId, nothing changes and no error is raised.
   */
  @Override
  public void update(AssetDivisions assetDivisions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAssetDivisions.handle(assetDivisions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes isSelected, as 1 or 0, into isDivisonChecked on every row of every customer; calling it
   * with true would mark all rows checked.
   */
  @Override
  public void updateAllDivisionStatusFalse(boolean isSelected) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllDivisionStatusFalse.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isSelected ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllDivisionStatusFalse.release(_stmt);
    }
  }

  /**
   * Uses the same mapping as the two-argument form but filters only by customer, so checked and
   * unchecked rows both come back; a null customer again matches nothing.
   */
  @Override
  public List<AssetDivisions> getAllSelectedDivison(String customer) {
    final String _sql = "Select * FROM AssetDivisions where  customer =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (customer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customer);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionId");
      final int _cursorIndexOfDivisionName = CursorUtil.getColumnIndexOrThrow(_cursor, "divisionName");
      final int _cursorIndexOfDivisonAssetsTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "divisonAssetsTypeId");
      final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
      final int _cursorIndexOfIsDivisonChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isDivisonChecked");
      final List<AssetDivisions> _result = new ArrayList<AssetDivisions>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AssetDivisions _item;
        _item = new AssetDivisions();
        final String _tmpDivisionId;
        if (_cursor.isNull(_cursorIndexOfDivisionId)) {
          _tmpDivisionId = null;
        } else {
          _tmpDivisionId = _cursor.getString(_cursorIndexOfDivisionId);
        }
        _item.setDivisionId(_tmpDivisionId);
        final String _tmpDivisionName;
        if (_cursor.isNull(_cursorIndexOfDivisionName)) {
          _tmpDivisionName = null;
        } else {
          _tmpDivisionName = _cursor.getString(_cursorIndexOfDivisionName);
        }
        _item.setDivisionName(_tmpDivisionName);
        final int _tmpDivisonAssetsTypeId;
        _tmpDivisonAssetsTypeId = _cursor.getInt(_cursorIndexOfDivisonAssetsTypeId);
        _item.setDivisonAssetsTypeId(_tmpDivisonAssetsTypeId);
        final String _tmpCustomer;
        if (_cursor.isNull(_cursorIndexOfCustomer)) {
          _tmpCustomer = null;
        } else {
          _tmpCustomer = _cursor.getString(_cursorIndexOfCustomer);
        }
        _item.setCustomer(_tmpCustomer);
        final boolean _tmpIsDivisonChecked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDivisonChecked);
        _tmpIsDivisonChecked = _tmp != 0;
        _item.setDivisonChecked(_tmpIsDivisonChecked);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
