/*
 * Robolectric tests of the start-up path and of MainActivity's three list buttons. Rows arrive
 * asynchronously through the main looper, so each check waits with TestApi.until. The static
 * helpers list and first are reused by SavedSongsTest and SingersTest to reach the ListView inside
 * whichever fragment fills the container.
 */
package com.garvino.chodolyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * TestApi.start keeps a static flag, so only the first call starts the server on port 8080 and
     * later calls do nothing.
     */
    @Before
    public void api() {
        TestApi.start();
    }

    /**
     * The lookup goes through the container view, so it reaches the lv list of whichever fragment
     * the last button put there.
     */
    static ListView list(MainActivity main) {
        return (ListView) main.findViewById(R.id.container).findViewById(R.id.lv);
    }

    /** The first row's title once the list shown has rows, else null. */
    static Object first(MainActivity main) {
        // Checking the adapter first keeps a list that is not yet filled from throwing while
        // TestApi.until polls it.
        return list(main).getAdapter() == null || list(main).getAdapter().isEmpty() ? null
                : list(main).getAdapter().getItem(0);
    }

    @Test
    public void splashOpensTheMainScreenWithTheSongsList() throws Exception {
        long start = System.currentTimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        TestApi.until(splash::isFinishing);
        // Splash must wait at least 2000 ms before finishing. Wall-clock time can be measured
        // because TestApi.until sleeps 10 ms on each pass as well as idling the looper.
        assertTrue(System.currentTimeMillis() - start >= 2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Eight rows is the full songs list the test expects, which shows that onCreate put
        // songFragment in place without any click.
        TestApi.until(() -> list(main).getAdapter() != null && list(main).getAdapter().getCount() == 8);
    }

    @Test
    public void eachButtonShowsItsList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No click is needed here, because onCreate with no saved state calls onClick with the
        // songs button.
        TestApi.until(() -> "Paper Moon Night".equals(first(main)));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof songFragment);

        main.findViewById(R.id.singers).performClick();
        TestApi.until(() -> "Blue Harbor".equals(first(main)));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof singerFragment);

        main.findViewById(R.id.saved).performClick();
        // The test waits on the fragment's class rather than a title, because nothing was inserted
        // into the database, so there is no row to wait for.
        TestApi.until(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Off_Song_Fragment);
        assertEquals(0, list(main).getAdapter().getCount());

        // Clicking songs again replaces the saved fragment with a new songFragment, which loads
        // its rows again.
        main.findViewById(R.id.songs).performClick();
        TestApi.until(() -> "Paper Moon Night".equals(first(main)));
    }
}
