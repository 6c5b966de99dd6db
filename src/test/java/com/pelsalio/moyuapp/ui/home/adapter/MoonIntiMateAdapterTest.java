/*
 * Binds MoonIntiMateAdapter to a bare RecyclerView in an empty activity, with rows parsed from
 * JSON by Gson, and reads each row's texts. The three rows check the numbering offset, how a
 * pair's two names are joined, an entry with only one name, and a null entry.
 */
package com.pelsalio.moyuapp.ui.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.home.MoonIntimateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The intimacy ranking's rows (no screen lists them): numbered from 4, the pair's names, the value. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoonIntiMateAdapterTest {

    /**
     * Reads a TextView in the row bound at an adapter position. The row exists only after layout,
     * which is why it is called after the looper idles.
     */
    private static String text(RecyclerView rv, int pos, int id) {
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsNumberFromFourAndNameThePair() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        MoonIntiMateAdapter adapter = new MoonIntiMateAdapter(a);
        // Three entries: a full pair with value 520, a male-only entry with value 99, and a JSON
        // null, which Gson places in the list as a null element.
        List<MoonIntimateBean> rows = new Gson().fromJson("[{\"male\":{\"nick_name\":\"老王\"},\"female\":{\"nick_name\":\"小雨\"},\"intimate\":\"520\"},"
                + "{\"male\":{\"nick_name\":\"老张\"},\"intimate\":\"99\"},null]", new TypeToken<List<MoonIntimateBean>>() { }.getType());
        adapter.updateItems(rows);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(adapter);
        a.setContentView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Idling the main looper runs the pending layout, so view holders exist for all three
        // positions.
        shadowOf(Looper.getMainLooper()).idle();
        // The number shown is the position plus 4, so position 0 shows 4 and position 2 shows 6.
        assertEquals("4", text(rv, 0, R.id.tv_num));
        assertEquals("老王\n& 小雨", text(rv, 0, R.id.tv_nick));
        assertEquals("520", text(rv, 0, R.id.tv_intmate_value));
        // With no female, only the male name shows, with no line break or ampersand after it.
        assertEquals("老张", text(rv, 1, R.id.tv_nick));
        assertEquals("6", text(rv, 2, R.id.tv_num)); // an empty row still shows its number
    }
}
