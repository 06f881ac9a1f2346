// Stand-in for LitePal (org.litepal, not served here): opens the app's SQLite database "ddmj.db"
// through Android's SQLiteOpenHelper. Tables are made from the model classes when DataSupport first
// uses them, so no litepal.xml is read.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {

    static final String DATABASE_NAME = "ddmj.db";

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;

    /** Keeps the application context that the database is opened with. */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        Context next = app != null ? app : context;
        if (sHelper != null && sContext != next) {
            sHelper.close();
            sHelper = null;
        }
        sContext = next;
    }

    /** Opens (creating if needed) and returns the writable database. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (sHelper == null) {
            sHelper = new SQLiteOpenHelper(sContext, DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Tables are created per model class by DataSupport.
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }
}
