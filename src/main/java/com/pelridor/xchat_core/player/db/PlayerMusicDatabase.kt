/*
 * Gives the app one shared Room database for local music info. It is built lazily from the
 * application context, so the database never holds an activity, and it allows queries on the main
 * thread.
 */
package com.pelridor.xchat_core.player.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class PlayerMusicDatabase : RoomDatabase() {
    abstract fun playerMusicDao(): PlayerMusicDao

    companion object {
        private const val DB_NAME = "player_music.db"

        @Volatile
        private var INSTANCE: PlayerMusicDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): PlayerMusicDatabase =
            INSTANCE ?: synchronized(PlayerMusicDatabase::class.java) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    PlayerMusicDatabase::class.java,
                    DB_NAME
                ).allowMainThreadQueries().build().also { INSTANCE = it }
            }
    }
}
