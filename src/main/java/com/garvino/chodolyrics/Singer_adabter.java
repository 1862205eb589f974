/*
 * Feeds a list of Singer objects to a ListView, showing each singer's name, last update date and
 * image.
 */
package com.garvino.chodolyrics;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class Singer_adabter extends BaseAdapter {
	ArrayList<Singer> Singer_List = new ArrayList<Singer>();
	LayoutInflater inf;
	AQuery aq;

    private Bitmap bitmap;
	public Singer_adabter(ArrayList<Singer> singer_List, LayoutInflater inf) {
		super();
		this.Singer_List =singer_List;
		this.inf = inf;
	}

	@Override
	public int getCount() {
		return Singer_List.size();
	}

	@Override
	public Object getItem(int position) {
		return Singer_List.get(position).Title;
	}

	@Override
	public long getItemId(int position) {
		// Singer ids must be numeric strings; ListView hands this value to click listeners as the
		// id, and non-numeric text throws NumberFormatException.
		return Long.parseLong(Singer_List.get(position).id);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new row is inflated on each call, ignoring the passed view, so no state carries over
		// between rows.
		@SuppressLint({"InflateParams", "ViewHolder"}) View view1 = inf.inflate(R.layout.singers_v, null);

		TextView Title = (TextView) view1.findViewById(R.id.textView4);
		TextView date = (TextView) view1.findViewById(R.id.textView7);
		ImageView iv = (ImageView) view1.findViewById(R.id.imageView);

		/* set some text on UI */
		Title.setText(Singer_List.get(position).Title);
		date.setText("Last Update :" + Singer_List.get(position).date);

		// Picasso fills iv asynchronously; any exception from the call is dropped so the row still
		// shows its text.
		try {
			Picasso.with(parent.getContext()).load(Singer_List.get(position).Img_Url).into(iv);
		} catch (Exception e) {

		}
		return view1;
	}

}
