/*
 * Reads and writes rows of the `Vehicles` SQLite table through a Room `RoomDatabase`, mapping each
 * row to and from a `Vehicles` object whose ten fields are all handled as strings. The constructor
 * builds the insert, delete and update adapters and two reusable delete statements once, and every
 * method later draws on them. Each write checks that it is not inside a suspending transaction,
 * opens a transaction, runs its adapter or statement, marks success and ends the transaction in
 * `finally`. Each read binds its arguments to a pooled query, runs it through `DBUtil`, copies
 * columns by name into new `Vehicles` objects, then closes the cursor and releases the query.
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

import com.pelnerel.checkinout.model.Vehicles;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VehiclesDao_Impl implements VehiclesDao {
    // Every transaction and query below runs on this one database, so all writes from this DAO
    // share its transaction and locking rules.
    private final RoomDatabase db;

    // Uses `INSERT OR IGNORE`, so a row that breaks a constraint, such as an existing key, is
    // skipped silently and the stored row stays unchanged instead of the call throwing.
    private final EntityInsertionAdapter<Vehicles> insertionAdapterOfVehicles;

    // Matches rows on `vehicleId` alone; every other field of the passed object is ignored when
    // deleting.
    private final EntityDeletionOrUpdateAdapter<Vehicles> deletionAdapterOfVehicles;

    // Uses `UPDATE OR ABORT`, so a constraint violation throws instead of being skipped, which is
    // the opposite of how inserts behave.
    private final EntityDeletionOrUpdateAdapter<Vehicles> updateAdapterOfVehicles;

    // Shared statements are compiled once and handed out with `acquire`, then returned with
    // `release`; each method that uses one must release it in `finally` so the next caller can
    // reuse it.
    private final SharedSQLiteStatement preparedStmtOfTruncateTable;

    private final SharedSQLiteStatement preparedStmtOfDeleteVehicleOnDivisionsBased;

    public VehiclesDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapterOfVehicles = new EntityInsertionAdapter<Vehicles>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder numbers 1 to 10 used in `bind`;
                // reordering either one without the other would store values in the wrong columns.
                return "INSERT OR IGNORE INTO `Vehicles` (`vehicleId`,`vehicleName`,`vehicleDescription`,`vehicledivisionId`,`fkeyVehicleConditionID`,`vehicleType`,`capacity`,`licenseDescription`,`issueDate`,`fkParkID`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Vehicles value) {
                // Each null field is bound as SQL NULL instead of being passed to `bindString`, so
                // a partly filled `Vehicles` can still be inserted with empty columns.
                if (value.getVehicleId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getVehicleId());
                }
                if (value.getVehicleName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVehicleName());
                }
                if (value.getVehicleDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getVehicleDescription());
                }
                if (value.getVehicledivisionId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getVehicledivisionId());
                }
                if (value.getFkeyVehicleConditionID() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFkeyVehicleConditionID());
                }
                if (value.getVehicleType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getVehicleType());
                }
                // Capacity is bound as text like every other column, so no numeric check or
                // conversion happens on the way in.
                if (value.getCapacity() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCapacity());
                }
                if (value.getLicenseDescription() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLicenseDescription());
                }
                if (value.getIssueDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getIssueDate());
                }
                if (value.getFkParkID() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getFkParkID());
                }
            }
        };
        this.deletionAdapterOfVehicles = new EntityDeletionOrUpdateAdapter<Vehicles>(__db) {
            @Override
            public String createQuery() {
                // A `Vehicles` with a null id binds NULL here, and `vehicleId = NULL` is never
                // true in SQL, so such an object deletes nothing.
                return "DELETE FROM `Vehicles` WHERE `vehicleId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Vehicles value) {
                if (value.getVehicleId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getVehicleId());
                }
            }
        };
        this.updateAdapterOfVehicles = new EntityDeletionOrUpdateAdapter<Vehicles>(__db) {
            @Override
            public String createQuery() {
                // The SET list rewrites `vehicleId` with the same value used in WHERE, so the key
                // cannot be changed through this update. An object with id "V2" changes only the
                // row "V2". If no such row exists, zero rows change and no error is raised.
                return "UPDATE OR ABORT `Vehicles` SET `vehicleId` = ?,`vehicleName` = ?,`vehicleDescription` = ?,`vehicledivisionId` = ?,`fkeyVehicleConditionID` = ?,`vehicleType` = ?,`capacity` = ?,`licenseDescription` = ?,`issueDate` = ?,`fkParkID` = ? WHERE `vehicleId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Vehicles value) {
                if (value.getVehicleId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getVehicleId());
                }
                if (value.getVehicleName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVehicleName());
                }
                if (value.getVehicleDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getVehicleDescription());
                }
                if (value.getVehicledivisionId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getVehicledivisionId());
                }
                if (value.getFkeyVehicleConditionID() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFkeyVehicleConditionID());
                }
                if (value.getVehicleType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getVehicleType());
                }
                if (value.getCapacity() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCapacity());
                }
                if (value.getLicenseDescription() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getLicenseDescription());
                }
                if (value.getIssueDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getIssueDate());
                }
                if (value.getFkParkID() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getFkParkID());
                }
                // Placeholder 11 is the WHERE key and comes from the same getter as placeholder 1.
                // Both must stay in step with the SET and WHERE parts of the query.
                if (value.getVehicleId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getVehicleId());
                }
            }
        };
        this.preparedStmtOfTruncateTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every row in the table while leaving the
                // table itself in place.
                final String _query = "DELETE FROM Vehicles";
                return _query;
            }
        };
        this.preparedStmtOfDeleteVehicleOnDivisionsBased = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every vehicle whose division matches the bound value, however many rows
                // that is.
                final String _query = "DELETE FROM Vehicles where vehicledivisionId = ?";
                return _query;
            }
        };
    }

    @Override
    public void delete(Vehicles... vehicles) {
        // Room's guard that throws if this blocking method is called from inside a suspending
        // transaction.
        db.assertNotSuspendingTransaction();
        // All objects are deleted in one transaction. If any single delete throws,
        // `setTransactionSuccessful` is skipped and `endTransaction` rolls back the deletes
        // already run in this call.
        db.beginTransaction();
        try {
            deletionAdapterOfVehicles.handleMultiple(vehicles);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void deleteVehicleOnDivisionsBased(String vid) {
        db.assertNotSuspendingTransaction();
        // The shared statement is bound before the transaction begins. It is released only after
        // `endTransaction`, so it stays in use until the work is done.
        final SupportSQLiteStatement _stmt = preparedStmtOfDeleteVehicleOnDivisionsBased.acquire();
        int _argIndex = 1;
        // A null division id binds NULL, which matches no row, so the call deletes nothing instead
        // of failing.
        if (vid == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, vid);
        }
        db.beginTransaction();
        try {
            // Returns the number of rows deleted, which this method ignores. The caller cannot
            // tell whether any row matched.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfDeleteVehicleOnDivisionsBased.release(_stmt);
        }
    }

    @Override
    public List<Vehicles> getAllVehicleList(String divisionId) {
        final String _sql = "Select * FROM Vehicles where vehicledivisionId = ?";
        // Takes a pooled query sized for one argument. It must be released after use, which the
        // `finally` block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (divisionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, divisionId);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // Column positions are looked up once by name before the loop. If a column is missing
            // from the table, this throws instead of reading the wrong data.
            final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
            final int _cursorIndexOfVehicleName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleName");
            final int _cursorIndexOfVehicleDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleDescription");
            final int _cursorIndexOfVehicledivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicledivisionId");
            final int _cursorIndexOfFkeyVehicleConditionID = CursorUtil.getColumnIndexOrThrow(_cursor, "fkeyVehicleConditionID");
            final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType");
            final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
            final int _cursorIndexOfLicenseDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseDescription");
            final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issueDate");
            final int _cursorIndexOfFkParkID = CursorUtil.getColumnIndexOrThrow(_cursor, "fkParkID");
            // Presizes the list to the cursor's row count, so no regrowth happens while rows are
            // added.
            final List<Vehicles> _result = new ArrayList<Vehicles>(_cursor.getCount());
            // `moveToNext` starts before the first row, so each row is visited exactly once. Each
            // one gets a fresh `Vehicles` object, so list entries share no state.
            while (_cursor.moveToNext()) {
                final Vehicles _item;
                _item = new Vehicles();
                final String _tmpVehicleId;
                _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
                _item.setVehicleId(_tmpVehicleId);
                final String _tmpVehicleName;
                _tmpVehicleName = _cursor.getString(_cursorIndexOfVehicleName);
                _item.setVehicleName(_tmpVehicleName);
                final String _tmpVehicleDescription;
                _tmpVehicleDescription = _cursor.getString(_cursorIndexOfVehicleDescription);
                _item.setVehicleDescription(_tmpVehicleDescription);
                final String _tmpVehicledivisionId;
                _tmpVehicledivisionId = _cursor.getString(_cursorIndexOfVehicledivisionId);
                _item.setVehicledivisionId(_tmpVehicledivisionId);
                final String _tmpFkeyVehicleConditionID;
                _tmpFkeyVehicleConditionID = _cursor.getString(_cursorIndexOfFkeyVehicleConditionID);
                _item.setFkeyVehicleConditionID(_tmpFkeyVehicleConditionID);
                final String _tmpVehicleType;
                _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
                _item.setVehicleType(_tmpVehicleType);
                final String _tmpCapacity;
                _tmpCapacity = _cursor.getString(_cursorIndexOfCapacity);
                _item.setCapacity(_tmpCapacity);
                final String _tmpLicenseDescription;
                _tmpLicenseDescription = _cursor.getString(_cursorIndexOfLicenseDescription);
                _item.setLicenseDescription(_tmpLicenseDescription);
                final String _tmpIssueDate;
                _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                _item.setIssueDate(_tmpIssueDate);
                final String _tmpFkParkID;
                _tmpFkParkID = _cursor.getString(_cursorIndexOfFkParkID);
                _item.setFkParkID(_tmpFkParkID);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query runs even if mapping throws. Skipping it
            // would leak the cursor and keep the pooled query out of reuse.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Vehicles getVehicleDetail(String vid) {
        final String _sql = "Select * FROM Vehicles where vehicleId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (vid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, vid);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
            final int _cursorIndexOfVehicleName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleName");
            final int _cursorIndexOfVehicleDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleDescription");
            final int _cursorIndexOfVehicledivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicledivisionId");
            final int _cursorIndexOfFkeyVehicleConditionID = CursorUtil.getColumnIndexOrThrow(_cursor, "fkeyVehicleConditionID");
            final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType");
            final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
            final int _cursorIndexOfLicenseDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseDescription");
            final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issueDate");
            final int _cursorIndexOfFkParkID = CursorUtil.getColumnIndexOrThrow(_cursor, "fkParkID");
            final Vehicles _result;
            // Only the first row is read. If several rows shared an id, the rest would be ignored,
            // and which one comes first is up to SQLite since no ORDER BY is given.
            if (_cursor.moveToFirst()) {
                _result = new Vehicles();
                final String _tmpVehicleId;
                _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
                _result.setVehicleId(_tmpVehicleId);
                final String _tmpVehicleName;
                _tmpVehicleName = _cursor.getString(_cursorIndexOfVehicleName);
                _result.setVehicleName(_tmpVehicleName);
                final String _tmpVehicleDescription;
                _tmpVehicleDescription = _cursor.getString(_cursorIndexOfVehicleDescription);
                _result.setVehicleDescription(_tmpVehicleDescription);
                final String _tmpVehicledivisionId;
                _tmpVehicledivisionId = _cursor.getString(_cursorIndexOfVehicledivisionId);
                _result.setVehicledivisionId(_tmpVehicledivisionId);
                final String _tmpFkeyVehicleConditionID;
                _tmpFkeyVehicleConditionID = _cursor.getString(_cursorIndexOfFkeyVehicleConditionID);
                _result.setFkeyVehicleConditionID(_tmpFkeyVehicleConditionID);
                final String _tmpVehicleType;
                _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
                _result.setVehicleType(_tmpVehicleType);
                final String _tmpCapacity;
                _tmpCapacity = _cursor.getString(_cursorIndexOfCapacity);
                _result.setCapacity(_tmpCapacity);
                final String _tmpLicenseDescription;
                _tmpLicenseDescription = _cursor.getString(_cursorIndexOfLicenseDescription);
                _result.setLicenseDescription(_tmpLicenseDescription);
                final String _tmpIssueDate;
                _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                _result.setIssueDate(_tmpIssueDate);
                final String _tmpFkParkID;
                _tmpFkParkID = _cursor.getString(_cursorIndexOfFkParkID);
                _result.setFkParkID(_tmpFkParkID);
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
    public void insert(ArrayList<Vehicles> vehicles) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapterOfVehicles.insert(vehicles);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void truncateTable() {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = preparedStmtOfTruncateTable.acquire();
        db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            preparedStmtOfTruncateTable.release(_stmt);
        }
    }

    @Override
    public void update(Vehicles... vehicles) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            updateAdapterOfVehicles.handleMultiple(vehicles);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insert(Vehicles vehicle) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapterOfVehicles.insert(vehicle);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<Vehicles> getAllVehicleList() {
        final String _sql = "Select * FROM Vehicles ";
        // Sized for zero arguments because the query has no placeholders. The trailing space in
        // the SQL has no effect.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
            final int _cursorIndexOfVehicleName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleName");
            final int _cursorIndexOfVehicleDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleDescription");
            final int _cursorIndexOfVehicledivisionId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicledivisionId");
            final int _cursorIndexOfFkeyVehicleConditionID = CursorUtil.getColumnIndexOrThrow(_cursor, "fkeyVehicleConditionID");
            final int _cursorIndexOfVehicleType = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleType");
            final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
            final int _cursorIndexOfLicenseDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseDescription");
            final int _cursorIndexOfIssueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "issueDate");
            final int _cursorIndexOfFkParkID = CursorUtil.getColumnIndexOrThrow(_cursor, "fkParkID");
            final List<Vehicles> _result = new ArrayList<Vehicles>(_cursor.getCount());
            // Builds one object per row exactly as the division-filtered overload does. Any column
            // added to the table has to be mapped in all three read methods.
            while (_cursor.moveToNext()) {
                final Vehicles _item;
                _item = new Vehicles();
                final String _tmpVehicleId;
                _tmpVehicleId = _cursor.getString(_cursorIndexOfVehicleId);
                _item.setVehicleId(_tmpVehicleId);
                final String _tmpVehicleName;
                _tmpVehicleName = _cursor.getString(_cursorIndexOfVehicleName);
                _item.setVehicleName(_tmpVehicleName);
                final String _tmpVehicleDescription;
                _tmpVehicleDescription = _cursor.getString(_cursorIndexOfVehicleDescription);
                _item.setVehicleDescription(_tmpVehicleDescription);
                final String _tmpVehicledivisionId;
                _tmpVehicledivisionId = _cursor.getString(_cursorIndexOfVehicledivisionId);
                _item.setVehicledivisionId(_tmpVehicledivisionId);
                final String _tmpFkeyVehicleConditionID;
                _tmpFkeyVehicleConditionID = _cursor.getString(_cursorIndexOfFkeyVehicleConditionID);
                _item.setFkeyVehicleConditionID(_tmpFkeyVehicleConditionID);
                final String _tmpVehicleType;
                _tmpVehicleType = _cursor.getString(_cursorIndexOfVehicleType);
                _item.setVehicleType(_tmpVehicleType);
                final String _tmpCapacity;
                _tmpCapacity = _cursor.getString(_cursorIndexOfCapacity);
                _item.setCapacity(_tmpCapacity);
                final String _tmpLicenseDescription;
                _tmpLicenseDescription = _cursor.getString(_cursorIndexOfLicenseDescription);
                _item.setLicenseDescription(_tmpLicenseDescription);
                final String _tmpIssueDate;
                _tmpIssueDate = _cursor.getString(_cursorIndexOfIssueDate);
                _item.setIssueDate(_tmpIssueDate);
                final String _tmpFkParkID;
                _tmpFkParkID = _cursor.getString(_cursorIndexOfFkParkID);
                _item.setFkParkID(_tmpFkParkID);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup here matches the other reads: the cursor is closed first, then the pooled
            // query is released, on both normal return and exception.
            _cursor.close();
            _statement.release();
        }
    }
}
