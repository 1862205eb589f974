/*
 * Lists singers fetched as JSON from the API named in the string resources, and opens a singer's
 * songs on tap. onCreateView wires the views and requests the full singer list, and the search
 * button requests a name-filtered list. Both replies go to ReadJson, which AQuery calls by method
 * name and which rebuilds the list adapter. Tapping a row passes that row's adapter item id to the
 * Songbysinger activity.
 */
package com.garvino.chodolyrics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class singerFragment extends Fragment {
	EditText Stext;
	ListView lv;
	Button search;
	AQuery aq;
	String test = "";
	String url_All = "";
	
	String Jsoon;
	
	
	AQuery ac;
	View view;
	String url_Name = "";
	JSONObject JsonO;
	 JSONArray JsonA;
	private ProgressBar spinner;
	 private Fragment fragment;
		private FragmentManager fragmentManager;
	 
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {

	view = inflater.inflate(R.layout.activity_singer_fragment, container, false);
	spinner=(ProgressBar)view.findViewById(R.id.progressBar1);
	// These locals, not the same-named fields, are what the search listener and the first request
	// use, so the fields stay empty.
	final String url_All = getString(R.string.API)+"Singers.php";
	final String url_Name = getString(R.string.API)+"Singers.php?name=";
	lv = (ListView) view.findViewById(R.id.lv);
	search = (Button) view.findViewById(R.id.search);
	aq = new AQuery(getActivity());

	search.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			
			btclick(url_Name);

		}
	});
	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {

			// The row's adapter item id is taken as the singer id, narrowed to int.
			int id = (int) arg0.getAdapter().getItemId(position);
			lvclick(id);
		}
	});

	// The string "ReadJson" must match a public method taking (String, String, AjaxStatus), since
	// AQuery looks the callback up by name.
	aq.ajax(url_All, String.class, this, "ReadJson");

	return view;
}

void btclick(String url_Name){
	Stext = (EditText) view.findViewById(R.id.editText);

	// The toast shows the raw query text, while the request below encodes it, so a name such as "a
	// b" is sent as "a%20b".
	Toast.makeText(getActivity(), url_Name + Stext.getText(), Toast.LENGTH_LONG).show();
	ac = new AQuery(getActivity());
	ac.ajax(url_Name + Uri.encode(Stext.getText().toString()), String.class, this, "ReadJson");    

}



void lvclick(int id) {
	Intent intent = new Intent(getActivity(), Songbysinger.class);
	// The id travels as a string extra, so 7 becomes "7".
	intent.putExtra("id_singer", id +"");
	startActivity(intent);

}

public void ReadJson(String url, String json, AjaxStatus status) {
	spinner.setVisibility(View.VISIBLE);

	// A null body leaves the current list unchanged.
	if (json != null) {
		// successful ajax call

		ArrayList<Singer> Singer_List = new ArrayList<Singer>();
		Jsoon = json.toString();
		try {
			JsonO = new JSONObject(Jsoon);
			JsonA = JsonO.getJSONArray("Singer");
			for (int cpt = 0; cpt < JsonA.length(); cpt++) {
				JSONObject Jo = JsonA.getJSONObject(cpt);

				String id = Jo.getString("id");
				String Title = Jo.getString("title");
				String Img_Url = Jo.getString("Img_Url");
				String LastUpdate = Jo.getString("LastUpdate");

				Singer_List.add(new Singer(id, Title, LastUpdate, Img_Url));

			}

		} catch (JSONException e) {
			// A JSONException stops parsing early, but the singers read so far are still shown, so
			// a bad fifth entry leaves four rows.
			e.printStackTrace();
		}

		Singer_adabter sb = new Singer_adabter(Singer_List,
				getActivity().getLayoutInflater());
		lv.setAdapter(sb);
	}
	spinner.setVisibility(View.GONE);

}
}
