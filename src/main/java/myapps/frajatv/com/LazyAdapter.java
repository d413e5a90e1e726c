/*
 * Builds list rows for articles, each a fixed-size picture beside the title, and fetches missing
 * pictures on a pool of three worker threads. Fetched pictures go into a cache shared by every
 * adapter and keyed by address. They reach a row on the main thread only if that row still shows
 * the position that asked for them.
 */
package myapps.frajatv.com;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Rows of articles: the title and the picture, which loads in the background.
 */
public class LazyAdapter extends BaseAdapter {

	/** Pictures by address, kept once loaded. */
	private static final Map<String, Bitmap> images = Collections
			.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Shared by all adapters, so at most three pictures load at once across the app.
	 */
	private static final ExecutorService loader = Executors.newFixedThreadPool(3);

	private final Activity activity;
	private final List<Article> data;

	public LazyAdapter(Activity activity, List<Article> data) {
		this.activity = activity;
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. It must be one this method built, since children 0
		// and 1 are cast to the picture and the title.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(activity);
			row.addView(new ImageViewID(activity), new LinearLayout.LayoutParams(160, 90));
			row.addView(new TextView(activity));
		}
		ImageViewID image = (ImageViewID) row.getChildAt(0);
		Article article = data.get(position);
		((TextView) row.getChildAt(1)).setText(article.titre);
		// The row now shows this position: a picture for an earlier one is no longer set.
		image.id = position;
		Bitmap bitmap = images.get(article.image);
		image.setImageBitmap(bitmap);
		if (bitmap == null && article.image != null)
			load(image, position, article.image);
		return row;
	}

	private void load(final ImageViewID image, final int position, final String address) {
		loader.execute(new Runnable() {
			public void run() {
				try {
					final Bitmap bitmap = DetailsFavoris.LoadImage(address,
							new BitmapFactory.Options());
					if (bitmap == null)
						return;
					images.put(address, bitmap);
					activity.runOnUiThread(new Runnable() {
						public void run() {
							// Checked on the main thread because the row may have been recycled
							// while the picture loaded. For example, if a row asked for position 3
							// and was then reused for 12, it keeps 12's picture, though 3's still
							// enters the cache.
							if (image.id == position)
								image.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
				}
			}
		});
	}

}
