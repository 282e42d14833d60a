/*
 * Lets the user type a label name and create it on the server. Tapping the confirm layout reads
 * the text field and calls save. save is guarded by isCreating, posts the user id and the name,
 * and uses one shared response handler. The handler hides the progress bar and clears the flag. On
 * a "1" code it closes the keyboard, posts a CreateLabelEvent and pops this fragment through the
 * parent set by setParent. The back layout pops the fragment without saving.
 */
package com.lanvovex.marketresource.tv.parent.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.event.CreateLabelEvent;
import com.lanvovex.marketresource.tv.parent.util.KeyBoardUtils;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;
import com.lanvovex.marketresource.tv.parent.view.CleanableEditText;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BindLabelMainLevel2 extends LazyFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * One handler instance is built with the fragment and reused for every request, and it reads
     * and writes the fragment's progressBar and isCreating directly.
     */
    final CreateTagJsonHttpResponseHandler createTagJsonHttpResponseHandler = new CreateTagJsonHttpResponseHandler(this);
    private String mParam1;
    private String mParam2;
    private View mView;
    @InjectView(R.id.rl_back_creat)
    RelativeLayout rl_back_creat;
    @InjectView(R.id.rl_selcreat)
    RelativeLayout rl_selcreat;
    @InjectView(R.id.ed_creattag)
    CleanableEditText ed_creattag;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    private BindLabelMain mParent;
    /**
     * True while a create request is in flight. save() sets it, and the handler callbacks clear
     * it, so only one request is pending at a time.
     */
    private boolean isCreating = false;
    private static final String TAG = "CreateLabelFragment";

    @OnClick(R.id.rl_back_creat)
    public void back() {
        // Pops the fragment without sending any request.
        finish();
    }

    @OnClick(R.id.rl_selcreat)
    public void ok() {
        // The text is read as typed with no trimming, so a name made only of spaces is not empty
        // to TextUtils.isEmpty and gets sent.
        String str = ed_creattag.getText().toString();
        save(str);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BindLabelMainLevel2.
     */
    public static BindLabelMainLevel2 newInstance(String param1, String param2) {
        BindLabelMainLevel2 fragment = new BindLabelMainLevel2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public BindLabelMainLevel2() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_add_label_fragment, container, false);
        ButterKnife.inject(this, mView);
        rl_back_creat.requestFocus();
        // Enter or the IME search action only toggles the keyboard and reports the event as
        // handled; it does not call save, so creating a label still needs the confirm layout.
        ed_creattag.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    KeyBoardUtils.toggleKeyBoard(getActivity_());
                    handled = true;
                }
                return handled;
            }
        });
        return mView;
    }

    @Override
    protected void findViews() {
        
    }

    @Override
    protected void initView() {
        
    }

    @Override
    protected int getFrameLayoutId() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same class name, so each start is closed
        // by a matching end.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void finish() {
        // mParent must have been set through setParent before back() or ok() reaches this point;
        // otherwise getParent() returns null and this call throws.
        getParent().onPopBackStack(this);
    }

    public void setParent(BindLabelMain cly) {
        this.mParent = cly;
    }

    public BindLabelMain getParent() {
        return mParent;
    }

    private void save(String str) {
        // Taps made while a request is pending are ignored outright, with no message.
        if (!isCreating) {
            // Empty or null text shows a short toast, sends nothing and leaves isCreating false.
            if (TextUtils.isEmpty(str)) {
                SuperToastManager.makeText(getActivity(), "标签名不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // The spinner and the flag are set before posting, so a second tap during the
                // request hits the guard above.
                progressBar.setVisibility(View.VISIBLE);
                isCreating = true;
                RequestParams params = new RequestParams();
                params.put("yongHuId", MyApplication.getInstance().getCurrentUser().getYongHuId());
                params.put("biaoQianMing", str);
                MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "tianJiaBiaoQian", params,
                        createTagJsonHttpResponseHandler);
            }
        }
    }

    private Activity getActivity_() {
        Activity parentActivity = null;
        try {
            // getParentFragment() returns null when this fragment is not nested; the resulting
            // exception is caught and the fragment's own activity is used instead.
            parentActivity = getParentFragment().getActivity();
        } catch (Exception e) {
            e.printStackTrace();
            parentActivity = getActivity();
        }
        return parentActivity;
    }

    private final class CreateTagJsonHttpResponseHandler extends JsonHttpResponseHandler {
        private BindLabelMainLevel2 main;
        public CreateTagJsonHttpResponseHandler(BindLabelMainLevel2 main) {
            this.main = main;
        }
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // The spinner and the flag are reset before parsing, so a reply without a "code"
            // field, which throws JSONException below, still unlocks saving.
            progressBar.setVisibility(View.GONE);
            isCreating = false;
            if (main != null) {
                try {
                    // Only the string "1" counts as success; any other code shows the server's
                    // message field and keeps the fragment open for another try.
                    if (response.getString("code").equals("1")) {
                        KeyBoardUtils.closeKeybord(ed_creattag, main.getActivity_());
                        SuperToastManager.makeText(main.getActivity_(), "添加成功", Toast.LENGTH_SHORT).show();
                        CreateLabelEvent event = new CreateLabelEvent();
                        event.addLabelSucceed = true;
                        // Subscribers to CreateLabelEvent learn of the new label through the
                        // default EventBus before this fragment is popped.
                        EventBus.getDefault().post(event);
                        main.finish();
                    } else {
                        SuperToastManager.makeText(main.getActivity_(), response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                              JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            progressBar.setVisibility(View.GONE);
            isCreating = false;
            if (main != null) {
                SuperToastManager.makeText(main.getActivity_(), "添加失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString,
                              Throwable throwable) {
            // Replies that are not JSON go to the JSON failure overload with a null body, so both
            // failure paths reset the spinner and the flag and show the same toast.
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }
    }
}
