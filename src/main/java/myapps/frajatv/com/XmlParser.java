package myapps.frajatv.com;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Reads a channel's Atom video feed: one Article per entry, in feed order.
 */
public class XmlParser {

	public Vector<Article> mon_article = new Vector<Article>();

	protected void parse(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		// Names keep their prefix, as in yt:videoId.
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		parser.setInput(in, null);
		Article article = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG)
				continue;
			String name = parser.getName();
			if (name.equals("entry")) {
				article = new Article();
				mon_article.add(article);
			} else if (article == null) {
				// The feed's own title and links come before the first entry.
			} else if (name.equals("yt:videoId")) {
				article.id = parser.nextText();
			} else if (name.equals("title")) {
				article.titre = parser.nextText();
			} else if (name.equals("media:description")) {
				article.details = parser.nextText();
			} else if (name.equals("link")) {
				article.extrait = parser.getAttributeValue(null, "href");
			} else if (name.equals("media:thumbnail")) {
				article.image = parser.getAttributeValue(null, "url");
			}
		}
	}

	public Vector<Article> getArray() {
		return new Vector<Article>(mon_article);
	}

}
