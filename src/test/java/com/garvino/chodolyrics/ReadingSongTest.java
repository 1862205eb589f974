/*
 * Robolectric tests of ReadingSong, fed directly by an Intent that carries the same extras the
 * lists send, so no server is needed. They check how the lyrics are laid out and what the share
 * Intent carries. They also check that favoriting writes one row through DataBaseHelper, shows a
 * toast and logs an analytics event.
 */
package com.garvino.chodolyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ReadingSongTest {

    /**
     * state picks the mode. "online", which the song lists send, gives a TO FAVORITE button, while
     * "offline" (see SavedSongsTest) gives REMOVE. Content separates its lines with '*'.
     */
    static Intent song(String state) {
        return new Intent(RuntimeEnvironment.getApplication(), ReadingSong.class)
                .putExtra("id", "101").putExtra("title", "Paper Moon Night")
                .putExtra("Content", "Paper moon*stay a while*stay").putExtra("Stitle", "Blue Harbor")
                .putExtra("lang", "English").putExtra("state", state);
    }

    @Test
    public void showsTheSongWithABlankLineAtEachStar() {
        ReadingSong activity = Robolectric.buildActivity(ReadingSong.class, song("online")).setup().get();

        assertEquals("Paper Moon Night", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Each '*' becomes two newlines, so "Paper moon*stay a while*stay" is shown as three lines
        // with a blank line between each pair.
        assertEquals("Paper moon\n\nstay a while\n\nstay",
                ((TextView) activity.findViewById(R.id.content)).getText().toString());
        assertEquals("TO FAVORITE", ((Button) activity.findViewById(R.id.btn_favadd)).getText().toString());
        // The layout must inflate ad_view as an AdView.
        assertTrue(activity.findViewById(R.id.ad_view) instanceof AdView);
        // Back only finishes the activity; it starts nothing else.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheTitleTheLyricsAndTheAppsLine() {
        ReadingSong activity = Robolectric.buildActivity(ReadingSong.class, song("online")).setup().get();
        activity.findViewById(R.id.btn_share).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The expected text is the title, three newlines and the converted lyrics, then a newline
        // and the app's line with a leading and a trailing space.
        assertEquals("Paper Moon Night\n\n\nPaper moon\n\nstay a while\n\nstay\n Get Kpop Lyrics on Garvino Lyrics ",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void savingStoresTheSongOnceAndLogsIt() {
        ReadingSong activity = Robolectric.buildActivity(ReadingSong.class, song("online")).setup().get();
        // The button is clicked twice on purpose: a repeated save must not add a second row.
        activity.findViewById(R.id.btn_favadd).performClick();
        activity.findViewById(R.id.btn_favadd).performClick();

        // A second DataBaseHelper opened on the activity reads back what the button wrote.
        ArrayList<CSong> saved = new DataBaseHelper(activity, null, null, DataBaseHelper.VERSION).select();
        assertEquals(1, saved.size());
        assertEquals("101", saved.get(0).id);
        // Content is stored raw, keeping its '*' separators rather than the newlines shown on
        // screen.
        assertEquals("Paper moon*stay a while*stay", saved.get(0).content);
        assertEquals("Blue Harbor", saved.get(0).band);
        assertEquals("English", saved.get(0).lang);
        assertEquals("You can read it offline now", ShadowToast.getTextOfLatestToast());
        // FirebaseAnalytics here writes each event to the log as its name followed by key=value
        // pairs. This line therefore means an event CASHE_SONG with item_id 101.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.equals("CASHE_SONG item_id=101")));
    }
}
