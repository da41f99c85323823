/*
 * Stores the latest message per chat thread in a local SQLite table, written from a FirebaseModel.
 * updateOrInsertData gets the writable database through initInstance, which caches it in
 * databaseIns. It then looks the thread up and either updates the row it finds by id or inserts a
 * new one. The thread column has no UNIQUE constraint, so the one-row-per-thread rule holds only
 * while writes go through this lookup. A version change drops the table and rebuilds it empty.
 */
package com.jalrinix.schoolapp.chatimproved

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.jalrinix.schoolapp.utils.appDebug

/**
 * Message table: one row per thread holding its latest message
 * (id, thread, author, is_read, message, time, type).
 */

class DatabaseHandler(context: Context): SQLiteOpenHelper(context,DATABASE_NAME,null, DATABASE_VERSION) {
    /**
     * Writable handle opened on first use by initInstance and reused by every later call; this
     * class never closes it.
     */
    private var databaseIns: SQLiteDatabase? = null
    override fun onCreate(db: SQLiteDatabase?) {
        val table = ("CREATE TABLE " + TABLE_MESSAGE + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_THREAD + " TEXT,"
                + KEY_AUTHOR + " TEXT,"
                + KEY_IS_READ + " TEXT,"
                + KEY_MESSAGE + " TEXT,"
                + KEY_TIME + " TEXT,"
                + KEY_TYPE + " TEXT"
            + ")")
        db?.execSQL(table)
    }

    /**
     * Every stored message is lost on upgrade; with DATABASE_VERSION at 1 this only runs once that
     * constant is raised.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        db?.execSQL("DROP TABLE IF EXISTS $TABLE_MESSAGE")
        onCreate(db)
    }

    fun updateOrInsertData(thread:String, model: FirebaseModel) {
        appDebug("updateOrInsertData->$thread")
        val db = initInstance()
        val cv = ContentValues().apply {
            put(KEY_AUTHOR,model.author)
            put(KEY_THREAD,thread)
            put(KEY_IS_READ,model.isRead)
            put(KEY_MESSAGE,model.msg)
            put(KEY_TIME,model.time)
            put(KEY_TYPE,model.type)
        }

        try {
            // The thread is bound as an argument rather than spliced into the SQL; if several rows
            // share a thread, only the first returned row is updated.
            val cursor = db?.rawQuery("SELECT * FROM $TABLE_MESSAGE WHERE $KEY_THREAD = ?", arrayOf(thread))
            if(cursor != null && cursor.moveToFirst()) {
                //UPDATE
                val id = cursor.getString(cursor.getColumnIndex(KEY_ID))
                cursor.close()
                // The id comes from the INTEGER primary key just read, so concatenating it into
                // the where clause matches exactly that row.
                db.update(TABLE_MESSAGE,cv,"$KEY_ID="+id,null)
            } else {
                //INSERT
                cursor?.close()
                // KEY_ID is left out of the values, so SQLite assigns the next rowid.
                db?.insert(TABLE_MESSAGE,null,cv)
            }
        } catch (e: Exception) {
            // Failures are printed and not rethrown, so the caller returns normally whether or not
            // the row was written.
            e.printStackTrace()
        }
    }

    private fun initInstance(): SQLiteDatabase? {
        if (databaseIns == null) {
            databaseIns = this.writableDatabase
        }
        return databaseIns
    }

    companion object {
        private const val DATABASE_VERSION = 1
        private const val DATABASE_NAME = "chat_database"
        private const val TABLE_MESSAGE = "message_table"

        private const val KEY_ID = "id"
        private const val KEY_THREAD = "thread"
        private const val KEY_AUTHOR = "author"
        private const val KEY_IS_READ = "is_read"
        private const val KEY_MESSAGE = "message"
        private const val KEY_TIME = "time"
        private const val KEY_TYPE = "type"
    }
}
