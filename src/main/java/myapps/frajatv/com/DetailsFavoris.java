/*
 * Shows the article held in FrajaTVActivity.static_article: its title, its HTML details in a
 * scrollable view, its extract, and an image fetched over HTTP. onCreate fills the texts and opens
 * a progress dialog. onStart starts a worker thread that calls LoadImage, which reads through
 * OpenHttpConnection, then posts to handler, which puts the bitmap in the pic view and dismisses
 * the dialog. The bm field is shared between that thread and the handler, so the message is sent
 * only after bm is assigned. The delete button removes the article from the Database by id and
 * closes the screen.
 */
package myapps.frajatv.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DetailsFavoris extends Activity {

	/**
	 * Detail text view; onCreate makes it scroll its own content.
	 */
	TextView textview;
	InputStream is;
	/**
	 * Written by the image thread in onStart and read by handler, which only runs after the
	 * message that follows the assignment.
	 */
	Bitmap bm;
	/**
	 * Replaced in onCreate. It is dismissed by handler once the image is set, or by the worker's
	 * catch block when loading throws.
	 */
	public ProgressDialog m_ProgressDialog = null;

	/**
	 * Built while the activity is constructed on the main thread, so handleMessage runs there and
	 * may touch views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.i("Handler load", "handler update load bitmap");

			ImageView t = findViewById(R.id.pic);
			// When LoadImage returned null, this clears the image, and the dialog is still
			// dismissed.
			t.setImageBitmap(bm);
			t.invalidate();
			m_ProgressDialog.dismiss();

			ImageView img = findViewById(R.id.pic);

			img.setImageBitmap(bm);

		}
	};
	/**
	 * Its run only sends an empty message, which handler treats like any other and so redraws with
	 * the current bm.
	 */
	Thread Loadimage = new Thread() {
		@Override
		public void run() {

			handler.sendEmptyMessage(0);
		}
	};

	/**
	 * Builds a spinner dialog with no title bar and a transparent window background, then shows
	 * it.
	 */
	private void showProgressDialog() {
		m_ProgressDialog = new ProgressDialog(DetailsFavoris.this,
				R.layout.customdialog);
		// Window features must be requested before show(), which comes last.
		m_ProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_ProgressDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		m_ProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		m_ProgressDialog.setMessage("تحميل ...");
		m_ProgressDialog.setTitle("شهيوات");

		m_ProgressDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.detailfavoris);

		textview = findViewById(R.id.Text1);

		TextView titre = findViewById(R.id.titre);

		// static_article must be set before this activity starts; Favoris sets it when a row is
		// tapped.
		titre.setText(FrajaTVActivity.static_article.titre);

		// The details are wrapped in a font tag so that Html.fromHtml colours them as styled text.
		String t = "<font color=#72246a size=4>"
				+ FrajaTVActivity.static_article.details +

				" ";

		textview.setText(Html.fromHtml(t));
		textview.setMovementMethod(new ScrollingMovementMethod());
		TextView detail = findViewById(R.id.prepa);

		// The extract is parsed as HTML as well, so tags in it become formatting.
		detail.setText(Html.fromHtml(FrajaTVActivity.static_article.extrait));

		// The two true arguments make the dialog indeterminate and cancelable, so back can close
		// it before the image arrives.
		m_ProgressDialog = ProgressDialog.show(DetailsFavoris.this, " مجلتي",
				"    تحميل ...   ", true, true);
		m_ProgressDialog.setCancelable(true);

		/** defining the button click event listener */
		Button play = findViewById(R.id.share);
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The shared text is a fixed store link only; no article content is sent, and
				// createChooser lets the user pick the app.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent
						.putExtra(Intent.EXTRA_TEXT,
								"https://play.google.com/store/apps/details?id=myapps.majalati.com");

				sendIntent.setType("text/plain");
				startActivity(Intent
						.createChooser(sendIntent, "Share..."));
			}
		});

		Button playdf = findViewById(R.id.favorisd);
		// Deletes the shown article from favourites; an IOException is only printed.
		playdf.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					del_favoris();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Started on every onStart, so coming back to this screen downloads the image again.
		new Thread(new Runnable() {
			// load the image in the background

			public void run() {
				try {

					Log.i("run load", "run threa load bitmap");

					BitmapFactory.Options bmOptions = new BitmapFactory.Options();
					// A sample size of 1 decodes the image at full resolution.
					bmOptions.inSampleSize = 1;

					bm = LoadImage(
							FrajaTVActivity.static_article.image,
							bmOptions);

					// Sent only after bm is assigned, so handler shows the new bitmap.
					handler.sendMessage(handler.obtainMessage());

				} catch (Exception e) {
					// Any exception, such as a null static_article, ends the load with the dialog
					// closed and no image.
					m_ProgressDialog.dismiss();
					Log.i("Exception run load",
							"Exception run threa load bitmap");

				}
			}
		}).start();

	}

	/**
	 * Returns null if an IOException occurs, if the server answers other than 200 or if decoding
	 * yields no bitmap.
	 */
	static Bitmap LoadImage(String URL, BitmapFactory.Options options) {

		Log.i("Bitma load", "image load bitmap");
		Bitmap bitmap = null;
		InputStream in = null;
		try {
			in = OpenHttpConnection(URL);
			bitmap = BitmapFactory.decodeStream(in, null, options);
			if (in != null)
				in.close();
		} catch (IOException e1) {
		}
		return bitmap;
	}

	/**
	 * Opens a GET connection and returns the body stream only for status 200; any other status, or
	 * an exception inside the try (including the cast failing for a non-HTTP URL), gives null.
	 * Errors from new URL and openConnection propagate, and LoadImage swallows them.
	 */
	private static InputStream OpenHttpConnection(String urlString) throws IOException {
		InputStream in = null;
		// Stays -1 until a status code has been read.
		int response = -1;
		URL url = new URL(urlString);
		URLConnection conn = url.openConnection();

		try {
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setRequestMethod("GET");
			httpConn.connect();
			response = httpConn.getResponseCode();
			if (response == HttpURLConnection.HTTP_OK) {
				in = httpConn.getInputStream();
			}
		} catch (Exception ex) {
		}
		return in;
	}

	/**
	 * Saves static_article as a favourite through Database.addChehiwa, then confirms with a long
	 * toast.
	 */
	public void add_favoris() throws IOException {

		Database dbhandler = new Database(this.getApplicationContext());

		// Called only for its side effect; the returned value is discarded.
		dbhandler.getWritableDatabase();

		Log.i("idno,productname,productprice",
				FrajaTVActivity.static_article.id + " - "
						+ FrajaTVActivity.static_article.titre);
		dbhandler.addChehiwa(FrajaTVActivity.static_article);
		Toast.makeText(DetailsFavoris.this, "أضيف إلى المفضلة", Toast.LENGTH_LONG)
				.show();

	}

	public void del_favoris() throws IOException {

		Database dbhandler = new Database(this.getApplicationContext());

		dbhandler.getWritableDatabase();

		Log.i("idno,productname,Deleted", " Deleted "
				+ FrajaTVActivity.static_article.id + " - "
				+ FrajaTVActivity.static_article.titre);

		// Rows are matched by the article id, not by title.
		dbhandler.removeChehiwa(FrajaTVActivity.static_article.id);

		Toast.makeText(DetailsFavoris.this, "", Toast.LENGTH_LONG).show();

		// Returns to Favoris, whose onStart reloads the list from the database, so the deleted
		// article is gone from it.
		finish();

	}

	/**
	 * Checks Wi-Fi first, then mobile data, and returns true with a toast naming the first one
	 * available; if neither is available it toasts "No Network" and returns false. isAvailable
	 * reports availability, not an active connection.
	 */
	public Boolean checkNetworkStatus() {
		ConnectivityManager cn = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nf_wifi = cn
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo nf_3g = cn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if (nf_wifi.isAvailable()) {
			Toast.makeText(DetailsFavoris.this, "Wifi", Toast.LENGTH_LONG)
					.show();

			return true;
		} else if (nf_3g.isAvailable()) {
			Toast.makeText(DetailsFavoris.this, "Mobile 3G ",
					Toast.LENGTH_LONG).show();
			return true;
		} else {
			Toast.makeText(DetailsFavoris.this, "No Network ",
					Toast.LENGTH_LONG).show();
			return false;

		}
	}

}
