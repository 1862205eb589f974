/*
 * Feeds a list of CSong objects to a ListView, showing each title rendered as HTML plus the band
 * and language. Item ids are the song ids parsed as numbers, which Songbysinger uses to fetch the
 * full song.
 */
package com.garvino.chodolyrics;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;

import java.util.ArrayList;

class Song_adabter extends BaseAdapter {
	ArrayList<CSong> CSong_List = new ArrayList<CSong>();
	LayoutInflater inf;
	AQuery aq;

    public Song_adabter(ArrayList<CSong> cSong_List, LayoutInflater inf) {
		super();
		this.CSong_List = cSong_List;
		this.inf = inf;
	}

	@Override
	public int getCount() {
		return CSong_List.size();
	}

	@Override
	public Object getItem(int position) {
		return CSong_List.get(position).title;
	}

	@Override
	public long getItemId(int position) {
		// id must be a numeric string such as "42", which becomes 42L; any other text throws
		// NumberFormatException.
		return Long.parseLong(CSong_List.get(position).id);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(int position, View view, ViewGroup parent) {
        @SuppressLint({"InflateParams", "ViewHolder"}) View view1 = inf.inflate(R.layout.song_v, null);

		TextView title = (TextView) view1.findViewById(R.id.tvtitle);
		TextView band = (TextView) view1.findViewById(R.id.tvband);
		TextView lang = (TextView) view1.findViewById(R.id.tvlng);

		/* set some text on UI */

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			title.setText(Html.fromHtml(CSong_List.get(position).title,Html.FROM_HTML_MODE_LEGACY));
		} else {
			title.setText(Html.fromHtml(CSong_List.get(position).title));
		}

		band.setText(CSong_List.get(position).band);
		lang.setText(CSong_List.get(position).lang);

		return view1;
	}

}
