/*
 * Robolectric tests walk the resource market against the shared server. The path runs from the
 * main screen's market tab to the full list, its filter and search, the browsing history, the
 * detail page with its comments, free and paid acquisition, and previews of each type. open
 * resolves a recorded intent the way the system would and builds the target activity, so each step
 * follows the app's own navigation. Tests that change server data, such as ownership rows,
 * purchase rows or a paper, remove or restore that data at their end, so later tests see the
 * resources unowned and the paper unchanged.
 */
package com.talretix.tv.ui.res;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.open.androidtvwidget.view.OpenTabHost;
import com.talretix.tv.R;
import com.talretix.tv.TxTests;
import com.talretix.tv.app.App;
import com.talretix.tv.model.db.dao.ResourceDao;
import com.talretix.tv.ui.res.activity.MarketResDetailActivity;
import com.talretix.tv.ui.res.activity.SearchResActivity;
import com.talretix.tv.ui.res.activity.ViewHistoryActivity;
import com.talretix.tv.ui.main.activity.MainActivity;
import com.talretix.tv.ui.main.fragment.FilterDialogFragment;
import com.talretix.tv.ui.res.activity.MarketResActivity;
import com.talretix.tv.ui.common.activity.DownloadActivity;
import com.talretix.tv.ui.common.ijplayer.NiceVideoPlayerActivityCommon;
import com.talretix.tv.ui.res.fragment.CommentFragment;
import com.talretix.tv.ui.res.fragment.MarketResMainFragment;
import com.talretix.tv.ui.res.fragment.PaySuccessFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import stubs.server.StubServer;

