/*
 * Robolectric tests of the singers list in MainActivity and of Songbysinger, the screen that lists
 * one singer's songs, run against the server on port 8080. singers opens the list and waits for
 * its first row. songsOf starts Songbysinger with an id_singer extra and waits until its adapter
 * is set. The tests cover row contents, search, the tap from a singer to its songs, a singer
 * without songs and a tap through to ReadingSong.
 */
package com.garvino.chodolyrics;

import static com.garvino.chodolyrics.SongsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SingersTest {

    @Before
    public void api() {
        TestApi.start();
    }

    static MainActivity singers() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.singers).performClick();
        // The songs list shown first starts with Paper Moon Night, so waiting for Blue Harbor
        // ensures the rows came from the singers request.
        TestApi.until(() -> "Blue Harbor".equals(MainActivityTest.first(main)));
        return main;
    }

    static Songbysinger songsOf(String idSinger) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Songbysinger.class)
                .putExtra("id_singer", idSinger);
        Songbysinger songs = Robolectric.buildActivity(Songbysinger.class, intent).setup().get();
        // lv is read straight from Songbysinger. A non-null adapter means the answer was handled
        // even when it holds no rows, as the test for singer 24 relies on.
        TestApi.until(() -> songs.lv.getAdapter() != null);
        return songs;
    }

    @Test
    public void aRowShowsTheNameTheDateAndThePicture() throws Exception {
        ListView lv = MainActivityTest.list(singers());
        // The unfiltered list is expected to show four singers.
        assertEquals(4, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(2, null, lv);
        assertEquals("Kite Season", text(row, R.id.textView4));
        // The date follows the fixed prefix "Last Update :", with no space after the colon.
        assertEquals("Last Update :2026-09-30", text(row, R.id.textView7));
        ImageView picture = (ImageView) row.findViewById(R.id.imageView);
        // The picture loads asynchronously from the Img_Url in the answer, so the test waits for a
        // drawable rather than asserting at once.
        TestApi.until(() -> picture.getDrawable() != null);
    }

    @Test
    public void searchAsksForTheTypedName() throws Exception {
        MainActivity main = singers();
        ((EditText) main.findViewById(R.id.editText)).setText("seoul");
        main.findViewById(R.id.search).performClick();
        // The toast shows the request URL, with the typed text as the name parameter of
        // Singers.php.
        assertEquals("http://localhost:8080/Singers.php?name=seoul", ShadowToast.getTextOfLatestToast());
        // The server matches names case-insensitively, so "seoul" finds Seoul Lanterns.
        TestApi.until(() -> MainActivityTest.list(main).getAdapter().getCount() == 1);
        assertEquals("Seoul Lanterns", MainActivityTest.first(main));
    }

    @Test
    public void aTapListsThatSingersSongsAndBackReturns() throws Exception {
        MainActivity main = singers();
        ListView lv = MainActivityTest.list(main);
        // Row 2 is Kite Season, and the tap passes its id, 23, on as the id_singer extra.
        lv.performItemClick(null, 2, lv.getAdapter().getItemId(2));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Songbysinger.class.getName(), intent.getComponent().getClassName());
        assertEquals("23", intent.getStringExtra("id_singer"));

        Songbysinger songs = songsOf("23");
        // Kite Season is expected to have two songs.
        assertEquals(2, songs.lv.getAdapter().getCount());
        View row = songs.lv.getAdapter().getView(0, null, songs.lv);
        assertEquals("Kite String", text(row, R.id.tvtitle));
        assertEquals("Kite Season", text(row, R.id.tvband));
        assertEquals("English", text(row, R.id.tvlng));
        // On this screen the search view acts as back and finishes the activity.
        songs.findViewById(R.id.search).performClick();
        assertTrue(songs.isFinishing());
    }

    @Test
    public void aSingerWithoutSongsGetsTheToast() throws Exception {
        Songbysinger songs = songsOf("24");
        // Singer 24 has no songs, so both the toast and an empty adapter are expected.
        assertEquals("Sorry /:No songs", ShadowToast.getTextOfLatestToast());
        assertEquals(0, songs.lv.getAdapter().getCount());
    }

    @Test
    public void aTapOnASingersSongOpensItOnline() throws Exception {
        Songbysinger songs = songsOf("23");
        songs.lv.performItemClick(null, 1, songs.lv.getAdapter().getItemId(1));
        // Unlike the singer tap, a song tap fetches the song first, so its Intent appears only
        // after the answer comes through the looper.
        TestApi.until(() -> shadowOf(songs).peekNextStartedActivity() != null);
        Intent read = shadowOf(songs).getNextStartedActivity();
        assertEquals(ReadingSong.class.getName(), read.getComponent().getClassName());
        assertEquals("108", read.getStringExtra("id"));
        assertEquals("Haneul Sky", read.getStringExtra("title"));
        // Row 1 is Haneul Sky, id 108. Its Content comes from the per-song request, because the
        // server's list answers carry no lyrics.
        assertEquals("Haneul-eun parae, haru-neun gilgo*Neo-wa hamkke georeo", read.getStringExtra("Content"));
        assertEquals("online", read.getStringExtra("state"));
    }
}
