/*
 * Shows one item from the user's resources. setContentView inflates the layout, injects the views,
 * and reads the user id, list position, resource type and MyResc item from preferences and the
 * launch intent. It then places a MyResourceDetailFragment in fl_container. initView relies on
 * myResc and the injected views, so it only works after setContentView. DEL and SPACE presses are
 * posted on EventBus for the detail page. Full-screen video slides the title bar out of view.
 * deletRes asks the server to remove the item and returns its position to the caller.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.BaseActivity;
import com.lanvovex.marketresource.tv.parent.base.BaseFragment;
import com.lanvovex.marketresource.tv.parent.base.MyApplication;
import com.lanvovex.marketresource.tv.parent.base.UrlConfig;
import com.lanvovex.marketresource.tv.parent.entity.MyResc;
import com.lanvovex.marketresource.tv.parent.event.BrisatoEvent;
import com.lanvovex.marketresource.tv.parent.fragment.ActivityJiaoAn_Fragment1_New;
import com.lanvovex.marketresource.tv.parent.fragment.ActivityShiPin_Fragment2_New;
import com.lanvovex.marketresource.tv.parent.fragment.MyResourceDetailFragment;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;
import com.lanvovex.marketresource.tv.parent.util.SuperToastManager;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyResourceDetails_New extends BaseActivity {

	private ActivityJiaoAn_Fragment1_New activityJiaoAn_fragment1;

	private ActivityShiPin_Fragment2_New activityShiPin_fragment2;

	/**
	 * Slid up and down by onFullVideoPlayToggle.
	 */
	@InjectView(R.id.titlebar)
	LinearLayout titlebar;

	private FrameLayout fl_container;
	/**
	 * The type last passed to showType.
	 */
	int mCurrent;



    private BaseFragment mCurrentFragment;
    /**
     * When true, the menu click does nothing.
     */
    public boolean error;

	/**
	 * Stays -1 until initparams parses the "type" extra.
	 */
	private int resourceType = -1;
	/**
	 * Static, so every instance shares the last value read; it is empty when the "loginstate"
	 * preferences hold no "userId".
	 */
	public static String userid;// 用户id
	/**
	 * Index the caller gave this item; it is sent back in the result after a successful delete.
	 */
	private int position;
	@InjectView(R.id.tv_retitle1111)
	TextView tv_retitle1111;//标题栏
	@InjectView(R.id.iv_menu)
	ImageView iv_menu;//标题栏右侧图标
	@InjectView(R.id.rl_back_mydb)
	ImageButton rl_back_mydb;//返回键
	public MyResc myResc;

	Animator.AnimatorListener listener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
		}

		@Override
		public void onAnimationCancel(Animator animation) {
		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}
	};


	@OnClick(R.id.iv_menu)
	public void showDialog() {
		// helper3 must exist here; it is created by initDialog from initView.
		if (!error){
			helper3.myFloder();
		}
	}
    @OnClick(R.id.rl_back_mydb)
    public void onBack() {
        finish();
    }

	@Override
	protected boolean holdReferenceOnfSystemBarTintManager() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before any content is set, so this call
		// precedes super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}


	/**
	 * Each call replaces whatever fragment fl_container held with a new one built from type and
	 * the item's id. commit runs the transaction asynchronously.
	 */
	private void showType(int type) {
		mCurrent = type;
        // Needs myResc to have been set by initparams.
        String ziyuanId = myResc.getWoDeZiYuanId();
        mCurrentFragment = MyResourceDetailFragment.newInstance(type,ziyuanId,false);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fl_container, mCurrentFragment).commit();
    }

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// DEL and SPACE are consumed for both key-down and key-up, but only key-down posts an
		// event, and neither key reaches the focused view.
		int keycode = event.getKeyCode();
		switch (keycode){
			case KeyEvent.KEYCODE_DEL:
			case KeyEvent.KEYCODE_SPACE:
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					dispatchKeyEventToResourceDetailPage(event);
				}
				return true;
			default:
				return super.dispatchKeyEvent(event);
		}

	}

	/**
	 * Subscribers receive only the key code; the first argument is 0 and the third is null.
	 */
	private void dispatchKeyEventToResourceDetailPage(KeyEvent event) {
		BrisatoEvent brisatoEvent = new BrisatoEvent(0,event.getKeyCode(),null);
		EventBus.getDefault().post(brisatoEvent);

	}

	/**
	 * Entering full screen animates the title bar's translationY from 0 to -300 px over 500 ms;
	 * leaving reverses it from -300 back to 0.
	 */
	public void onFullVideoPlayToggle(boolean isfull) {
		if (isfull) {
			requestFullScreen(true);
			PropertyValuesHolder propertyValuesHolderY = PropertyValuesHolder.ofFloat(
					"translationY", 0, -300);
			ObjectAnimator titlebarAnimator = ObjectAnimator.ofPropertyValuesHolder(titlebar,propertyValuesHolderY);
			titlebarAnimator.setDuration(500);
			titlebarAnimator.start();
		} else {
			requestFullScreen(false);
			PropertyValuesHolder propertyValuesHolderY = PropertyValuesHolder.ofFloat(
					"translationY", -300, 0);
			ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(titlebar,propertyValuesHolderY);
			objectAnimator.setDuration(500);
			objectAnimator.start();
		}
	}



	@Override
	public void initView() {

		fl_container = (FrameLayout) findViewById(R.id.fl_container);
		// The title comes from the item passed in the intent, so myResc must be set first.
		tv_retitle1111.setText(myResc.getZiYuanBiaoTi());

		boolean hideRightButton = getIntent().getBooleanExtra("hideRightButton",false);

		iv_menu.setVisibility(View.GONE);
		// Gives the back button initial focus, so the first directional key press starts from it.
		rl_back_mydb.requestFocus();

		initDialog();

		}


    private DialogHelper helper3;
	public void initDialog() {
		helper3 = new DialogHelper(this);
		helper3.setOnClickListener(onClickListener);
	}

	private DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener() {
		@Override
		public void onClick(View v) {
			v.getId();
		}
	};
	@Override
	public void initUtils() {

	}

	@Override
	public void Control() {

	}

	/**
	 * The order matters: injection needs the inflated layout, and showType needs the resourceType
	 * and myResc that initparams sets.
	 */
	@Override
	public void setContentView() {

		setContentView(R.layout.activity_my_resource_details_new);//设置视图
		ButterKnife.inject(this);
		initparams();
		showType(resourceType);

	}

	private void initparams() {
		SharedPreferences preferences = getSharedPreferences("loginstate", Context.MODE_PRIVATE);
		// Defaults to an empty string when the user id was never stored.
		userid = preferences.getString("userId", "");

		position = getIntent().getIntExtra("position", 0);
		// Throws NumberFormatException when "type" is missing or not a number.
		resourceType = Integer.parseInt(getIntent().getStringExtra("type"));
		myResc = (MyResc) getIntent().getSerializableExtra("myResces");

	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 删除资源
	 *
	 * @param resourceId 资源id
	 * @param type 资源类型
	 */
	public void deletRes(String resourceId, int type) {
		// The id and type are joined with a slash, so resourceId "abc" with type 2 sends "abc/2".
		RequestParams params = new RequestParams();
		params.put("yongHuId", userid);
		params.put("woDeZiYuanIdHeLeiXings", resourceId + "/" + type);

		Log.i("test", "-------->> " + UrlConfig.MARKET_GATEWAY + "shanChuZiYuan?"
				+ params.toString());

		MyApplication.ahc.post(UrlConfig.MARKET_GATEWAY + "shanChuZiYuan", params,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						try {
							String code = response.getString("code");

							// Only code "1" counts as success; any other code shows the failure
							// toast, and a response with no "code" field only prints the stack
							// trace.
							if (code.equals("1")) {
								System.out.println("kankan = " + response.toString());
								System.out.println("kankan =position =  " + position);

								// The result has to be set before finish, so the caller gets
								// RESULT_OK with the position and can drop that row.
								Intent intent = new Intent();
								intent.putExtra("position", position);
								setResult(RESULT_OK, intent);

								finish();

								// The toast uses this activity as its context even though finish
								// has already been called.
								SuperToastManager.makeText(MyResourceDetails_New.this, "删除成功",
										Toast.LENGTH_SHORT).show();
							} else {
								SuperToastManager.makeText(MyResourceDetails_New.this, "删除失败",
										Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					// A network or HTTP failure tells the user the delete failed.
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						SuperToastManager.makeText(MyResourceDetails_New.this, "删除失败",
								Toast.LENGTH_SHORT).show();
					}

				});
	}

	/**
	 * Closes straight away; no result is set, so the caller sees the default result.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

}
