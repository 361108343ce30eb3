/*
 * Room DAO for ignore_table whose queries match the eTag column against a value the callers pass
 * as a file name. An insert that conflicts replaces the existing row.
 */
package com.galrebex.app.updater.china.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.galrebex.app.updater.china.model.entity.IgnoreEntity;

import java.util.List;

@Dao
public interface IgnoreEntityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(IgnoreEntity bean);

    @Query("DELETE FROM ignore_table WHERE eTag = :fileName")
    int delete(String fileName);

    @Query("SELECT * FROM ignore_table WHERE eTag = :fileName")
    List<IgnoreEntity> queryByFileName(String fileName);
}
