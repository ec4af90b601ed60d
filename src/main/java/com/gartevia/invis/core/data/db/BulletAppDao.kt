/*
 * Room DAO for BulletApp rows, split by the activated column (1 or 0). The Flow queries re-emit
 * whenever the table changes. The plain-returning twins give a one-off snapshot and, since the
 * database builder does not allow main-thread queries, must be called off the main thread.
 */
package com.gartevia.invis.core.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.gartevia.invis.core.data.vo.BulletApp
import kotlinx.coroutines.flow.Flow

@Dao
abstract class BulletAppDao {

    @Query("SELECT * FROM `BulletApp` where activated = 1 order by createdTime desc")
    abstract fun getAllActivated(): Flow<List<BulletApp>>

    /**
     * Unlike getAllActivated, this snapshot has no ORDER BY, so the row order is not defined.
     */
    @Query("SELECT * FROM `BulletApp` where activated = 1")
    abstract fun getAllActivatedSuspend(): List<BulletApp>

    @Query("SELECT * FROM `BulletApp` where activated = 0 order by createdTime desc")
    abstract fun getAllInactive(): Flow<List<BulletApp>>

    @Insert(onConflict = OnConflictStrategy.ROLLBACK)
    abstract fun insertAll(bulletAppList: List<BulletApp>)

    @Update(onConflict = OnConflictStrategy.ROLLBACK)
    abstract fun updateAll(bulletAppList: List<BulletApp>)

    @Update(onConflict = OnConflictStrategy.ROLLBACK)
    abstract fun update(bulletApp: BulletApp)

    @Query("DELETE FROM `BulletApp` WHERE serialId = :id")
    abstract fun delete(id: Int)

    @Query("select * from BulletApp")
    abstract fun getAll(): Flow<MutableList<BulletApp>>

    @Query("select * from BulletApp")
    abstract fun getAllSuspend(): MutableList<BulletApp>
}
