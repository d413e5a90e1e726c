/*
 * Home screen that builds a fixed list of channel rows, each a map of title, channel id and
 * drawable, and shows them through a SimpleAdapter. It also wires a share button and a favourites
 * button, loads a banner ad, and loads an interstitial that FrajaTVActivity.ads_showed allows once
 * per process. playEvent maps four button ids to the numbers 1 to 4 and passes the number to
 * TVActivity.
 */
package myapps.frajatv.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Home list. A tap stores the row's position and channel id in static fields, which outlive
 * this activity, and then opens Starthome.
 */
public class HomeTV extends Activity {
    /**
     * Intent extra key that playEvent uses to pass the chosen number as an int.
     */
    public static final String TV_SELECTED = "TV_SELECTED";
    /**
     * Zero-based position of the last tapped row; it stays 1 until the first tap. Tapping the
     * third row sets it to 2.
     */
    public static int cat = 1;
    /**
     * Channel id of the last tapped row. It is empty until the first tap.
     */
    public static String categ = "";
    Thread myconnexion = new Thread() {
        @Override
        public void run() {


        }
    };
    /**
     * Assigned in onAdLoaded, and set to null when loading fails or after an ad has been shown.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Row maps in display order; a list position is used directly as an index into it.
     */
    private ArrayList<HashMap<String, Object>> myBooks;
    /**
     * Keys for each row map. SimpleAdapter binds them in this order to text1, text2 and img.
     * CHANNELKEY carries the YouTube channel id.
     */
    private static final String IMGKEY = "iconfromraw";
    private static final String TITLEKEY = "title";
    private static final String CHANNELKEY = "channel";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.homtv);


        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent
                        .putExtra(Intent.EXTRA_TEXT,
                                "https://play.google.com/store/apps/details?id=myapps.frajatv.com");

                sendIntent.setType("text/plain");
                startActivity(Intent
                        .createChooser(sendIntent, "Share..."));
            }
        });

        findViewById(R.id.favorite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeTV.this, Favoris.class));
            }
        });

        //Load ad
        AdView adView = findViewById(R.id.adView);
        // One request serves both the banner and the interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // load interstitial ad
        InterstitialAd.load(this, getString(R.string.inter_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        // Shows the ad only if none was shown earlier in this process, then sets
                        // the flag so a new HomeTV does not show it again.
                        if(!FrajaTVActivity.ads_showed) {
                            mInterstitialAd.show(HomeTV.this);
                            FrajaTVActivity.ads_showed = true;
                        }
                        Log.i("_ADS"," ADS onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("_ADS","_ADS "+loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

        // Runs right after the load has started, so the callbacks are attached only if an ad is
        // already held at this point.
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // A shown interstitial is not reused, so the reference is dropped.
                    mInterstitialAd = null;
                    FrajaTVActivity.ads_showed = true;
                    // Called when fullscreen content is shown.
                    Log.d("TAG", "The ad was shown.");
                }
            });
        }


        ListView listView = findViewById(R.id.list);

        // A new list is built on each onCreate, so rows never pile up.
        myBooks = new ArrayList<HashMap<String, Object>>();

        // fillListe appends each row in call order; these two become positions 0 and 1.
        fillListe("Zouhair Zair ","UCjaOAfdYTLLYo3mPQbTZuQQ",R.drawable.zair);
        fillListe("Boughatate","UC4UhUjIGNmv2bNIZP1PSudw",R.drawable.boug);

        // Built by hand with the same three keys as fillListe, except that the title is not padded
        // with a space.
        HashMap<String, Object> item4 = new HashMap<String, Object>();
        item4.put(TITLEKEY, "AAbdillah EL OUFIR ");
        item4.put(CHANNELKEY, "UCKc-K5SKCq75_hV-I3GImJA");
        item4.put(IMGKEY, R.drawable.oufir);
        myBooks.add(item4);

        HashMap<String, Object> item5 = new HashMap<String, Object>();
        item5.put(TITLEKEY, "Simo Sedraty  ");
        item5.put(CHANNELKEY, "UCWkmLEuhRrDGPzRFvEBC7dw");
        item5.put(IMGKEY, R.drawable.simo);
        myBooks.add(item5);

        HashMap<String, Object> item6 = new HashMap<String, Object>();
        item6.put(TITLEKEY, "Khalid Lidlissi & Dala  ");
        item6.put(CHANNELKEY, "UCeuMT3QEwuCdRE8Tg58RCqg");
        item6.put(IMGKEY, R.drawable.dala);
        myBooks.add(item6);

        HashMap<String, Object> item7 = new HashMap<String, Object>();
        item7.put(TITLEKEY, "2M TV ");
        item7.put(CHANNELKEY, "UClozwh5URilIQpDFeXch8qw");
        item7.put(IMGKEY, R.drawable.mm);
        myBooks.add(item7);

        HashMap<String, Object> item8 = new HashMap<String, Object>();
        item8.put(TITLEKEY, "Black Moussiba | بلاك موصيبة");
        item8.put(CHANNELKEY, "UCGhuGD-LE45GLqSMaxN3Hsw");
        item8.put(IMGKEY, R.drawable.cherif);
        myBooks.add(item8);

        HashMap<String, Object> item9 = new HashMap<String, Object>();
        item9.put(TITLEKEY, " Amine Raghib | أمين رغيب");
        item9.put(CHANNELKEY, "UCO58fldVogtwlz7c2PTeWrg");
        item9.put(IMGKEY, R.drawable.mohtarif);
        myBooks.add(item9);


        HashMap<String, Object> item10 = new HashMap<String, Object>();
        item10.put(TITLEKEY, "YASSINE JARRAM");
        item10.put(CHANNELKEY, "UCwsg4c6hQXkp88wZw02KEBg");
        item10.put(IMGKEY, R.drawable.yassin);
        myBooks.add(item10);


        HashMap<String, Object> item11 = new HashMap<String, Object>();
        item11.put(TITLEKEY, "TV REDONE");
        item11.put(CHANNELKEY, "UCb6kdWKJhoXXMGuiyk7uykA");
        item11.put(IMGKEY, R.drawable.redone);
        myBooks.add(item11);

        HashMap<String, Object> item12 = new HashMap<String, Object>();
        item12.put(TITLEKEY, " Nassib Mohammed | حلقات بوزبال ");
        item12.put(CHANNELKEY, "UCC_3u0_EYHA09YVma4yDNkg");
        item12.put(IMGKEY, R.drawable.bozy);
        myBooks.add(item12);

        HashMap<String, Object> item13 = new HashMap<String, Object>();
        item13.put(TITLEKEY, "Rachid Allali");
        item13.put(CHANNELKEY, "UCIVQB2LFPc4iM1djGivOsmQ");
        item13.put(IMGKEY, R.drawable.rachid);
        myBooks.add(item13);

        HashMap<String, Object> item14 = new HashMap<String, Object>();
        item14.put(TITLEKEY, "Chekhsar ilyass");
        item14.put(CHANNELKEY, "UCzNqEg7Fj2dY6lAurq0jzag");
        item14.put(IMGKEY, R.drawable.sarr);
        myBooks.add(item14);

        HashMap<String, Object> item15 = new HashMap<String, Object>();
        item15.put(TITLEKEY, "Oussama Tabriki");
        item15.put(CHANNELKEY, "UCjsNXwXjkfR5QMKZjk2SeqQ");
        item15.put(IMGKEY, R.drawable.what);
        myBooks.add(item15);

        HashMap<String, Object> item16 = new HashMap<String, Object>();
        item16.put(TITLEKEY, "Mol lKaskita | مول الكاسكيطة  ");
        item16.put(CHANNELKEY, "UCahQWE7QzNHJvWxXZt4Ewsw");
        item16.put(IMGKEY, R.drawable.molcascita);
        myBooks.add(item16);

        HashMap<String, Object> item18 = new HashMap<String, Object>();
        item18.put(TITLEKEY, "Comedia | كوميديا  ");
        item18.put(CHANNELKEY, "UC8TPaEz8PRMEhH-Pda4hUUw");
        item18.put(IMGKEY, R.drawable.comedia);
        myBooks.add(item18);

        HashMap<String, Object> item19 = new HashMap<String, Object>();
        item19.put(TITLEKEY, "Maestro Ziikos | Remix 36");
        item19.put(CHANNELKEY, "UCNfI8gP0OByAWRAG96CzOJQ");
        item19.put(IMGKEY, R.drawable.remix36);
        myBooks.add(item19);

        HashMap<String, Object> item20 = new HashMap<String, Object>();
        item20.put(TITLEKEY, "ZiZoPodcast  ");
        item20.put(CHANNELKEY, "UCDLrkuBEnC0vAG0nIpivZdg");
        item20.put(IMGKEY, R.drawable.zizo);
        myBooks.add(item20);

        HashMap<String, Object> item21 = new HashMap<String, Object>();
        item21.put(TITLEKEY, "Souhail Echaddini  ");
        item21.put(CHANNELKEY, "UCUB3GW9rS6DlRP9WWPuyYfg");
        item21.put(IMGKEY, R.drawable.souhail);
        myBooks.add(item21);


        HashMap<String, Object> item22 = new HashMap<String, Object>();
        item22.put(TITLEKEY, "Fokaha Maghribia | فكاهة مغربية  ");
        item22.put(CHANNELKEY, "UCgAH08dWOclQFdek6u4Eibw");
        item22.put(IMGKEY, R.drawable.fokaha);
        myBooks.add(item22);

        HashMap<String, Object> item23 = new HashMap<String, Object>();
        item23.put(TITLEKEY, "Maroc TV series |   ماروك سيريس   ");
        item23.put(CHANNELKEY, "UCbCzrkQENH8Uc5lairOZ5Qw");
        item23.put(IMGKEY, R.drawable.marocs);
        myBooks.add(item23);


        // The drawable values are Integer resource ids, which SimpleAdapter loads into the
        // ImageView as resources.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this,
                myBooks, R.layout.listbox,
                new String[]{TITLEKEY, CHANNELKEY, IMGKEY}, new int[]{
                R.id.text1, R.id.text2, R.id.img});


        listView.setAdapter(simpleAdapter);
        // Single choice mode lets the list mark one row as checked at a time.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Agissez suivant le clic
        // Utilisation d'une cible (target) anonyme
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                cat = position;
                Toast.makeText(HomeTV.this, "test test", Toast.LENGTH_LONG);
                AlertDialog.Builder adb = new AlertDialog.Builder(HomeTV.this);
                adb.setTitle("Sélection Item " + position);
                // Same list and order as the adapter, so the position maps to the tapped row.
                HashMap<String, Object> item = myBooks.get(position);
                // Set before the delayed start, so Starthome can read it. A tap on the first row
                // gives the id passed in the first fillListe call.
                categ = item.get(CHANNELKEY).toString();

                adb.setPositiveButton("Ok", null);
                // Made on the main thread, so the runnable runs there 500 ms after the tap.
                Handler newHandler = new Handler();
                newHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Intent nextScreen = new Intent(HomeTV.this,
                                Starthome.class);
                        HomeTV.this
                                .startActivity(nextScreen);
                    }
                }, 500);

            }
        });


    }


    /**
     * Appends one row with its title padded by a trailing space, so "Boughatate" is stored as
     * "Boughatate ". myBooks must already exist, otherwise the call throws a NullPointerException.
     */
    public void fillListe(String titre, String channelId, int res) {

        HashMap<String, Object> item = new HashMap<String, Object>();
        item.put(TITLEKEY, titre+" ");
        item.put(CHANNELKEY, channelId);
        item.put(IMGKEY, res);
        myBooks.add(item);
    }

    public void playEvent(View v) {
        // Views other than the four listed keep 0. R.id.assadisa, for example, gives 2.
        int tv_selected = 0;
        switch (v.getId()){

            case R.id.arriadia:
                tv_selected = 1;
                break;

            case R.id.assadisa:
                tv_selected = 2;
                break;

            case R.id.arrabiaa:
                tv_selected = 3;
                break;

            case R.id.alyoun:
                tv_selected = 4;
                break;
        }

        // TVActivity receives the chosen number under the key TV_SELECTED.
        Intent intent = new Intent(this, TVActivity.class);
        intent.putExtra(TV_SELECTED, tv_selected);
        startActivity(intent);

    }





}
