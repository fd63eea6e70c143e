/*
 * SQLite open helper whose schema is built by two looked-up statements run in order. On upgrade it
 * runs one more looked-up statement and then repeats creation. The shorter constructors fall
 * through to the four-argument one with version 10 and no cursor factory.
 */
package app.db;

import strings.StringLookup;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 10;

	public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	public DbHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	public DbHelper(Context context, String name) {
		this(context, name, DATABASE_VERSION);
	}

	public DbHelper(Context context) {
		this(context, "");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// also called from onUpgrade
		String secondStatement = StringLookup.lookup("");
		String firstStatement = StringLookup.lookup("");
		// Errors are only printed, so if the second statement fails, the first stays applied.
		try {
			db.execSQL(firstStatement);
			db.execSQL(secondStatement);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL(StringLookup.lookup(""));
		onCreate(db);
	}

}
