package com.garvino.chodolyrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadingSongTest {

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
        assertEquals("Paper moon\n\nstay a while\n\nstay",
                ((TextView) activity.findViewById(R.id.content)).getText().toString());
        assertEquals("TO FAVORITE", ((Button) activity.findViewById(R.id.btn_favadd)).getText().toString());
        assertTrue(activity.findViewById(R.id.ad_view) instanceof AdView);
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
