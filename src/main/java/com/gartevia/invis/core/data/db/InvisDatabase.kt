/*
 * Defines the Room database that holds four entity tables at schema version 5 and hands out one
 * shared instance of it. getInstance builds the database lazily with double-checked locking. The
 * volatile field lets other threads see the finished instance, and the second null check inside
 * synchronized stops two threads that both saw null from building it twice. The builder registers
 * one hand-written migration per version step, so Room upgrades an install at any version from 1
 * to 4 step by step up to 5, each step adding columns with defaults.
 */
package com.gartevia.invis.core.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.gartevia.invis.core.data.vo.BulletApp
import com.gartevia.invis.core.data.vo.InvisApp
import com.gartevia.invis.core.data.vo.InvisContact
import com.gartevia.invis.core.data.vo.InvisMessage

@Database(
    entities = [BulletApp::class, InvisApp::class, InvisContact::class, InvisMessage::class],
    version = 5,
    exportSchema = true,
    autoMigrations = []
)
abstract class InvisDatabase : RoomDatabase() {

    abstract fun bulletAppDao(): BulletAppDao
    abstract fun invisMessageDao(): InvisMessageDao

    companion object {
        @Volatile
        private var instance: InvisDatabase? = null
        private const val APP_DATA_BASE_NAME = "Invis.db"
        fun getInstance(context: Context): InvisDatabase {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = buildDataBase(context)
                    }
                }
            }
            // The !! holds because the field is private and is only ever assigned a built
            // database.
            return instance!!
        }

        private fun buildDataBase(context: Context): InvisDatabase {
            return Room.databaseBuilder(context, InvisDatabase::class.java, APP_DATA_BASE_NAME)
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                .build()
        }

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite needs a DEFAULT to add a NOT NULL column to a table that already has
                // rows, so existing messages get an empty mediaPath.
                db.execSQL("ALTER TABLE InvisMessage ADD COLUMN mediaPath TEXT NOT NULL DEFAULT ''")
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Booleans are stored as INTEGER 0/1, so contacts and messages that predate
                // version 3 read as not being group chats.
                db.execSQL("ALTER TABLE InvisContact ADD COLUMN groupChat INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE InvisMessage ADD COLUMN groupChat INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE InvisMessage ADD COLUMN avatarPath TEXT NOT NULL DEFAULT ''")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE InvisApp ADD COLUMN unreadDeletedMessageCount INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE InvisContact ADD COLUMN unreadDeletedMessageCount INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE InvisMessage ADD COLUMN translation TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE InvisMessage ADD COLUMN showTranslation INTEGER NOT NULL DEFAULT 0")
            }
        }
    }

}
