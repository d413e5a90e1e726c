/*
 * Lists the favourite articles stored in Database. onCreate copies the shared
 * FrajaTVActivity.resxml.mon_article list into echehiwa; onStart replaces the shared list's
 * contents with the database rows and posts to handler, which dismisses the dialog and binds a
 * LazyAdapter. Tapping a row stores that article in static_article and opens DetailsFavoris.
 * onBackPressed puts the saved copy back into the shared list before finishing, so the screen
 * underneath gets its own articles again.
 */
package myapps.frajatv.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Vector;

public class Favoris extends Activity {

	public ListView maListViewPerso;
	public int _indeximage = 0;
	ListView list;
	LazyAdapter adapter;
	ImageView imgView;

	/**
	 * Copy of the shared list taken in onCreate and read back only in onBackPressed.
	 */
	public Vector<Article> echehiwa = new Vector<Article>();
	public ProgressDialog m_ProgressDialog = null;

	@Override
	public void onBackPressed() {

		// Empties the shared list and refills it in the saved order before leaving.
		FrajaTVActivity.resxml.mon_article.removeAllElements();
		for (int i = 0; i < echehiwa.size(); i++)

			FrajaTVActivity.resxml.mon_article.add(echehiwa.get(i));
		finish();

	}

	/**
	 * Handled on the main thread after onStart has refilled the shared list.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.i("Handler load", "handler update load xml");
			m_ProgressDialog.dismiss();

			maListViewPerso = findViewById(R.id.list);

			adapter = new LazyAdapter(Favoris.this,
					FrajaTVActivity.resxml.getArray());
			maListViewPerso.setAdapter(adapter);
			maListViewPerso.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					maListViewPerso.getItemAtPosition(position);
					AlertDialog.Builder adb = new AlertDialog.Builder(
							Favoris.this);
					adb.setTitle("Sélection Item");

					// The row position indexes mon_article directly, so the adapter's rows must
					// follow the same order as mon_article.
					FrajaTVActivity.static_article = FrajaTVActivity.resxml.mon_article
							.get(position);
					Intent myIntent = new Intent(Favoris.this, DetailsFavoris.class);
					startActivity(myIntent);

					adb.setPositiveButton("Ok", null);
				}

			});

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.favoris);
		// Saved once, so that coming back from DetailsFavoris does not save the favourites too.
		for (int i = 0; i < FrajaTVActivity.resxml.mon_article.size(); i++)
			echehiwa.add(FrajaTVActivity.resxml.mon_article.get(i));
		
	}

	/**
	 * The shared list, copied into echehiwa in onCreate, is cleared and refilled from the database.
	 */
	protected void onStart() {
		super.onStart();

		try {
			m_ProgressDialog = ProgressDialog.show(Favoris.this,
					"شهيوات", "تحميل ...          ", true, true);
			m_ProgressDialog.setCancelable(true);

			Database dbhandler = new Database(this.getApplicationContext());
			dbhandler.getWritableDatabase();
			// Cleared before the database read, so rows from the previous screen are not mixed
			// with favourites.
			FrajaTVActivity.resxml.mon_article.removeAllElements();

			dbhandler.getChehiwate();
			// getChehiwate fills dbhandler.chehiwa, which is then copied into the shared list one
			// by one.
			for (int i = 0; i < dbhandler.chehiwa.size(); i++) {
				FrajaTVActivity.resxml.mon_article.add(dbhandler.chehiwa.get(i));
			}
		// If anything above throws, the exception is swallowed and this message is never sent, so
		// the list is not rebuilt.
		handler.sendMessage(handler.obtainMessage());

		} catch (Exception e) {
		}

	}

}
