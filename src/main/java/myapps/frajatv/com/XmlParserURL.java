package myapps.frajatv.com;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The XmlParser that first fetches the feed from an address over HTTP. A feed that can't be
 * fetched or read leaves mon_article empty.
 */
public class XmlParserURL extends XmlParser {

	public XmlParserURL() {
	}

	public XmlParserURL(String address) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
			InputStream in = conn.getInputStream();
			try {
				parse(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			mon_article.removeAllElements();
		}
	}

}
