/*
 * Robolectric tests of the filter pop-ups over demo's resources. Each opens the shell as u1, opens
 * the filter, and picks values through a second-level list. The first level must show the chosen
 * value, and confirming must narrow the resource titles. The choose helper opens a row's second
 * level, clicks the matching value and waits for the first level to show it.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.lanvovex.marketresource.tv.parent.MrTests.texts;
import static com.lanvovex.marketresource.tv.parent.MrTests.waitFor;
import static com.lanvovex.marketresource.tv.parent.MrTests.windowView;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.shell;
import static com.lanvovex.marketresource.tv.parent.fragment.MyResources.titles;
import static org.junit.Assert.assertEquals;

/** The filter pages over my resources */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h1280dp")
public class FilterMainTest {

	/** choosing the subject 数学 on the second level shows it on the first; confirming keeps the maths resources */
	@Test
	public void filtersBySubject() throws Exception {
		// The shell starts as u1 (演示家长). The titles() check waits for the unfiltered list before
		// the filter is opened.
		shell("u1", "演示家长");
		waitFor(() -> titles().contains("家庭教育笔记"));
		windowView(R.id.btn_shaixuan).performClick();
		waitFor(() -> windowView(R.id.rl_subject) != null);
		windowView(R.id.rl_subject).performClick();
		// More than two children are awaited because index 2 is clicked next, and the list fills
		// asynchronously.
		waitFor(() -> windowView(R.id.lv_sub) != null && ((ListView) windowView(R.id.lv_sub)).getChildCount() > 2);
		ListView subjects = (ListView) windowView(R.id.lv_sub);
		// The second level's header sits in the list's parent, and it names the row being chosen.
		assertEquals("学科", ((TextView) ((View) subjects.getParent()).findViewById(R.id.tv_center)).getText().toString());
		assertEquals("数学", texts(subjects.getChildAt(2)).get(0));
		// Position and id are both 2, taken from the child index with the list unscrolled.
		subjects.performItemClick(subjects.getChildAt(2), 2, 2);
		waitFor(() -> windowView(R.id.rl_comfi) != null);
		assertEquals("数学", ((TextView) windowView(R.id.tv_sb1)).getText().toString());
		windowView(R.id.rl_comfi).performClick();
		// Confirming closes the pop-up and leaves only these two maths titles, in this order.
		waitFor(() -> windowView(R.id.rl_comfi) == null && titles().equals(Arrays.asList("勾股定理试题", "三角形的面积")));
	}

	/** a grade brings its stage along; a stage the grade is not in resets the grade to 全部 */
	@Test
	public void linksGradeAndStage() throws Exception {
		shell("u1", "演示家长");
		windowView(R.id.btn_shaixuan).performClick();
		waitFor(() -> windowView(R.id.rl_gride) != null);
		// Picking the grade 五年级 also sets the stage to 小学, which the next line checks.
		choose(R.id.rl_gride, R.id.tv_sgrade1, "五年级");
		assertEquals("小学", ((TextView) windowView(R.id.tv_semester1)).getText().toString());
		// 初中 does not contain 五年级, so the grade goes back to 全部. Only 勾股定理试题 then matches.
		choose(R.id.rl_phaseofstudying, R.id.tv_semester1, "初中");
		assertEquals("全部", ((TextView) windowView(R.id.tv_sgrade1)).getText().toString());
		windowView(R.id.rl_comfi).performClick();
		waitFor(() -> windowView(R.id.rl_comfi) == null && titles().equals(Arrays.asList("勾股定理试题")));
	}

	/** opens the row's second level, picks the value and waits until the first level shows it */
	private static void choose(int row, int shown, String value) throws Exception {
		windowView(row).performClick();
		waitFor(() -> windowView(R.id.lv_sub) != null && ((ListView) windowView(R.id.lv_sub)).getChildCount() > 2);
		ListView values = (ListView) windowView(R.id.lv_sub);
		// Every row whose text holds the value is clicked; the loop does not stop at the first
		// match.
		for (int i = 0; i < values.getChildCount(); i++) {
			if (texts(values.getChildAt(i)).contains(value)) {
				values.performItemClick(values.getChildAt(i), i, i);
			}
		}
		// The second level closing and the first level showing the value both mark the choice as
		// applied.
		waitFor(() -> windowView(R.id.lv_sub) == null && value.equals(((TextView) windowView(shown)).getText().toString()));
	}
}
