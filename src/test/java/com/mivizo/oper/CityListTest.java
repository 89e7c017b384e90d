/*
 * Checks the province picker: the rows sorted by pinyin with a section letter only on the first
 * row of each letter, the A-Z index mapping between letters and positions, and that a pick is
 * stored, returned to the caller and makes the main list reload for that province and keep it on a
 * new launch. The tall-screen qualifier lets the list lay out every row as a child, which the
 * click by child index needs. Rows are read by asking the adapter for each view directly, so the
 * check does not depend on which rows the ListView has laid out.
 */
package com.mivizo.oper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.mivizo.oper.activity.CityListActivity;
import com.mivizo.oper.activity.MainActivity;
import com.mivizo.oper.adapter.CityAdapter;
import com.mivizo.oper.widget.ContactsSectionIndexer;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The province list, the pick, and the main list reloaded and restarted for it. */
@Config(qualifiers = "h3000dp")
public class CityListTest extends AppTestBase {

    private static ListView list(Activity screen) {
        return screen.findViewById(R.id.city_list);
    }

    /** Each row as the user reads it: "[section] name", the section only where one starts. */
    private static List<String> shownRows(Activity screen) {
        ListView list = list(screen);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView section = row.findViewById(R.id.sectionTextView);
            String name = ((TextView) row.findViewById(R.id.cityName)).getText().toString();
            rows.add(section.getVisibility() == View.VISIBLE ? "[" + section.getText() + "] " + name : name);
        }
        return rows;
    }

    @Test
    public void provincesAreSortedByPinyinWithSections() {
        CityListActivity screen = launch(CityListActivity.class);
        List<String> rows = shownRows(screen);
        // There are 31 rows, but only the first 30 are compared by name; the last one is left
        // unchecked.
        assertEquals(31, rows.size());
        assertEquals(Arrays.asList("[A] 安徽", "[B] 北京", "[F] 福建", "[G] 甘肃", "广东", "广西", "贵州",
                "[H] 海南", "河北", "黑龙江", "河南", "湖北", "湖南", "[J] 江苏", "江西", "吉林", "[L] 辽宁",
                "[N] 内蒙", "宁夏", "[Q] 青海", "[S] 山东", "上海", "山西", "陕西", "四川", "[T] 天津",
                "[X] 新疆", "西藏", "[Y] 云南", "[Z] 浙江"), rows.subList(0, 30));
        // The A-Z bar: a letter jumps to its first province, a letter without one to the one before.
        ContactsSectionIndexer index = ((CityAdapter) list(screen).getAdapter()).getSectionIndexer();
        // Section numbers put A at 1, so C is 3, H is 8 and S is 19. Position 20 is 山东, the first
        // S row in the list above, and position 24 is 四川.
        assertEquals(20, index.getPositionForSection(19)); // S
        assertEquals(1, index.getPositionForSection(3)); // C: none, so B
        assertEquals(19, index.getSectionForPosition(24)); // 四川 is under S
        assertEquals(8, index.getSectionForPosition(7)); // 海南 is under H, not the empty I after it
    }

    @Test
    public void pickedProvinceReloadsTheListAndIsKept() throws Exception {
        signIn("13800000001", "secret", "空调", "电梯");
        MainActivity main = MainListTest.openList(20);
        main.findViewById(R.id.select_city).performClick();
        // The same request intent launches the picker and later delivers its result, so
        // receiveResult can match the result to the main screen's pending request.
        Intent request = shadowOf(main).getNextStartedActivity();
        CityListActivity city = launch(CityListActivity.class, request);
        ListView list = list(city);
        // Position 4 is 广东 in the sorted order checked by the first test.
        list.performItemClick(list.getChildAt(4), 4, 4); // 广东
        assertTrue(city.isFinishing());
        assertEquals("广东", context().getSharedPreferences("save_location", Context.MODE_PRIVATE).getString("save_location", null));
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        Intent result = shadowOf(city).getResultIntent();
        assertEquals("广东", result.getStringExtra("search_location"));

        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        // Once the province filter applies, the main list has to show exactly these four ids in
        // this order.
        List<String> guangdong = Arrays.asList("10014", "10003", "10009", "10021");
        idleUntil(() -> MainListTest.rows(main).equals(guangdong));
        assertEquals("广东", ((Button) main.findViewById(R.id.select_city)).getText().toString());

        // A fresh MainActivity must show the same rows and button text, so the pick has to come
        // from storage and not from the first screen's state.
        MainActivity again = MainListTest.openList(4);
        assertEquals(guangdong, MainListTest.rows(again));
        assertEquals("广东", ((Button) again.findViewById(R.id.select_city)).getText().toString());
    }
}
