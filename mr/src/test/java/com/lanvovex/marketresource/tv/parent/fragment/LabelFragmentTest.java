/*
 * Robolectric tests of labels on my resources. One picks a label in the label pop-up and confirms,
 * which narrows the titles. One creates a new label from a row's label action, chooses it and
 * confirms; the server must hold the label and the resource must be bound to exactly that label.
 * The last checks that after backing out of the new-label page, opening it again still hides the
 * label list.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.lanvovex.marketresource.tv.parent.MrTests.server;
import static com.lanvovex.marketresource.tv.parent.MrTests.shownTexts;
import static com.lanvovex.marketresource.tv.parent.MrTests.texts;
import static com.lanvovex.marketresource.tv.parent.MrTests.type;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static com.lanvovex.marketresource.tv.parent.MrTests.windowView;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.acquire;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.row;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.shell;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Labels (LabelFragment filters by one; BindLabelMain puts resources under new or chosen ones) */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h1280dp")
public class LabelFragmentTest {

	/** choosing the label 家庭教育 keeps the resources under it */
	@Test
	public void filtersByLabel() throws Exception {
		// u1's labels include 几何 and 家庭教育, and the test waits for both in the pop-up.
		shell("u1", "演示家长");
		windowView(R.id.btn_biaoqian).performClick();
		waitFor(() -> shownTexts().containsAll(Arrays.asList("全部", "几何", "家庭教育")));
		ListView labels = (ListView) windowView(R.id.lv_tag);
		// The third row is clicked, expected to be 家庭教育 after 全部 and 几何.
		labels.performItemClick(labels.getChildAt(2), 2, 2);
		windowView(R.id.rl_seltagok).performClick();
		waitFor(() -> windowView(R.id.lv_tag) == null && titles().equals(Arrays.asList("家庭教育笔记")));
	}

	/** a row's label action: a new label is made on the server, chosen, and the resource goes under it */
	@Test
	public void bindsNewLabel() throws Exception {
		// acquire gives u3 a copy of the resource and returns its my-resource id, which is used to
		// find its server row at the end.
		String id = acquire("u3", "sc8");
		shell("u3", "张妈妈");
		row("英语字母歌教案").findViewById(R.id.ll_tag).performClick();
		waitFor(() -> windowView(R.id.rl_creatnew) != null);
		windowView(R.id.rl_creatnew).performClick();
		waitFor(() -> windowView(R.id.ed_creattag) != null);
		type(windowView(R.id.ed_creattag), "Unit 1");
		windowView(R.id.rl_selcreat).performClick();
		// Saving closes the creation page and lists Unit 1 among the labels, where it still has to
		// be chosen.
		waitFor(() -> windowView(R.id.ed_creattag) == null && shownTexts().contains("Unit 1"));
		ListView labels = (ListView) windowView(R.id.lv_tag);
		for (int i = 0; i < labels.getChildCount(); i++) {
			if (texts(labels.getChildAt(i)).contains("Unit 1")) {
				labels.performItemClick(labels.getChildAt(i), i, i);
			}
		}
		windowView(R.id.rl_seltagok).performClick();
		waitFor(() -> windowView(R.id.lv_tag) == null);
		String label = null;
		// The new label's id is looked up by name. If several rows match, the last one wins.
		for (Object o : server().table("labels")) {
			if ("Unit 1".equals(((JSONObject) o).getString("biaoQianMingCheng"))) {
				label = ((JSONObject) o).getString("biaoQianId");
			}
		}
		// Only the acquired resource's row is checked. Its label ids must be exactly the new
		// label, so no other label may be bound.
		for (Object o : server().table("myResources")) {
			if (id.equals(((JSONObject) o).getString("woDeZiYuanId"))) {
				assertEquals(Arrays.asList(label), ((JSONObject) o).getJSONArray("biaoQianIds"));
			}
		}
	}

	/** back from the new-label page, the next new label opens over the label list, which hides */
	@Test
	public void newLabelOpensAgainAfterBack() throws Exception {
		shell("u1", "演示家长");
		row("家庭教育笔记").findViewById(R.id.ll_tag).performClick();
		waitFor(() -> windowView(R.id.rl_creatnew) != null);
		windowView(R.id.rl_creatnew).performClick();
		waitFor(() -> windowView(R.id.ed_creattag) != null);
		// Back from the creation page returns to the label list, which the wait confirms through
		// rl_creatnew.
		windowView(R.id.rl_back_creat).performClick();
		waitFor(() -> windowView(R.id.ed_creattag) == null && windowView(R.id.rl_creatnew) != null);
		windowView(R.id.rl_creatnew).performClick();
		waitFor(() -> windowView(R.id.ed_creattag) != null);
		// With the creation page open again, the label list is gone from the windows.
		assertNull(windowView(R.id.lv_tag));
	}
}
