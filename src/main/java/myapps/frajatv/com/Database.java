/*
 * Keeps saved favourites in an SQLite table keyed by video id. addChehiwa writes or overwrites a
 * row and removeChehiwa deletes one by id. getChehiwate reloads every row into the public chehiwa
 * vector, which callers read after that call.
 */
package myapps.frajatv.com;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

/**
 * The saved favourites, one row per video id.
 */
public class Database extends SQLiteOpenHelper {

	/**
	 * Holds only what the last getChehiwate read. Adding or removing rows does not change it until
	 * getChehiwate runs again.
	 */
	public Vector<Article> chehiwa = new Vector<Article>();

	public Database(Context context) {
		// The file favoris.db at version 1. onCreate runs only when the database is first created.
		super(context, "favoris.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The primary key on id is what lets CONFLICT_REPLACE in addChehiwa keep one row per
		// video.
		db.execSQL("CREATE TABLE chehiwa (id TEXT PRIMARY KEY, titre TEXT, details TEXT, extrait TEXT, image TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Saving an id that is already there replaces its row.
	 */
	public void addChehiwa(Article article) {
		ContentValues values = new ContentValues();
		values.put("id", article.id);
		values.put("titre", article.titre);
		values.put("details", article.details);
		values.put("extrait", article.extrait);
		values.put("image", article.image);
		getWritableDatabase().insertWithOnConflict("chehiwa", null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void removeChehiwa(String id) {
		getWritableDatabase().delete("chehiwa", "id = ?", new String[] { id });
	}

	/**
	 * Fills chehiwa with every saved article.
	 */
	public void getChehiwate() {
		chehiwa.removeAllElements();
		Cursor cursor = getReadableDatabase().query("chehiwa",
				new String[] { "id", "titre", "details", "extrait", "image" },
				null, null, null, null, null);
		while (cursor.moveToNext()) {
			Article article = new Article();
			article.id = cursor.getString(0);
			article.titre = cursor.getString(1);
			article.details = cursor.getString(2);
			article.extrait = cursor.getString(3);
			article.image = cursor.getString(4);
			chehiwa.add(article);
		}
		cursor.close();
	}

}
