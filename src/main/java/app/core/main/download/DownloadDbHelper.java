/*
 * Creates and upgrades the download database through SQLiteOpenHelper at schema version 10. On
 * creation it executes two decoded SQL statements. On upgrade it executes one decoded statement
 * and then runs onCreate again to rebuild the schema.
 */
package app.core.main.download;

import shell.webapp.browser.Base64Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on databases created with a lower
     * version.
     */
    private static final int DB_VERSION = 10;        //数据库版本

    public DownloadDbHelper(Context context, String name) {
        this(context, name, DB_VERSION);
    }

    public DownloadDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DownloadDbHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DownloadDbHelper(Context context) {
        this(context, "");
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String secondSql=Base64Utils.decodeBase64Text("");
        // Executed before secondSql, even though it is declared after it.
        String firstSql=Base64Utils.decodeBase64Text("");
        try {
            sqLiteDatabase.execSQL(firstSql);
            sqLiteDatabase.execSQL(secondSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String upgradeSql=Base64Utils.decodeBase64Text("");
        // No try block here, so a failure propagates out of onUpgrade and onCreate is not reached.
        db.execSQL(upgradeSql);
        onCreate(db);
    }
}
