/*
 * Opens the app's score database through SQLiteOpenHelper, which calls onCreate to make the one
 * table the first time the file is opened; callers get a writable handle from open().
 */
package com.solletor.bighero6;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The score database: one table of names and scores, made on the first open.
 */
public class ScoreDBAdapter extends SQLiteOpenHelper {
	private static final String DB_NAME = "score.db";

	public ScoreDBAdapter(Context context)
	{
		super(context, DB_NAME, null, 1);
	}

	public SQLiteDatabase open()
	{
		// On the first call, this creates the database file and runs onCreate.
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE score (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, score INTEGER NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
