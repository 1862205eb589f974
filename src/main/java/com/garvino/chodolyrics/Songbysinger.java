/*
 * Shows one singer's songs fetched from the server and opens a tapped song in ReadingSong in
 * online mode. onCreate requests the list for the id_singer extra, and AQuery passes the response
 * to ReadJson, which fills the ListView. A click takes the row's id from Song_adabter.getItemId
 * and requests that song, and GetSong opens ReadingSong with its full text. Both callbacks share
 * the Jsoon, JsonO and JsonA fields and expect a JSON object whose Song array holds the entries.
 */
package com.garvino.chodolyrics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Songbysinger extends Activity {
	AQuery aq, ac;
	String Jsoon;
	ListView lv;
	JSONObject JsonO;
	JSONArray JsonA;
    String url_band = "";
    String url_song = "";
	TextView Singername;
	Button back;
	private ProgressBar spinner;
	private AdView mAdView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_songbysinger);
		// Both URLs end in a query parameter, so the id is appended as is; an id_singer of 7 gives
		// the API base plus Songs.php?state=2&id_singer=7.
		url_band=getString(R.string.API)+"Songs.php?state=2&id_singer=";
		url_song=getString(R.string.API)+"Songs.php?state=4&id=";
		String id_singer = getIntent().getStringExtra("id_singer");
		spinner = (ProgressBar) findViewById(R.id.progressBar1);
		Singername = (TextView) findViewById(R.id.singername);
		lv = (ListView) findViewById(R.id.lv);
		back = (Button) findViewById(R.id.search);
		aq = new AQuery(this);
		mAdView = (AdView)findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		Log.w("Ads","Run");

		Singername.setText("");

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long id) {
				Log.w("action lv","id = "+ (int) adapterView.getAdapter().getItemId(position));
				// The adapter's id is the parsed song id, not the row position, so the request
				// names the song itself.
				lvclick((int) adapterView.getAdapter().getItemId(position));
			}
		});
        // AQuery finds the callback by name on this object, so ReadJson must stay public with
        // parameters (String, String, AjaxStatus).
        aq.ajax(url_band+ id_singer, String.class, this, "ReadJson");
		Log.w("war",url_band+ id_singer);
	}

	void lvclick(int id) {
		ac = new AQuery(this);
        Log.w("action", "Click on id = " + id);

		ac.ajax(url_song+ id , String.class, this, "GetSong");

	}

	public void ReadJson(String url, String json, AjaxStatus status) {
		try {
			spinner.setVisibility(View.VISIBLE);
		} catch (Exception e) {

		}
		Log.w("war", "Dkhal");
		if (json != null) {
			Log.w("war", "json != null");
			ArrayList<CSong> CSong_List = new ArrayList<>();
			Jsoon = json.toString();
			// If parsing fails part way, the songs read before the failure are still shown,
			// because the adapter is built after the catch.
			try {

				JsonO = new JSONObject(Jsoon);
				JsonA = JsonO.getJSONArray("Song");
				// An empty array shows a toast but still sets an empty adapter below, clearing any
				// earlier list.
				if (JsonA.length() == 0) {
					Toast.makeText(this, "Sorry /:No songs", Toast.LENGTH_LONG).show();
				}
				for (int i = 0; i < JsonA.length(); i++) {
					JSONObject Jo = JsonA.getJSONObject(i);
					String id = Jo.getString("id");
					String Title = Jo.getString("title");
					String lang = Jo.getString("lang");
					String singer = Jo.getString("Stitle");
					CSong_List.add(new CSong(id, Title, lang, singer));

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Song_adabter sb = new Song_adabter(CSong_List, getLayoutInflater());
			Log.w("war", "L9a chi7aja");
			try {
				spinner.setVisibility(View.GONE);
			} catch (Exception e) {
				Log.w("EX", e.toString());
			}
			lv.setAdapter(sb);

		} else {
			Log.w("war", "json == null");
			spinner.setVisibility(View.GONE);
		}
	}

	public void GetSong(String url, String json, AjaxStatus status) {
        spinner.setVisibility(View.VISIBLE);
        if (json != null) {

			Jsoon = json.toString();
			try {
				JsonO = new JSONObject(Jsoon);
				JsonA = JsonO.getJSONArray("Song");
				Log.w("action", " JsonA.length() = " + JsonA.length());
				// Only the first entry is used; an empty array opens nothing and just hides the
				// spinner.
				if (JsonA.length()!= 0 ) {
					Log.w("action","found sothg");
					JSONObject Jo = JsonA.getJSONObject(0);
					String id = Jo.getString("id");
					String Title = Jo.getString("title");
					String lang = Jo.getString("lang");
					String Content = Jo.getString("Content");
					String singer = Jo.getString("Stitle");
					Intent readsong = new Intent(this, ReadingSong.class);
					readsong.putExtra("id", id);
					readsong.putExtra("title", Title);
					readsong.putExtra("Content", Content);
					Log.w("action","Content is "+ Content);
					readsong.putExtra("Stitle", singer);
					readsong.putExtra("lang", lang);
					// online makes ReadingSong offer to save the song rather than remove it.
					readsong.putExtra("state", "online");
					startActivity(readsong);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.w("war", "L9a chi7aja");
		} else {
			Log.w("war", "json == null");
		}
		spinner.setVisibility(View.GONE);
	}
}
