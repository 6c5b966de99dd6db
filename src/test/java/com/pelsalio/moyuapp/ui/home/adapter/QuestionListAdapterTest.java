/*
 * Puts QuestionListAdapter in a two-column grid added to the logged-in front activity, with two
 * questions parsed from JSON, then answers them through AnswerDialog against the backend. It
 * checks the toast for an empty answer and that a saved answer replaces the card's add prompt. It
 * also checks that saving an answer to a question the server lacks shows its error and leaves the
 * dialog open.
 */
package com.pelsalio.moyuapp.ui.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelsalio.moyuapp.AppHost;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.bean.home.QuListBean;
import com.pelsalio.moyuapp.dialog.AnswerDialog;
import com.pelsalio.moyuapp.ui.main.MainTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The question cards (no screen lists them) and their AnswerDialog, as the anchor, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuestionListAdapterTest {

    private static View card(RecyclerView rv, int pos) {
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void tapCard(AppHost host, RecyclerView rv, int pos) {
        // Lets one second of host time pass, then clicks the card's content and settles, so the
        // dialog is on screen when this returns.
        host.pass(Duration.ofSeconds(1));
        card(rv, pos).findViewById(R.id.fl_content).performClick();
        host.settle();
    }

    @Test
    public void answerSavedAtTheStandInShowsOnItsCard() throws Exception {
        AppHost host = MainTabs.loginAs("13800000009");
        QuestionListAdapter adapter = new QuestionListAdapter(host.front());
        // The questions have ids 1 and 9. The card at position 1, with id 9, is the one the server
        // later rejects.
        adapter.updateItems(new Gson().fromJson("{\"list\":[{\"id\":1,\"question\":\"周末喜欢做什么\"},{\"id\":9,\"question\":\"最喜欢的城市\"}]}",
                QuListBean.class).getList());
        RecyclerView rv = new RecyclerView(host.front());
        rv.setLayoutManager(new GridLayoutManager(host.front(), 2));
        rv.setAdapter(adapter);
        host.front().addContentView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        host.settle();
        // Before any answer, the first card shows its add prompt.
        assertTrue(card(rv, 0).findViewById(R.id.tv_add).isShown());

        tapCard(host, rv, 0);
        assertTrue(host.dialogs().get(host.dialogs().size() - 1) instanceof AnswerDialog);
        host.tap("保存");
        // Saving with the field empty gives a toast asking for an answer.
        assertEquals("请输入回答", ShadowToast.getTextOfLatestToast());
        host.type("ed_content", "爬山和看电影");
        host.tap("保存");
        // A saved answer closes the dialog, becomes the card's answer text and hides the add
        // prompt.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.dialogs().isEmpty());
        assertEquals("爬山和看电影", ((TextView) card(rv, 0).findViewById(R.id.tv_answer)).getText().toString());
        assertFalse(card(rv, 0).findViewById(R.id.tv_add).isShown());

        tapCard(host, rv, 1); // a question the stand-in does not hold
        host.type("ed_content", "杭州");
        host.tap("保存");
        // The server's error text is toasted, and the dialog stays on screen.
        assertEquals("问题不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(host.dialogs().isEmpty());
    }
}
