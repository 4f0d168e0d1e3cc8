/*
 * Declares the Room operations for ScheduleRecord rows and one lookup of AssetDivisions by id;
 * Room supplies the implementation that binds the arguments and maps rows to objects.
 */
package com.pelnerel.checkinout.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelnerel.checkinout.model.AssetDivisions;
import com.pelnerel.checkinout.model.ScheduleRecord;

import java.util.List;

@Dao
public interface ScheduleDao {
    /**
     * With IGNORE, a record whose key clashes with an existing row is skipped, and the rest of the
     * list is still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertSchedule(List<ScheduleRecord> scheduleList);
    /**
     * Uses Room's default conflict strategy, which aborts, so a clashing key makes this insert
     * throw.
     */
    @Insert
    void insetSchedule(ScheduleRecord scheduleRecord);
    @Update
    void updateSchedule(ScheduleRecord scheduleRecord);
    @Query("Select * FROM ScheduleRecord")
    List<ScheduleRecord> getAllSchedule();
    /**
     * The boolean is bound as 1 or 0; when several records match, only one is returned.
     */
    @Query("Select * FROM ScheduleRecord where isSelected=:isSelected")
    ScheduleRecord getSelectedSchedule(boolean isSelected);
    @Query("Select * FROM ScheduleRecord where schedulePid=:schedulePid")
    ScheduleRecord getSelectedSchedule(String schedulePid);
    /**
     * Each id of the list binds as its own value of the IN list.
     */
    @Query("Select * FROM AssetDivisions where divisionId IN (:allDivisonID)")
    List<AssetDivisions> getAllDivisionOnScheduleBased(List<String> allDivisonID);
    @Query("DELETE FROM ScheduleRecord")
    void truncateTable();
}
