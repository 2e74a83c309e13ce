package app.core.main.download;

import app.core.main.StringDecoder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {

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
        String secondSql=StringDecoder.decodeBase64Text("");
        String firstSql=StringDecoder.decodeBase64Text("");
        try {
            sqLiteDatabase.execSQL(firstSql);
            sqLiteDatabase.execSQL(secondSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String upgradeSql=StringDecoder.decodeBase64Text("");
        db.execSQL(upgradeSql);
        onCreate(db);
    }
}
