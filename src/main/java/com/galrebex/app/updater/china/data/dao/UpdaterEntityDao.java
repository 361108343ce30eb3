/*
 * Room DAO for updater_info_table. Updates keyed by file name match the eTag column, and the
 * others match pkgName. Each update or delete returns how many rows it changed, which is 0 when
 * nothing matches. An insert that conflicts replaces the existing row.
 */
package com.galrebex.app.updater.china.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.galrebex.app.updater.china.model.entity.UpdateEntity;

import java.util.List;

@Dao
public interface UpdaterEntityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(UpdateEntity bean);

    @Query("UPDATE updater_info_table SET retryCount = :count WHERE eTag = :fileName")
    int updateRetryCountByFileName(String fileName, int count);

    @Query("UPDATE updater_info_table SET nextTimeBegin = :nextTime WHERE pkgName = :pkgName")
    int updateNextTimeStamp(String pkgName, long nextTime);

    @Query("UPDATE updater_info_table SET isInstallSuccess = :result WHERE eTag = :fileName")
    int updateInstallResult(String fileName, boolean result);

    /**
     * This only ever sets the flag to true; no query here clears it.
     */
    @Query("UPDATE updater_info_table SET hasShowMemoryHint = true WHERE pkgName = :pkgName")
    int updateShowMemoryHint(String pkgName);

    @Query("DELETE FROM updater_info_table WHERE pkgName = :pkgName")
    int delete(String pkgName);

    /**
     * Returns a list rather than one entity, so no match gives an empty list and several rows for
     * one package all come back.
     */
    @Query("SELECT * FROM updater_info_table WHERE pkgName = :pkgName")
    List<UpdateEntity> queryByPkgName(String pkgName);

    @Query("SELECT * FROM updater_info_table WHERE eTag = :fileName")
    List<UpdateEntity> queryByFileName(String fileName);
}
