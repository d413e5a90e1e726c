/*
 * The feed is fetched on a plain thread, and the list is filled only from the handler, so views
 * are touched on the main thread alone. A failed fetch still reaches the handler and leaves an
 * empty list.
 */
package myapps.frajatv.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

/**
 * Videos of the channel tapped in HomeTV (HomeTV.categ), read from its feed into
 * FrajaTVActivity.resxml. A tap opens the video, a long press saves it in the favourites.
 */
public class Starthome extends Activity {

	/** Feed address; the channel id is appended. */
	public static String feed = "https://www.youtube.com/feeds/videos.xml?channel_id=";

	ListView list;
	public ProgressDialog m_ProgressDialog = null;

	/**
	 * Runs on the main thread after the worker has replaced resxml, so getArray returns a copy of
	 * the entries just parsed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			list.setAdapter(new LazyAdapter(Starthome.this,
					FrajaTVActivity.resxml.getArray()));
			// Dismissed even when the feed gave no entries, since XmlParserURL catches its own
			// errors and the worker still sends the message.
			m_ProgressDialog.dismiss();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.favoris);
		list = findViewById(R.id.list);

		m_ProgressDialog = ProgressDialog.show(Starthome.this, "",
				"تحميل ...", true, true);
		// The channel id is read once here, so a later tap in HomeTV does not change the address
		// this screen fetches.
		final String address = feed + HomeTV.categ;
		new Thread() {
			@Override
			public void run() {
				FrajaTVActivity.resxml = new XmlParserURL(address);
				handler.sendEmptyMessage(0);
			}
		}.start();

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Stored in the shared static_article before its extrait, the video link, is
				// opened by whatever app handles it.
				FrajaTVActivity.static_article = (Article) parent.getItemAtPosition(position);
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(FrajaTVActivity.static_article.extrait)));
			}
		});

		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				new Database(getApplicationContext())
						.addChehiwa((Article) parent.getItemAtPosition(position));
				Toast.makeText(Starthome.this, "أضيف إلى المفضلة", Toast.LENGTH_LONG).show();
				return true;
			}
		});
	}

}
