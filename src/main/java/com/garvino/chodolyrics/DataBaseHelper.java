/*
 * Stores saved songs in a local SQLite table named Songs and reads them back as CSong objects.
 * Callers create a helper, call insert, select, Check or delete, then close it. Check inserts only
 * when no row with the song's id exists, so saving the same song twice keeps one copy.
 */
package com.garvino.chodolyrics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

	public final static String DB_NAME = "Garvino_Lyrics.db";
	public static final int VERSION = 1;

	/**
	 * The name and version arguments are ignored; every instance opens DB_NAME at VERSION.
	 */
	public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, DB_NAME, factory, VERSION);
	}

	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not EXISTS Songs (id int,title TEXT,content Text,lang TEXT,band TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Without the drop, the create statement's if not exists would keep the old table;
		// dropping first means every saved song is lost on upgrade.
		db.execSQL("drop table if EXISTS Songs ");

		onCreate(db);
	}

	public void insert(CSong Cs) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues Contval = new ContentValues();
		Contval.put("id", Cs.id);
		Contval.put("title", Cs.title);
		Contval.put("content", Cs.content);
		Contval.put("lang", Cs.lang);
		Contval.put("band", Cs.band);
		db.insert("Songs", null, Contval);
		Log.w("Database", "DataBaseHelper " + Cs.title);

	}

	public ArrayList select() {
		ArrayList<CSong> CSong_List = new ArrayList<>();
		SQLiteDatabase db = this.getWritableDatabase();
		// SQLite table names are case-insensitive, so songs matches the Songs table made in
		// onCreate.
		Cursor cur = db.rawQuery("select * from songs", null);
		cur.moveToFirst();
		// On an empty result moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list is returned.
		while (cur.isAfterLast() == false) {
			CSong_List.add(new CSong(cur.getString(cur.getColumnIndex("id")),
					cur.getString(cur.getColumnIndex("title")), cur
							.getString(cur.getColumnIndex("content")), cur
							.getString(cur.getColumnIndex("lang")), cur
							.getString(cur.getColumnIndex("band"))));
			Log.w("Database", "OnePlus");
			cur.moveToNext();
		}
		cur.close();

		return CSong_List;

	}

	public void Check(CSong sg) {

		ArrayList<CSong> CSong_List = new ArrayList<>();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cur = db.rawQuery("select * from songs where id = ?",
				new String[] { String.valueOf(sg.id) });
		cur.moveToFirst();
		while (cur.isAfterLast() == false) {
			CSong_List.add(new CSong(cur.getString(cur.getColumnIndex("id")),
					cur.getString(cur.getColumnIndex("title")), cur
							.getString(cur.getColumnIndex("content")), cur
							.getString(cur.getColumnIndex("lang")), cur
							.getString(cur.getColumnIndex("band"))));

			cur.moveToNext();
		}
		cur.close();
		// An empty list means no stored row has this id, so the song is inserted; otherwise
		// nothing changes.
		if (CSong_List.isEmpty()) {
			Log.w("Database", "Empty");
			insert(sg);
		} else {
			Log.w("Database", "Not Empty");
		}

	}

	void delete(String id_song) {

		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("songs", "id = ?", new String[] { String.valueOf(id_song) });
	}
}
