/*
 * An ImageView with an extra public int id field that starts at 0.
 */
package myapps.frajatv.com;

import android.content.Context;
import android.widget.ImageView;

public class ImageViewID extends ImageView{

	public ImageViewID(Context context) {
		super(context);
	}

	public int id=0;

}
