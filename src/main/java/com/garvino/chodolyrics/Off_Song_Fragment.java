/*
 * Lists the songs saved in the local database and opens a tapped one in ReadingSong in offline
 * mode. The list is loaded when the view is built and again on each resume, so a song removed in
 * ReadingSong is gone when the user comes back. Each load opens a DataBaseHelper, reads all rows,
 * closes it and wraps the rows in a Song_adabter.
 */
package com.garvino.chodolyrics;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class Off_Song_Fragment extends Fragment {
    ListView lv;
    ArrayList<CSong> CSong_List;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_off__song__fragment, container, false);
        lv = (ListView) view.findViewById(R.id.lv);
        DataBaseHelper db = new DataBaseHelper(getActivity(), null, null, DataBaseHelper.VERSION);
        CSong_List = db.select();
        db.close();
        Song_adabter sb = new Song_adabter(CSong_List, getActivity().getLayoutInflater());
        lv.setAdapter(sb);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                lvclick(position);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        // Reloading here picks up rows added or deleted while another screen was shown; lv is
        // already set because onCreateView runs before onResume.
        DataBaseHelper db = new DataBaseHelper(getActivity(), null, null, DataBaseHelper.VERSION);
        CSong_List = db.select();
        db.close();
        Song_adabter sb = new Song_adabter(CSong_List, getActivity().getLayoutInflater());
        lv.setAdapter(sb);
        super.onResume();
    }

    /**
     * CSong_List is the same list the adapter shows, so the position picks the tapped song.
     */
    void lvclick(int position) {
        Intent readsong = new Intent(getActivity(), ReadingSong.class);
        Log.w("id_singer", "name = " + CSong_List.get(position).title);
        readsong.putExtra("id", CSong_List.get(position).id);
        readsong.putExtra("title", CSong_List.get(position).title);
        readsong.putExtra("Content", CSong_List.get(position).content);
        readsong.putExtra("Stitle", CSong_List.get(position).band);
        readsong.putExtra("lang", CSong_List.get(position).lang);
        // offline makes ReadingSong label its button REMOVE and delete the song by id when it is
        // clicked.
        readsong.putExtra("state", "offline");
        startActivity(readsong);
    }
}