import static com.talretix.tv.TxTests.assertShown;
import static com.talretix.tv.TxTests.newProcess;
import static com.talretix.tv.TxTests.runStartedServices;
import static com.talretix.tv.TxTests.server;
import static com.talretix.tv.TxTests.texts;
import static com.talretix.tv.TxTests.tvBox;
import static com.talretix.tv.TxTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The resource market, from the home tab to browsing, search, history, detail, payment and preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class MarketResTest {

    /**
     * Calls server() once before any test, so that later calls can read its rows and data.
     */
    @BeforeClass
    public static void backend() throws Exception {
        server();
    }

    /**
     * Every test starts from a fresh process on the TV box profile as a guest; only tests that
     * call home(true) sign in.
     */
    @Before
    public void newStart() throws Exception {
        newProcess();
        tvBox();
    }

    /**
     * A start as a guest, with no account remembered.
     */
    private static MainActivity home() throws Exception {
        return home(false);
    }

    /** The start through the splash; signed in, a second start signs in with the account remembered from the first. */
    private static MainActivity home(boolean signedIn) throws Exception {
        // The first start runs without an account, and only after it are the credentials written.
        // The second start is the one expected to sign in, which the test confirms by waiting for
        // a cached user while it runs the started services.
        MainActivity main = TxTests.home();
        if (signedIn) {
            RuntimeEnvironment.getApplication().getSharedPreferences("my_sp", Context.MODE_PRIVATE).edit()
                    .putString("remembred_account", "demo").putString("remembred_pwd", "123456").commit();
            main = TxTests.home();
            waitFor(() -> {
                runStartedServices();
                return App.getCachedUser() != null;
            });
        }
        return main;
    }

    /** Starts the activity that the intent resolves to, as the system would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // The activity name comes from the manifest entry that matches the intent and is loaded by
        // reflection; the unchecked cast leaves the caller's expected type unchecked until
        // assignment.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup().get();
    }

    /**
     * Reads the result counter, for example 共2个结果 for two results.
     */
    private static String total(Activity activity) {
        return ((TextView) activity.findViewById(R.id.totalRedord)).getText().toString();
    }

    /** The first page of the market tab (study sheets), once its grid shows. */
    private static RecyclerView marketGrid(MainActivity main) throws Exception {
        ((OpenTabHost) main.findViewById(R.id.tab)).getTitleViewIndexAt(3).performClick();
        MarketResMainFragment market = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MarketResMainFragment) market = (MarketResMainFragment) f;
        }
        // The market fragment's view sits directly in the pager, whose current item has to reach 3
        // before the grid belongs to the page on screen.
        final ViewPager pager = (ViewPager) market.getView().getParent();
        waitFor(() -> pager.getCurrentItem() == 3);
        final RecyclerView grid = market.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerview);
        // Requires at least two items, with position 1 laid out, because the tests click positions
        // 0 and 1 through their view holders.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1 && grid.findViewHolderForAdapterPosition(1) != null);
        return grid;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The fragment or dialog shown last. */
    private static Fragment last(FragmentActivity activity) {
        // Relies on the fragment manager listing fragments in the order they were added; an empty
        // list would throw.
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1);
    }

    /** Demo's (u1's) row of the table for the market resource, or null. */
    private static JSONObject row(String table, String resId) throws Exception {
        // A row must match both the user id u1 and the market resource id; the first match is
        // returned.
        for (Object row : server().rows(table)) {
            if ("u1".equals(((JSONObject) row).getString("yongHuId")) && resId.equals(((JSONObject) row).getString("shiChangZiYuanId"))) return (JSONObject) row;
        }
        return null;
    }

    /** The market tab lists a type's resources; "more" opens the whole list, and a stage filter narrows it. */
    @Test
    public void marketTabThenMoreAndStageFilter() throws Exception {
        final MainActivity main = home();
        RecyclerView grid = marketGrid(main);
        // Position 0 is the entry that opens the whole list, which starts MarketResActivity.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        final MarketResActivity all = open(more);
        // The counter reads zero until the list loads; waiting for it to change keeps the test
        // from reading that initial value.
        waitFor(() -> !total(all).equals("共0个结果"));
        String before = total(all);
        assertEquals("共2个结果", before);
        final RecyclerView found = all.findViewById(R.id.recyclerview);
        // Two child rows confirm that both results are laid out, not only counted.
        waitFor(() -> found.getChildCount() == 2);
        assertShown(found.getChildAt(1).findViewById(R.id.title), all.findViewById(R.id.totalRedord));

        ((OpenTabHost) all.findViewById(R.id.tab)).getTitleViewIndexAt(0).performClick();
        // Idling runs the dialog fragment's pending commit, so the filter can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        FilterDialogFragment filter = (FilterDialogFragment) all.getSupportFragmentManager()
                .findFragmentByTag(FilterDialogFragment.class.getName());
        ViewGroup options = filter.getDialog().findViewById(R.id.flow_layout);
        // Choosing the second stage option must narrow the list from 2 results to 1.
        options.getChildAt(1).performClick();
        waitFor(() -> !total(all).equals(before));
        assertEquals("共1个结果", total(all));
    }

    /** A resource opened from the market lands in the history, and clearing it empties the list and the store. */
    @Test
    public void openedResourceShowsInHistoryThenClears() throws Exception {
        MainActivity main = home();
        // Position 1 is sc13; its click starts the detail by URI and, as the history checks show,
        // records a history entry.
        marketGrid(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("kocalcontent://markerRes/detail?resId=sc13", shadowOf(main).getNextStartedActivity().getDataString());

        // The history screen is built without an intent; it shows the entry that the click above
        // recorded.
        ViewHistoryActivity history = Robolectric.buildActivity(ViewHistoryActivity.class).setup().get();
        // The counter is checked right after setup, while the row view is waited for.
        assertEquals("共1个结果", text(history, R.id.totalRedord));
        waitFor(() -> history.findViewById(R.id.one) != null);
        assertShown(history.findViewById(R.id.one), history.findViewById(R.id.clear), history.findViewById(R.id.totalRedord));
        history.findViewById(R.id.clear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the last fragment is the confirmation dialog, and its ok button clears the
        // history.
        history.getSupportFragmentManager().getFragments().get(history.getSupportFragmentManager().getFragments().size() - 1)
                .getView().findViewById(R.id.ok).performClick();
        assertTrue(texts(history.getWindow().getDecorView()).contains("您的浏览记录空空如也~"));
        // The database query with a null user id must also come back empty, which shows the clear
        // reached the store and not only the list.
        assertTrue(new ResourceDao(RuntimeEnvironment.getApplication()).queryByUserId(null).isEmpty());
    }

    /** Signed in, an owned resource offers 查看 and shows its comments on the 评论 tab; a free one is acquired, which the server records as theirs. */
    @Test
    public void detailCommentsAndAcquireFree() throws Exception {
        home(true);
        final MarketResDetailActivity owned = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kocalcontent://markerRes/detail?resId=sc1")));
        // The buy label changes to 查看 only once ownership is known, so waiting on it is how the
        // test knows the detail has loaded.
        waitFor(() -> text(owned, R.id.buy).equals("查看"));
        assertEquals("三角形的面积", text(owned, R.id.title));
        ViewGroup tabs = owned.findViewById(R.id.tab);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        tabs.findViewsWithText(found, "评论", View.FIND_VIEWS_WITH_TEXT);
        // The label text view may not take focus itself. The walk climbs from it toward the tab
        // bar and focuses the first focusable view it meets, which must bring up the comments
        // page.
        for (View v = found.get(0); v != tabs; v = (View) v.getParent()) {
            if (v.isFocusable()) {
                v.requestFocus();
                break;
            }
        }
        Fragment page = null;
        for (Fragment f : owned.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentFragment) page = f;
        }
        final RecyclerView comments = page.getView().findViewById(R.id.recyclerview);
        // sc1 has two comments on the server, and the adapter must hold both.
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);

        final MarketResDetailActivity free = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kocalcontent://markerRes/detail?resId=sc8")));
        waitFor(() -> text(free, R.id.buy).equals("获取"));
        assertEquals("免费", text(free, R.id.price));
        // For a free resource, the get control acquires the resource directly, with no payment
        // dialog; the label turning to 查看 shows the app received the answer.
        free.findViewById(R.id.rl_get_market_res).performClick();
        waitFor(() -> text(free, R.id.buy).equals("查看"));
        JSONObject acquired = null;
        // The acquisition must be recorded as a myResources row for u1 and sc8. The row is removed
        // afterwards, so that sc8 is unowned again.
        for (Object row : server().rows("myResources")) {
            if ("u1".equals(((JSONObject) row).getString("yongHuId")) && "sc8".equals(((JSONObject) row).getString("shiChangZiYuanId"))) acquired = (JSONObject) row;
        }
        assertTrue(acquired != null);
        server().rows("myResources").remove(acquired);
    }

    /** The market's search finds its type's resources by the title initials typed on the key pad; initials that match none show the empty page. */
    @Test
    public void searchFromMarketByInitialsThenNone() throws Exception {
        MainActivity main = home();
        marketGrid(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        MarketResActivity all = open(shadowOf(main).getNextStartedActivity());
        all.findViewById(R.id.market_res_search).performClick();
        final SearchResActivity search = open(shadowOf(all).getNextStartedActivity());
        // The key pad's letter keys and its delete key must be visible.
        assertShown(search.findViewById(R.id.button6), search.findViewById(R.id.button36), search.findViewById(R.id.delete));
        // Each pad key appends a letter; after the two presses the input reads SQ. One letter
        // still matches one resource, but the two letters match none.
        search.findViewById(R.id.button19).performClick();
        waitFor(() -> total(search).equals("共1个结果"));
        waitFor(() -> texts(search.findViewById(R.id.viewpager)).contains("古诗两首学习单"));

        search.findViewById(R.id.button17).performClick();
        waitFor(() -> texts(search.getWindow().getDecorView()).contains("暂无数据"));
        assertEquals("SQ", text(search, R.id.input));
        // When nothing matches, the empty page shows and the bottom bar is gone.
        assertEquals(View.GONE, search.findViewById(R.id.bottom).getVisibility());
    }

    /** demo has no balance, so buying a paid resource offers only the QR codes; the WeChat order stays unpaid until paid here, then the success page shows and the resource is theirs. */
    @Test
    public void paidResourceBalanceTooLowThenQrPaid() throws Exception {
        home(true);
        final MarketResDetailActivity paid = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kocalcontent://markerRes/detail?resId=sc13")));
        waitFor(() -> text(paid, R.id.buy).equals("获取"));
        assertEquals("￥ 6.0", text(paid, R.id.price));
        // Getting a paid resource first asks for confirmation. Idling attaches that dialog so its
        // ok can be pressed, and idling again attaches the purchase dialog that follows.
        paid.findViewById(R.id.rl_get_market_res).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        last(paid).getView().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Fragment purchase = last(paid);
        final View dialog = purchase.getView();
        // demo's balance is zero, so the balance line carries the too-low note, the QR section
        // shows and the balance purchase button stays hidden.
        waitFor(() -> text(dialog, R.id.tv_balance).equals("¥0.00（余额不足）"));
        waitFor(() -> dialog.findViewById(R.id.ll_bottom_pay).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_purchase_res).getVisibility());
        assertTrue(((ImageView) dialog.findViewById(R.id.qrcode_wechat)).getDrawable() != null);

        JSONObject wechat = null;
        // Opening the purchase must have created QR orders on the server; the WeChat one for sc13
        // is kept so the test can mark it paid.
        for (Object row : server().rows("qrPayments")) {
            JSONObject q = (JSONObject) row;
            if ("sc13".equals(q.getString("caoZuoId")) && "wx".equals(q.getString("zhiFuFangShi"))) wechat = q;
        }
        // Waits 1.5 seconds of wall-clock time, giving the app time to check the unpaid order. The
        // purchase dialog must still be attached, and no ownership row may exist yet.
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertTrue(purchase.isAdded());
        assertTrue(row("myResources", "sc13") == null);

        // Status 1 on the server's order is what the app must treat as paid, after which the
        // success page becomes the last fragment.
        wechat.put("zhuangTai", 1);
        waitFor(() -> last(paid) instanceof PaySuccessFragment);
        assertTrue(texts(last(paid).getView()).contains("支付成功"));
        waitFor(() -> text(paid, R.id.buy).equals("查看"));
        // The ownership and purchase rows are both removed so that sc13 is unowned again;
        // previewEachType, for one, waits for sc13's detail to show 获取.
        server().rows("myResources").remove(row("myResources", "sc13"));
        server().rows("purchases").remove(row("purchases", "sc13"));
    }

    /** A guest previews paid resources from the detail page: the video plays, the question, exam paper and study sheet show their content; the lesson plan route downloads its document. */
    @Test
    public void previewEachType() throws Exception {
        home();
        // sc7's preview hands off to the video player and finishes itself; the recorded intent's
        // extras must name sc7's video file.
        final Activity video = previewFromDetail("sc7");
        waitFor(video::isFinishing);
        Intent player = shadowOf(video).getNextStartedActivity();
        assertEquals(NiceVideoPlayerActivityCommon.class.getName(), player.getComponent().getClassName());
        assertTrue(player.getExtras().toString().contains("/files/video/sc7.mp4"));
        // Each pair gives a resource id and a text that its preview must show; the preview's
        // texts, joined into one string, must contain that text.
        for (String[] shown : new String[][]{{"sc3", "解方程：2x + 3 = 11"}, {"sc4", "— How are you? — ____. A. I'm fine B. I'm Tom"}, {"sc13", "实验视频"}}) {
            final Activity preview = previewFromDetail(shown[0]);
            waitFor(() -> texts(preview.getWindow().getDecorView()).toString().contains(shown[1]));
        }

        // The lesson plan preview is opened directly by its preview URI at price 0.0. Instead of
        // showing content, it starts a download of the resource's HTML file.
        Activity lessonPlan = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kocalcontent://marketRes/preview?ziyuanid=sc1&resType=1&totalPrice=0.0")));
        waitFor(() -> shadowOf(lessonPlan).peekNextStartedActivity() != null);
        Intent download = shadowOf(lessonPlan).getNextStartedActivity();
        assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("url").endsWith("/files/html/sc1.html"));
    }

    /** An exam paper's preview counts its first of the three previewed questions before any page is turned. */
    @Test
    public void examPaperPreviewCountsItsFirstPage() throws Exception {
        home();
        // The page counter must read 1/3 as soon as the first question shows, before any page is
        // turned.
        final Activity paper = previewFromDetail("sc4");
        waitFor(() -> texts(paper.getWindow().getDecorView()).toString().contains("— How are you? — ____. A. I'm fine B. I'm Tom"));
        assertEquals("1/3", text(paper, R.id.currentPage));
    }

    /** An exam paper's true/false question whose correct answer the server leaves out still shows in the preview, with its title and 错误 checked. */
    @Test
    public void examPaperTrueFalseQuestionWithoutAnswerShows() throws Exception {
        // The server keeps its data in a private db field, and reflection reaches its papers
        // object so that paper1 can be replaced for this test alone.
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        JSONObject papers = ((JSONObject) db.get(server())).getJSONObject("papers");
        // The replacement holds a single true/false question with no answer field. put returns the
        // earlier paper1, and the finally block restores it so that later tests see the original
        // paper.
        Object english = papers.put("paper1", JSON.parseObject("{name:'判断小测',totalTime:10,fileType:'html',audioPath:'',blocks:[{paperBlocksName:'判断题',paperBlockType:2,totalScore:5,"
                + "questions:[{exerciseId:'tf1',typeName:'判断题',type:2,content:'太阳从西边升起。',score:5,optionNum:0,compoundProblemAnswerVoList:[{subType:2,subScore:5,displayOrder:1}]}]}]}"));
        try {
            home();
            final Activity paper = previewFromDetail("sc4");
            waitFor(() -> paper.findViewById(R.id.panduan) != null);
            // The type label is a sibling of the panduan view, so it is read through the parent;
            // it joins the block name and the score of 5, shown as 5.0.
            assertEquals("判断题(5.0分)", text((View) paper.findViewById(R.id.panduan).getParent(), R.id.type));
            // Without a correct answer from the server, the wrong option must be the one checked.
            assertTrue(((RadioButton) paper.findViewById(R.id.rb_wrong)).isChecked());
        } finally {
            papers.put("paper1", english);
        }
    }

    /** The preview that the detail page's preview control opens for the resource. */
    private static Activity previewFromDetail(String resId) throws Exception {
        // The detail must show 获取 (not owned) before the preview control is pressed; for an owned
        // resource it would show 查看 and the wait would not succeed.
        final MarketResDetailActivity detail = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kocalcontent://markerRes/detail?resId=" + resId)));
        waitFor(() -> text(detail, R.id.buy).equals("获取"));
        detail.findViewById(R.id.rl_preview_market_res).performClick();
        return open(shadowOf(detail).getNextStartedActivity());
    }
}
