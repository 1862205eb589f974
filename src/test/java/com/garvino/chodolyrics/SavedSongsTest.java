/*
 * Robolectric tests of the saved list. The setup inserts two songs into the local database, opens
 * MainActivity and presses the saved button to show Off_Song_Fragment. The tests then read its
 * rows, open a song offline and remove one. The fields controller, main and lv are set afresh
 * before each test and are shared by tap and by the tests.
 */
package com.garvino.chodolyrics;

import static com.garvino.chodolyrics.SongsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedSongsTest {
    ActivityController<MainActivity> controller;
    MainActivity main;
    ListView lv;

    @Before
    public void openTheSavedList() throws Exception {
        // The server is started as well, because MainActivity shows songFragment first, and that
        // fragment fetches from it.
        TestApi.start();
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication(), null, null, DataBaseHelper.VERSION);
        // The arguments run id, title, content, language and singer, as the extras checked below
        // confirm.
        db.insert(new CSong("101", "Paper Moon Night", "Paper moon*stay", "English", "Blue Harbor"));
        db.insert(new CSong("104", "Byeol Bit", "Byeol bit hana*dul", "Korean", "Seoul Lanterns"));
        // The rows are inserted before the saved fragment is shown, so its first load finds them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.saved).performClick();
        TestApi.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Off_Song_Fragment);
        lv = MainActivityTest.list(main);
    }

    /**
     * Clicks a row and returns the Intent that the click started, or null if it started none.
     */
    Intent tap(int position) {
        lv.performItemClick(null, position, lv.getAdapter().getItemId(position));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void listsTheSavedSongsAndOpensThemOffline() {
        assertEquals(2, lv.getAdapter().getCount());
        // Row 1 holds the second insert, so the list is expected in insertion order.
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("Seoul Lanterns", text(row, R.id.tvband));
        assertEquals("Korean", text(row, R.id.tvlng));

        Intent read = tap(1);
        assertEquals("104", read.getStringExtra("id"));
        assertEquals("Byeol bit hana*dul", read.getStringExtra("Content"));
        assertEquals("Seoul Lanterns", read.getStringExtra("Stitle"));
        assertEquals("Korean", read.getStringExtra("lang"));
        // Saved songs open with state offline, which ReadingSong turns into a REMOVE button
        // instead of TO FAVORITE.
        assertEquals("offline", read.getStringExtra("state"));
        ReadingSong reading = Robolectric.buildActivity(ReadingSong.class, read).setup().get();
        assertEquals("REMOVE", ((Button) reading.findViewById(R.id.btn_favadd)).getText().toString());
    }

    @Test
    public void removeDeletesThatSongAloneAndTheListDropsIt() throws Exception {
        // tap(0) opens the first saved song, 101.
        ReadingSong reading = Robolectric.buildActivity(ReadingSong.class, tap(0)).setup().get();
        reading.findViewById(R.id.btn_favadd).performClick();
        assertEquals("Sorry you didn't like it", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming MainActivity makes the saved list reload, which drops the removed
        // row.
        controller.pause().resume();
        TestApi.until(() -> lv.getAdapter().getCount() == 1);
        // Only 104 remains, so removal deleted that one song and not the whole table.
        assertEquals("Byeol Bit", lv.getAdapter().getItem(0));
    }
}
