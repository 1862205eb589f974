/*
 * Robolectric tests of songFragment, the list MainActivity shows first. The setup waits for all
 * eight rows; the tests then check one row, search, a tap that opens ReadingSong online, and a
 * value that matches no song. The static text helper reads a TextView from a row and is shared
 * with the singers and saved tests.
 */
package com.garvino.chodolyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SongsTest {
    MainActivity main;
    ListView lv;

    @Before
    public void openTheSongsList() throws Exception {
        TestApi.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        lv = MainActivityTest.list(main);
        // Both conditions are needed, because the adapter is only set once the answer arrives and
        // getCount cannot be called before then.
        TestApi.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 8);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aRowShowsTheDecodedTitleTheSingerAndTheLanguage() {
        View row = lv.getAdapter().getView(1, null, lv);
        // The title is expected as "Salt & Light", with the ampersand shown as a plain character.
        assertEquals("Salt & Light", text(row, R.id.tvtitle));
        assertEquals("Blue Harbor", text(row, R.id.tvband));
        assertEquals("English", text(row, R.id.tvlng));
    }

    @Test
    public void searchLeavesOnlyTheMatches() throws Exception {
        ((EditText) main.findViewById(R.id.editText)).setText("moon night");
        main.findViewById(R.id.search).performClick();
        // The server matches titles case-insensitively, so "moon night" should leave only Paper
        // Moon Night.
        TestApi.until(() -> lv.getAdapter().getCount() == 1);
        assertEquals("Paper Moon Night", lv.getAdapter().getItem(0));
    }

    @Test
    public void aTapOpensTheSongOnline() throws Exception {
        // Row 3 is Byeol Bit, whose id is 104.
        lv.performItemClick(null, 3, lv.getAdapter().getItemId(3));
        TestApi.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadingSong.class.getName(), read.getComponent().getClassName());
        assertEquals("104", read.getStringExtra("id"));
        assertEquals("Byeol Bit", read.getStringExtra("title"));
        assertEquals("Byeol bit hana, neoui bameul bichwo*Byeol bit dul, uri gireul bichwo",
                read.getStringExtra("Content"));
        assertEquals("Seoul Lanterns", read.getStringExtra("Stitle"));
        assertEquals("Korean", read.getStringExtra("lang"));
        assertEquals("online", read.getStringExtra("state"));
    }

    @Test
    public void anEmptyAnswerOpensNothing() throws Exception {
        ((songFragment) main.getSupportFragmentManager().findFragmentById(R.id.container)).lvclick(999);
        TestApi.until(() -> ShadowLog.getLogsForTag("action").stream()
                .anyMatch(log -> log.msg.equals(" JsonA.length() = 0")));
        // No ReadingSong may start when the answer holds no song.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
