package myapps.frajatv.com;

/**
 * One video of a channel's feed, and one saved favourite.
 */
public class Article {

	public String id;
	public String titre;
	public String details;
	public String extrait;
	public String image;

}
