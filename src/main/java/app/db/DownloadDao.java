/*
 * Stores download records in a SQLite table keyed by URL, turning DownloadInfo fields into columns
 * and back. The constructor opens a writable database through DbHelper. Every method that touches
 * the database takes the static LOCK, so calls from different threads or DownloadDao instances
 * never overlap. Inside the lock it reopens the database if an earlier call closed it, does its
 * work in a transaction and closes the database in finally. insert picks between a partial update
 * and a full replace by first querying for the URL, the update methods write only fields that
 * carry a value, and failures are reported only through a false return, a short list, or not at
 * all.
 */
package app.db;

import strings.StringLookup;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {
    private Context mContext;
    private DbHelper dbHelper;
    /**
     * Replaced with a fresh writable handle whenever a method finds it closed, because every
     * method closes it in finally.
     */
    private SQLiteDatabase db;
    public static final String TABLE_NAME = "download";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_PATH = "path";
    public static final String COLUMN_PKG = "pkg";
    public static final String COLUMN_SIZE = "size";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_NAME = "name";
    // Guards every access to the database
    public static final byte[] LOCK = new byte[0];
    /**
     * Projection shared by insert's existence check and by query; query finds each column by name
     * through getColumnIndex, so the order here does not matter.
     */
    public static final String[] COLUMNS = new String[]{COLUMN_URL, StringLookup.lookup(""),
            StringLookup.lookup(""), StringLookup.lookup(""), StringLookup.lookup(""),
            StringLookup.lookup(""), COLUMN_PKG};

    public DownloadDao(Context ct) {
        mContext = ct;
        dbHelper = new DbHelper(mContext);
        db = dbHelper.getWritableDatabase();
    }

    /**
     * Builds a complete row for a new record, copying empty strings as they are, unlike the
     * partial updates elsewhere. Returns null for null info and does not touch the database or the
     * lock. info.getName() is read only here, so the name reaches the table only when a new row is
     * written.
     */
    public ContentValues putData(DownloadInfo info) {
        if (info == null)
            return null;
        ContentValues value = new ContentValues();
        value.put(COLUMN_URL, info.getUrl());

        String type = info.getType();
        value.put(StringLookup.lookup(""), type);

        String name = info.getName();
        value.put(StringLookup.lookup(""), name);


        String size = info.getSize();
        value.put(StringLookup.lookup(""), size);
        String status = info.getStatus();
        value.put(StringLookup.lookup(""), status);
        String path = info.getPath();
        value.put(StringLookup.lookup(""), path);
        value.put(COLUMN_PKG, info.getPackageName());

        return value;
    }

    /**
     * Upserts by URL: the query inside the transaction checks for an existing row, then either
     * updates it in place or writes a full new row. Returns false for null info or any exception,
     * true otherwise.
     */
    public boolean insert(DownloadInfo info) {
        if (null == info)
            return false;
        synchronized (LOCK) {
            try {
                if (!db.isOpen()) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();

                String where = StringLookup.lookup("");
                String[] whereArgs = new String[]{info.getUrl()};
                Cursor cursor = db.query(StringLookup.lookup(""), COLUMNS, where, whereArgs,
                        null, null, null);
                // Existing row: only non-empty fields are written. For example, with a stored path
                // "/a" and an info whose path is empty but whose status is set, only the status is
                // written and "/a" stays.
                if (cursor.getCount() > 0) {
                    ContentValues value = new ContentValues();
                    if (!TextUtils.isEmpty(info.getStatus())) {
                        value.put(StringLookup.lookup(""), info.getStatus());
                    }
                    if (!TextUtils.isEmpty(info.getSize()) && !"".equals(info.getSize())) {
                        value.put(StringLookup.lookup(""), info.getSize());
                    }

                    if (!TextUtils.isEmpty(info.getType())) {
                        value.put(StringLookup.lookup(""), info.getType());
                    }

                    if (!TextUtils.isEmpty(info.getPackageName())) {
                        value.put(COLUMN_PKG, info.getPackageName());
                    }

                    if (!TextUtils.isEmpty(info.getPath())) {
                        value.put(StringLookup.lookup(""), info.getPath());
                    }

                    db.update(StringLookup.lookup(""), value, StringLookup.lookup(""), new String[]{info.getUrl()});
                } else {
                    // No matching row: putData supplies every field, and replace removes any row
                    // that clashes with the new one on a unique constraint before inserting it.
                    ContentValues values = putData(info);
                    db.replace(StringLookup.lookup(""), null, values);
                }
                cursor.close();

                // Marking success is what lets endTransaction commit. The catch path skips this,
                // so an exception rolls back the whole step.
                db.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
                return false;
            } finally {
                // Runs on every exit, including after the returns above. The database is closed
                // after each call, which is why every method reopens it first.
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Reads every row into new DownloadInfo objects. An exception stops the loop, prints its trace
     * and returns whatever rows were added so far.
     */
    public List<DownloadInfo> query() {
        synchronized (LOCK) {
            List<DownloadInfo> list = new ArrayList<>();
            try {
                if (!db.isOpen()) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                Cursor cursor = db.query(StringLookup.lookup(""), COLUMNS, null, null, null, null,
                        null);
                // On an empty table moveToFirst fails and isAfterLast is already true, so the loop
                // is skipped and an empty list is returned.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    DownloadInfo item = new DownloadInfo();
                    item.setUrl(cursor.getString(cursor.getColumnIndex(COLUMN_URL)));
                    item.setType(cursor.getString(cursor.getColumnIndex(StringLookup.lookup(""))));
                    item.setSize(cursor.getString(cursor.getColumnIndex(StringLookup.lookup(""))));
                    item.setName(cursor.getString(cursor.getColumnIndex(StringLookup.lookup(""))));
                    item.setStatus(cursor.getString(cursor.getColumnIndex(StringLookup.lookup(""))));
                    item.setPath(cursor.getString(cursor.getColumnIndex(StringLookup.lookup(""))));
                    item.setPackageName(cursor.getString(cursor.getColumnIndex(COLUMN_PKG)));
                    // Rows are returned in reverse cursor order
                    list.add(0, item);
                    cursor.moveToNext();
                }
                cursor.close();
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
            return list;
        }
    }

    /**
     * Deletes the rows matched by the looked-up selection, with the URL as its only argument.
     * Errors are ignored, so callers get no sign of failure.
     */
    public void clear(String url) {
        synchronized (LOCK) {
            try {
                if (!db.isOpen()) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                String where = StringLookup.lookup("");
                String[] whereArgs = new String[]{url};
                db.delete(StringLookup.lookup(""), where, whereArgs);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // DO NOTHING
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * A null selection deletes every row of the table.
     */
    public void clear() {
        synchronized (LOCK) {
            try {
                if (!db.isOpen()) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                db.delete(StringLookup.lookup(""), null, null);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // DO NOTHING
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Unlike insert, this never creates a row: if no row has this URL, nothing changes and it
     * still returns true. A null info throws on the first getter, and the catch turns that into
     * false.
     */
    public boolean update(String url, DownloadInfo info) {
        synchronized (LOCK) {
            try {
                if (!db.isOpen()) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values = new ContentValues();
                // Each field is written only when non-empty, so blanks in info leave stored values
                // alone. For example, an info with only size "10" set changes just the size.
                if (!TextUtils.isEmpty(info.getStatus())) {
                    values.put(StringLookup.lookup(""), info.getStatus());
                }
                if (!TextUtils.isEmpty(info.getSize()) && !"".equals(info.getSize())) {
                    values.put(StringLookup.lookup(""), info.getSize());
                }
                if (!TextUtils.isEmpty(info.getType())) {
                    values.put(StringLookup.lookup(""), info.getType());
                }
                if (!TextUtils.isEmpty(info.getPackageName())) {
                    values.put(COLUMN_PKG, info.getPackageName());
                }
                if (!TextUtils.isEmpty(info.getPath())) {
                    values.put(StringLookup.lookup(""), info.getPath());
                }
                db.update(StringLookup.lookup(""), values, StringLookup.lookup(""), new String[]{url});
                db.setTransactionSuccessful();
                return true;
            } catch (Exception e) {
                return false;
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Status is checked only for null, so an empty string does overwrite the stored status,
     * whereas update treats empty as unchanged.
     */
    public void updateStatus(String url, String status) {
        synchronized (LOCK) {
            try {
                if (!db.isOpen()) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values = new ContentValues();
                if (null != status) {
                    values.put(StringLookup.lookup(""), status);
                }

                // With a null status the values are empty, which SQLiteDatabase.update rejects
                // with an exception. The catch swallows it, so nothing changes.
                db.update(StringLookup.lookup(""), values, StringLookup.lookup(""), new String[]{url});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // DO NOTHING
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Status follows the same null-only rule as updateStatus, while size is skipped when null or
     * empty. If both are skipped, the update throws inside the try and nothing changes.
     */
    public void updateSize(String url, String status, String size) {
        synchronized (LOCK) {
            try {
                if (!db.isOpen()) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values = new ContentValues();
                if (null != status) {
                    values.put(StringLookup.lookup(""), status);
                }
                if (!TextUtils.isEmpty(size)) {
                    values.put(StringLookup.lookup(""), size);
                }

                db.update(StringLookup.lookup(""), values, StringLookup.lookup(""), new String[]{url});
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // DO NOTHING
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

}
