/*
 * Lists songs from the API named in the string resources, searches them by name and opens one
 * song's full text. onCreateView stores three query URLs in fields, requests all songs and wires
 * the views. The first load and each search reply go to ReadJson, which AQuery calls by name and
 * which refills the list. A row tap requests that single song, and GetSong launches ReadingSong
 * with its fields. Each callback shows the spinner at its start and hides it before returning.
 */
package com.garvino.chodolyrics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class songFragment extends Fragment {
	EditText Stext;
	ListView lv;
	Button search;
	AQuery aq;
	
	String url_All = "";
	
	String Jsoon;
	
	
	AQuery ac;
	View view;
	String url_Name = "";
	String url_song = "";
	
	JSONObject JsonO;
	 JSONArray JsonA;
	 String id_singer = "";
	private ProgressBar spinner;
	


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Reuses the singer screen's layout, so the ids lv, search, editText and progressBar1 must
		// all exist in it.
		view = inflater.inflate(R.layout.activity_singer_fragment, container, false);
		spinner=(ProgressBar)view.findViewById(R.id.progressBar1);
		// The three URLs differ only in state: 1 backs the initial load, 3 the name search and 4
		// the lookup of one song by id.
		url_All = getString(R.string.API)+"Songs.php?state=1";
		url_Name = getString(R.string.API)+"Songs.php?state=3&name=";
		url_song = getString(R.string.API)+"Songs.php?state=4&id=";
	  
		Log.w("war","Start");

		lv = (ListView) view.findViewById(R.id.lv);
		search = (Button) view.findViewById(R.id.search);
		aq = new AQuery(getActivity());
		
		// "ReadJson" must match a public method taking (String, String, AjaxStatus), which AQuery
		// finds by name.
		aq.ajax(url_All, String.class, this, "ReadJson");
		
		try{
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				btclick();

			}
		});
		}
		catch (Exception e){}
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				int id = (int) arg0.getAdapter().getItemId(position);
				lvclick(id);
			}
		});
		return view;
	}

	void btclick() {
		Stext = (EditText) view.findViewById(R.id.editText);

		ac = new AQuery(getActivity());
		// The typed name is URL-encoded before it is appended after name=.
		ac.ajax(url_Name + Uri.encode(Stext.getText().toString()), String.class, this, "ReadJson");

	}

	void lvclick(int id) {
		
		ac = new AQuery(getActivity());
		Log.w("action","Click on id = "+ id);
		// The id is appended as is, so row id 12 gives state=4&id=12, and the reply goes to
		// GetSong instead of ReadJson.
		ac.ajax(url_song + id, String.class, this, "GetSong");   
		
		

	}

	public void ReadJson(String url, String json, AjaxStatus status) {
		try{
			// A failure to show the spinner is swallowed so that the list still loads.
			spinner.setVisibility(View.VISIBLE);
		}
		catch (Exception e){};
			

		Log.w("war","Dkhal");
		if (json != null) {
			// successful ajax call

			Log.w("war","json != null");
			ArrayList<CSong> CSong_List = new ArrayList<CSong>();
			Jsoon = json.toString();
			try {
				JsonO = new JSONObject(Jsoon);
				JsonA = JsonO.getJSONArray("Song");
				for (int cpt = 0; cpt <  JsonA.length(); cpt++) {
					JSONObject Jo = JsonA.getJSONObject(cpt);

					String id = Jo.getString("id");
					String Title = Jo.getString("title");
					String lang = Jo.getString("lang");
					String singer = Jo.getString("Stitle");

					CSong_List.add(new CSong(id, Title, lang,singer ));
				}

			} catch (JSONException e) {
				// On a JSONException, the songs parsed so far are still shown.
				e.printStackTrace();
			}

			Song_adabter sb = new Song_adabter(CSong_List, getActivity()
					.getLayoutInflater());
			Log.w("war","L9a chi7aja");
			try{
			spinner.setVisibility(View.GONE);}catch (Exception e){Log.w("EX", e.toString());}
			lv.setAdapter(sb);
		} else {
			Log.w("war","json == null");
			spinner.setVisibility(View.GONE);
		}

	}
	
	public void GetSong(String url, String json, AjaxStatus status) {

		
		spinner.setVisibility(View.VISIBLE);

		if (json != null) {
			// successful ajax call
			
			
			Jsoon = json.toString();
			try {
				JsonO = new JSONObject(Jsoon);
				JsonA = JsonO.getJSONArray("Song");
				Log.w("action"," JsonA.length() = "+JsonA.length());
				// An empty "Song" array opens nothing, and otherwise only the first entry is used,
				// even if the server returns several.
				if (JsonA.length() !=0){
					Log.w("action","found sothg");
				JSONObject Jo = JsonA.getJSONObject(0);

				String id = Jo.getString("id");
				String Title = Jo.getString("title");
				String lang = Jo.getString("lang");
				String Content = Jo.getString("Content");
				String singer = Jo.getString("Stitle");

				Intent readsong = new Intent(getActivity(),
						ReadingSong.class);
				readsong.putExtra("id", id);
				readsong.putExtra("title", Title);
				readsong.putExtra("Content", Content);
				Log.w("action","Content is "+ Content);
				readsong.putExtra("Stitle", singer);
				readsong.putExtra("lang", lang);
				readsong.putExtra("state", "online");
				startActivity(readsong);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			Log.w("war","L9a chi7aja");
		} else {
			Log.w("war","json == null");
		}
		// Reached whether or not a song was found, parsing failed or the body is null.
		spinner.setVisibility(View.GONE);

	}
}
