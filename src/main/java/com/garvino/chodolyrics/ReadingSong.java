/*
 * Shows one song's title and lyrics from Intent extras and lets the user share them, go back, or
 * save or remove the song locally. The state extra picks the button's job: online songs, opened
 * from Songbysinger, are saved through DataBaseHelper.Check and logged as a CASHE_SONG analytics
 * event; offline songs, opened from the saved list, are deleted by id. A banner ad loads on
 * create, and an interstitial is loaded at start and reloaded each time it closes, so one can
 * follow a save or removal.
 */
package com.garvino.chodolyrics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public class ReadingSong extends Activity {
    TextView contentv, titlev;
    Button btn_share, btn_backfull, btn_addfavo;
    private AdView mAdView;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_song);

        // content and state must be non-null, since both are dereferenced below without checks.
        final String id_song = getIntent().getStringExtra("id");
        final String title = getIntent().getStringExtra("title");
        final String content = getIntent().getStringExtra("Content");
        final String singer = getIntent().getStringExtra("Stitle");
        final String lang = getIntent().getStringExtra("lang");
        final String state = getIntent().getStringExtra("state");
        mAdView = (AdView)findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Log.w("Ads", "Run");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial));

        // An interstitial can be shown only once, so loading a fresh one when it closes keeps an
        // ad ready for the next click.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });

        requestNewInterstitial();

        Log.w("Database", " State is" + state);

        titlev = (TextView) findViewById(R.id.title);
        titlev.setText(title);
        contentv = (TextView) findViewById(R.id.content);
        // The lyrics use * as a separator; each becomes a blank line, so "a*b" shows as a, an
        // empty line, then b.
        contentv.setText(content.replace("*", "\n\n"));
        btn_backfull = (Button) findViewById(R.id.btn_back);
        btn_addfavo = (Button) findViewById(R.id.btn_favadd);

        // "offline" does not contain "online", so each state value reaches only its own branch;
        // any other value keeps the layout's button text.
        if (state.contains("online")) {
            Log.w("Database", " Lgaha on");
            btn_addfavo.setText("TO FAVORITE");
        } else if (state.contains("offline")) {
            Log.w("Database", " Lgaha off");
            btn_addfavo.setText("REMOVE");


        }
        btn_share = (Button) findViewById(R.id.btn_share);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the title, three line breaks, the lyrics with the same *
                // replacement, then a closing line.
                sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n\n\n" +content.replace("*", "\n\n")+ "\n Get Kpop Lyrics on Garvino Lyrics ");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        btn_backfull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_addfavo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataBaseHelper db = new DataBaseHelper(getBaseContext(), null, null, DataBaseHelper.VERSION);
                if (state.contains("online")) {

                    // Check inserts only when no row has this id, so pressing again keeps a single
                    // saved copy.
                    db.Check(new CSong(id_song, title, content, lang, singer));
                    Toast.makeText(ReadingSong.this, "You can read it offline now", Toast.LENGTH_LONG).show();
                    // The ad shows only once its load has finished; otherwise the click just
                    // saves.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id_song);
                    mFirebaseAnalytics.logEvent("CASHE_SONG", bundle);




                } else if (state.contains("offline")) {
                    db.delete(id_song);
                    btn_addfavo.setText("REMOVE");
                    Toast.makeText(ReadingSong.this, "Sorry you didn't like it", Toast.LENGTH_LONG).show();
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }


                }
            }
        });

    }

    InterstitialAd mInterstitialAd;

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

}
