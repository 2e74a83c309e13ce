/*
 * Stores download records in a SQLite table through DownloadDbHelper, mapping each DownloadInfo
 * field to its own column. Every public operation locks the shared static sLock, reopens the
 * database if an earlier call closed it, does its work inside a transaction, and closes the
 * database in finally. As a result, each call after the first gets a fresh writable handle. insert
 * works as an upsert keyed by URL, update methods change only chosen columns of rows matching a
 * URL, and query reads every row back into DownloadInfo objects.
 */
package app.core.main.download;

import shell.webapp.browser.Base64Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {

    private Context mContext;
    private DownloadDbHelper dbHelper;
    /**
     * Opened by the constructor, closed at the end of every operation, and reassigned by the next
     * operation when it finds the handle closed.
     */
    private SQLiteDatabase db;
    /**
     * Static, so all DownloadDao instances serialize on one monitor; the zero-length array serves
     * only as a lock object.
     */
    public static final byte[] sLock = new byte[0];

    public static final String TABLE = "download";     //表名
    public static final String DOWNLOAD_URL="url";   //下载链接
    public static final String TYPE="type";            //文件类型
    public static final String SIZE="size";            //文件大小
    public static final String NAME="name";            //文件名称
    public static final String STATUS="status";          //状态
    public static final String PATH="path";            //文件路径
    public static final String PACKAGE="pkg";            //包名
    /**
     * Projection used by query, with the URL column first, the package column last and five
     * decoded column names between them.
     */
    public static final String[] COLUMUS={DOWNLOAD_URL, Base64Utils.decodeBase64Text(""),Base64Utils.decodeBase64Text(""),Base64Utils.decodeBase64Text(""),Base64Utils.decodeBase64Text(""),Base64Utils.decodeBase64Text(""),"pkg"};

    /**
     * Opens a writable database straight away; the first operation closes it in its finally block.
     */
    public DownloadDao(Context context) {
        super();
        mContext=context;
        dbHelper=new DownloadDbHelper(mContext);
        db=dbHelper.getWritableDatabase();
    }

    /**
     * Returns null for null input; otherwise puts all seven fields, empty ones included, so a new
     * row gets every column written.
     */
    public ContentValues putData(DownloadInfo data){
        if(data==null){
            return null;
        }
        ContentValues values=new ContentValues();
        values.put(DOWNLOAD_URL,data.getUrl());
        values.put(Base64Utils.decodeBase64Text(""),data.getType());
        values.put(Base64Utils.decodeBase64Text(""),data.getName());
        values.put(Base64Utils.decodeBase64Text(""),data.getSize());
        values.put(Base64Utils.decodeBase64Text(""),data.getStatus());
        values.put(Base64Utils.decodeBase64Text(""),data.getPath());
        values.put(PACKAGE,data.getPackageName());
        return values;
    }

    public void insert(DownloadInfo data) {
        if (data==null){
            return;
        }
        // The lock covers both the existence check and the write, so two inserts of the same URL
        // cannot both find no row and both take the insert branch.
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db=dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                String whereClause=Base64Utils.decodeBase64Text("");
                // The URL is the only selection argument, so a row is matched by its URL alone.
                String[] whereArgs={data.getUrl()};
                Cursor cursor=db.query(Base64Utils.decodeBase64Text(""),COLUMUS,whereClause,whereArgs,null,null,null);
                // For an existing row, only non-empty fields are written, so blanks never
                // overwrite stored values; for example, a DownloadInfo with a status but an empty
                // size changes only the status.
                if (cursor.getCount()>0){         //update
                    ContentValues values=new ContentValues();
                    if (!TextUtils.isEmpty(data.getStatus())) {
                        values.put(Base64Utils.decodeBase64Text(""), data.getStatus());
                    }
                    if (!TextUtils.isEmpty(data.getSize())&&!"".equals(data.getSize())) {
                        values.put(Base64Utils.decodeBase64Text(""), data.getSize());
                    }
                    if (!TextUtils.isEmpty(data.getType())){
                        values.put(Base64Utils.decodeBase64Text(""), data.getType());
                    }
                    if (!TextUtils.isEmpty(data.getPackageName())) {
                        values.put(PACKAGE, data.getPackageName());
                    }
                    if (!TextUtils.isEmpty(data.getPath())) {
                        values.put(Base64Utils.decodeBase64Text(""), data.getPath());
                    }
                    db.update(Base64Utils.decodeBase64Text(""), values, Base64Utils.decodeBase64Text(""), new String[]{data.getUrl()});
                }else{
                    ContentValues values = putData(data);
                    // replace inserts the full row from putData.
                    db.replace(Base64Utils.decodeBase64Text(""), null, values);
                }
                cursor.close();
                // Marks the transaction for commit; if anything above throws, endTransaction in
                // finally rolls back instead.
                db.setTransactionSuccessful();
            } catch (Exception e) {
            }finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }


    /**
     * Returns rows in reverse cursor order because each one is added at index 0; cursor rows A, B,
     * C come back as C, B, A.
     */
    public List<DownloadInfo> query() {
        synchronized (sLock) {
            List<DownloadInfo> downloads = new ArrayList<>();
            try {
                if (!db.isOpen()) {
                    db=dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                Cursor cursor=db.query(Base64Utils.decodeBase64Text(""), COLUMUS, null, null, null, null, null);
                DownloadInfo downloadInfo;
                // On an empty table, moveToFirst leaves the cursor after the last row, so the loop
                // is skipped and an empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    downloadInfo=new DownloadInfo();
                    // Column indices are looked up by name for every row, so the read does not
                    // depend on the order of COLUMUS.
                    downloadInfo.setUrl(cursor.getString(cursor.getColumnIndex(DOWNLOAD_URL)));
                    downloadInfo.setType(cursor.getString(cursor.getColumnIndex(Base64Utils.decodeBase64Text(""))));
                    downloadInfo.setSize(cursor.getString(cursor.getColumnIndex(Base64Utils.decodeBase64Text(""))));
                    downloadInfo.setName(cursor.getString(cursor.getColumnIndex(Base64Utils.decodeBase64Text(""))));
                    downloadInfo.setStatus(cursor.getString(cursor.getColumnIndex(Base64Utils.decodeBase64Text(""))));
                    downloadInfo.setPath(cursor.getString(cursor.getColumnIndex(Base64Utils.decodeBase64Text(""))));
                    downloadInfo.setPackageName(cursor.getString(cursor.getColumnIndex(PACKAGE)));
                    downloads.add(0,downloadInfo);
                    cursor.moveToNext();
                }
                cursor.close();
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // The error is logged and whatever rows were read before it are still returned.
                e.printStackTrace();
            }finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
            return downloads;
        }
    }

    /**
     * Deletes only the rows whose URL matches the given argument.
     */
    public void clear(String url) {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db=dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                String whereClause=Base64Utils.decodeBase64Text("");
                String[] whereArgs={url};
                db.delete(Base64Utils.decodeBase64Text(""), whereClause, whereArgs);
                db.setTransactionSuccessful();
            } catch (Exception e) {
            }finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    public void clear() {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                // A null where clause deletes every row in the table.
                db.delete(Base64Utils.decodeBase64Text(""), null, null);
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Uses the same rule as insert's update branch, non-empty fields only, but with no existence
     * check; if no row matches the URL, nothing changes. A null info throws inside the try, is
     * caught, and the transaction ends without commit.
     */
    public void update(String url, DownloadInfo info) {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db=dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values=new ContentValues();
                if (!TextUtils.isEmpty(info.getStatus())) {
                    values.put(Base64Utils.decodeBase64Text(""), info.getStatus());
                }
                if (!TextUtils.isEmpty(info.getSize())&&!"".equals(info.getSize())) {
                    values.put(Base64Utils.decodeBase64Text(""), info.getSize());
                }
                if (!TextUtils.isEmpty(info.getType())){
                    values.put(Base64Utils.decodeBase64Text(""), info.getType());
                }
                if (!TextUtils.isEmpty(info.getPackageName())) {
                    values.put(PACKAGE, info.getPackageName());
                }
                if (!TextUtils.isEmpty(info.getPath())) {
                    values.put(Base64Utils.decodeBase64Text(""), info.getPath());
                }
                db.update(Base64Utils.decodeBase64Text(""), values, Base64Utils.decodeBase64Text(""), new String[]{url});
                db.setTransactionSuccessful();
            } catch (Exception e) {
            }finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    public void updateStatus(String url,String status) {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db=dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values=new ContentValues();
                // With a null status the values are empty; Android's update rejects empty
                // ContentValues, so the exception is caught and no row changes.
                if (status != null) {
                    values.put(Base64Utils.decodeBase64Text(""), status);
                }
                db.update(Base64Utils.decodeBase64Text(""), values, Base64Utils.decodeBase64Text(""), new String[]{url});
                db.setTransactionSuccessful();
            } catch (Exception e) {
            }finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * The two fields use different tests: size is written whenever it is non-null, even as an
     * empty string, while status is written only when it is non-empty.
     */
    public void updateSize(String url,String size,String status) {
        synchronized (sLock) {
            try {
                if (!db.isOpen()) {
                    db=dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values=new ContentValues();
                if (size != null) {
                    values.put(Base64Utils.decodeBase64Text(""), size);
                }
                if (!TextUtils.isEmpty(status)) {
                    values.put(Base64Utils.decodeBase64Text(""), status);
                }
                db.update(Base64Utils.decodeBase64Text(""), values, Base64Utils.decodeBase64Text(""), new String[]{url});
                db.setTransactionSuccessful();
            } catch (Exception e) {
            }finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }


}
