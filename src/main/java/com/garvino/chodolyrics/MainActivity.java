package com.garvino.chodolyrics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * The main screen that Splash opens: one button per list, each putting its fragment in the
 * container; the songs list shows first.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.songs).setOnClickListener(this);
        findViewById(R.id.singers).setOnClickListener(this);
        findViewById(R.id.saved).setOnClickListener(this);
        if (savedInstanceState == null) {
            onClick(findViewById(R.id.songs));
        }
    }

    @Override
    public void onClick(View v) {
        Fragment fragment = v.getId() == R.id.singers ? new singerFragment()
                : v.getId() == R.id.saved ? new Off_Song_Fragment() : new songFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
