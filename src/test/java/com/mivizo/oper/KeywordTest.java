/*
 * Robolectric tests of keyword setup: hot keywords are tapped, or new ones typed, to build the
 * user's own list, which is then confirmed. Helpers keep the launched screen in a field, reach its
 * two grids, tap or type keywords, and wait with idleUntil. serverKeywords reads back what the
 * server now stores, through KeywordService and the saved auth header. The tall-screen qualifier
 * lets the hot grid lay out all six cells, so child counts equal item counts; one test overrides
 * it with a short screen.
 */
package com.mivizo.oper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivizo.oper.activity.KeywordActivity;
import com.mivizo.oper.activity.TabsActivity;
import com.mivizo.oper.entity.jsonentity.KeywordMessage;
import com.mivizo.oper.service.KeywordService;
import com.mivizo.oper.util.BaseApplicationUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Keyword setup for a signed-in user without keywords (a tall screen shows every cell). */
@Config(qualifiers = "h1600dp")
public class KeywordTest extends AppTestBase {

    /**
     * Set by open() or directly by a test, and read by every grid helper, so a test must launch
     * the screen before using them.
     */
    private KeywordActivity screen;

    private KeywordActivity open() throws Exception {
        signIn("13800000001", "secret");
        screen = launch(KeywordActivity.class);
        // Waits until the six hot keywords have arrived and been laid out as child views.
        idleUntil(() -> hot().getChildCount() == 6);
        return screen;
    }

    private GridView hot() {
        return screen.findViewById(R.id.keyword_GridView);
    }

    private GridView own() {
        return screen.findViewById(R.id.self_keyword_GridView);
    }

    private void tapHot(int i) throws Exception {
        hot().performItemClick(hot().getChildAt(i), i, i);
        idleUntil(() -> true);
    }

    private void type(String keyword) throws Exception {
        ((EditText) screen.findViewById(R.id.add_keyword)).setText(keyword);
        screen.findViewById(R.id.btn_add_keyword).performClick();
        idleUntil(() -> true);
    }

    /**
     * Label of the i-th own-keyword cell; works only for cells that are laid out.
     */
    private String ownAt(int i) {
        return ((TextView) own().getChildAt(i).findViewById(R.id.hot_keyword)).getText().toString();
    }

    /**
     * Asks the server directly, so the test checks what was stored rather than what the screen
     * shows.
     */
    private static List<String> serverKeywords() {
        String auth = BaseApplicationUtil.getAuthInfo(context());
        return JSON.parseObject(KeywordService.getKeywordService().fetchKeywords(auth).getContent(),
                KeywordMessage.class).getKeywords();
    }

    @Test
    public void chosenKeywordsAreSavedAndOpenTheTabs() throws Exception {
        open();
        assertEquals("空调", ((TextView) hot().getChildAt(0).findViewById(R.id.hot_keyword)).getText().toString());
        tapHot(0);
        type("电梯");
        type("LED");
        assertEquals(3, own().getChildCount());
        // Deleting the third chip (LED) leaves 空调 and 电梯 in the order they were added.
        own().getChildAt(2).findViewById(R.id.delete_markView).performClick();
        idleUntil(() -> own().getChildCount() == 2);
        assertEquals("空调", ownAt(0));
        assertEquals("电梯", ownAt(1));

        screen.findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> screen.isFinishing());
        assertEquals(TabsActivity.class.getName(), nextScreen(screen));
        assertEquals("关键词保存成功", toast());
        // The server keeps the order of addition, and the saved user JSON now holds hasKeywords
        // true, which LaunchTest shows routes later launches to the tabs.
        assertEquals(Arrays.asList("空调", "电梯"), serverKeywords());
        assertTrue(context().getSharedPreferences("userMessage", Context.MODE_PRIVATE)
                .getString("userMessage", "").contains("\"hasKeywords\":true"));
    }

    @Test
    @Config(qualifiers = "h260dp")
    public void aHotKeywordIsTakenWhenTheGridShowsOnlySomeCells() throws Exception {
        signIn("13800000001", "secret");
        screen = launch(KeywordActivity.class);
        // At 260dp the grid holds six items but lays out fewer children, so the tap must work on a
        // partly shown grid.
        idleUntil(() -> hot().getCount() == 6 && hot().getChildCount() > 0);
        assertTrue(hot().getChildCount() < 6);
        tapHot(0);
        // Reads the adapter item rather than a child view, since the own grid need not have laid
        // out that cell.
        assertEquals("空调", own().getAdapter().getItem(0));
    }

    @Test
    public void confirmNeedsOneToSixKeywords() throws Exception {
        open();
        // An empty typed keyword is refused before any confirm check runs.
        type("");
        assertEquals("请输入关键词", toast());
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请至少选择一个关键词", toast());
        tapHot(0);
        // Tapping the same hot keyword twice adds it only once.
        tapHot(0);
        assertEquals(1, own().getChildCount());
        for (int i = 1; i < 6; i++) {
            tapHot(i);
        }
        type("电梯");
        type("水泵");
        // Seven keywords can be collected; the limit of six is checked only on confirm.
        assertEquals(7, own().getChildCount());
        screen.findViewById(R.id.btn_confirm).performClick();
        assertEquals("最多只能设置6个关键词", toast());
        // Removing the seventh brings the list to six, the most that confirm accepts.
        own().getChildAt(6).findViewById(R.id.delete_markView).performClick();
        idleUntil(() -> own().getChildCount() == 6);
        screen.findViewById(R.id.btn_confirm).performClick();
        idleUntil(() -> screen.isFinishing());
        assertEquals(6, serverKeywords().size());
    }
}
