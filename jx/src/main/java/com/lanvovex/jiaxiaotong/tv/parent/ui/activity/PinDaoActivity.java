/*
 * Shows a single PinDao, taken from the Parcelable extra or, when launched by a URI, built from
 * its pindaoid query parameter; in that case back also opens MainActivity. A fresh start puts a
 * PinDaoLeiMuFragment1_8 in the container. When it reports loading through onLeiMuLoaded, a
 * PinDaoResourceFragment without a LeiMu replaces it and the search button appears.
 * currentFragment and currentFragmentTag track which fragment is shown. The tag is saved with the
 * instance state and used on recreation to find the fragment again. The fragments call back
 * through bindPinDao, setSearchFocused and onLeiMuItemClick.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.jiaxiaotong.tv.parent.base.BaseActivity;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoLeiMuResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.PinDaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.enum_.SearchType;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.PinDaoLeiMuFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.PinDaoLeiMuFragment1_8;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.PinDaoLeiMuListener;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.PinDaoResourceFragment;
import com.lanvovex.jiaxiaotong.tv.parent.ui.fragment.PinDaoResourceListener;
import com.lanvovex.jiaxiaotong.tv.parent.util.ImageLoader;
import com.lanvovex.jiaxiaotong.tv.parent.util.SpannableBuilder;

public class PinDaoActivity extends BaseActivity implements PinDaoResourceListener, PinDaoLeiMuListener {

  /**
   * Class names serve as fragment tags for both replace and findFragmentByTag, so they must stay
   * the same on both paths.
   */
  private static final String RESOURCE_FRAGMENT_TAG = PinDaoResourceFragment.class.getName();
  private static final String LEIMU_FRAGMENT_TAG = PinDaoLeiMuFragment.class.getName();
  @BindView(R.id.left) ScrollView left;
  @BindView(R.id.search) Button search;

  @BindView(R.id.iv_image) ImageView iv_image;

  @BindView(R.id.name) TextView name;
  @BindView(R.id.content) TextView content;


  @BindView(R.id.tv_price) TextView tv_price;
  @BindView(R.id.btn_buy) Button btn_buy;

  private PinDaoResult.PinDaoEntity pinDao;
  private PinDaoResourceFragment resourceFragment;
  private PinDaoLeiMuFragment1_8 leiMuFragment;
  private Fragment currentFragment;
  private String currentFragmentTag;

  private String miaoShu;

  private FragmentManager fragmentManager;
  private boolean resourceShown;
  private boolean leiMuEmpty;
  private boolean searchFocused;
  private boolean fromDeepLink;

  /**
   * Fresh-start entry: the container receives the LeiMu fragment, and the resource fragment is put
   * there later by onLeiMuLoaded.
   */
  private void showResourceFragment() {
    resourceFragment = PinDaoResourceFragment.newInstance(pinDao);
    showLeiMuFragment();
  }

  private void showResourceFragmentFor(PinDaoLeiMuResult.LeiMuListBean leiMuEntity) {
    currentFragmentTag = RESOURCE_FRAGMENT_TAG;
    resourceFragment = PinDaoResourceFragment.newInstanceWithLeiMu(pinDao, leiMuEntity);
    currentFragment = resourceFragment;
    resourceShown = true;
    // True when called with null, as onLeiMuLoaded does.
    leiMuEmpty = leiMuEntity == null;
    fragmentManager.beginTransaction()
        .replace(R.id.container, resourceFragment, RESOURCE_FRAGMENT_TAG)
        .commit();
  }

  private void showLeiMuFragment() {
    leiMuFragment = PinDaoLeiMuFragment1_8.newInstance(pinDao.getId());
    currentFragment = leiMuFragment;
    currentFragmentTag = LEIMU_FRAGMENT_TAG;
    fragmentManager.beginTransaction()
        .replace(R.id.container, leiMuFragment, LEIMU_FRAGMENT_TAG)
        .commit();
  }

  /**
   * Puts the fragment found by its saved tag back into the container under that same tag.
   */
  private void restoreFragment() {
    fragmentManager.beginTransaction()
        .replace(R.id.container, currentFragment, currentFragmentTag)
        .commit();
  }

  private void focusSearchButton() {
    // Focus moves only if a fragment last reported the search button as focused through
    // setSearchFocused.
    if (searchFocused) {
      search.requestFocus();
    }
  }

  @Override public void onLeiMuItemClick(int pos, PinDaoLeiMuResult.LeiMuListBean leiMuEntity) {
    // miaoShu stays null until bindPinDao sets it, and the casts select the Parcelable overload of
    // putExtra.
    startActivity(new Intent(this, PinDaoResourcesLeanbackActivity.class)
        .putExtra("pindao_info", (Parcelable) pinDao)
        .putExtra("PinDao_Miaosu", miaoShu)
        .putExtra("leimu_info", (Parcelable) leiMuEntity));
  }

  @Override public void onLeiMuLoaded(PinDaoLeiMuResult leiMuResult) {
    showResourceFragmentFor(null);
    search.setVisibility(View.VISIBLE);
  }

  @Override public void setSearchFocused(boolean focused) {
    searchFocused = focused;
  }

  @Override public void bindPinDao(PinDaoLeiMuResult result) {
    //装载描述部分
    String context = getResources().getString(R.string.course_description);
    // A missing description becomes "", so the text reads only the label followed by the
    // full-width colon.
    miaoShu = (result.getPinDaoMiaoShu() == null ? "" : result.getPinDaoMiaoShu());
    String description = context + "：" + miaoShu;
    int textSize = (int)getResources().getDimension(R.dimen.sp_s);
    int textColor = getResources().getColor(R.color.font_subhead);
    // The span covers only the label, from 0 to context.length(). A four-character label styles
    // characters 0 to 3, and the colon and description keep the default style.
    SpannableString spannableString = SpannableBuilder.create()
            .text(description)
            .start(0)            //高亮的起始坐标
            .end(context.length())	//高亮的结束坐标
            .color(textColor)				//高亮的文字颜色
            .textSize(textSize)	            //高亮的文字大小
            .build();
    content.setText(spannableString);
    name.setText(result.getPinDaoMing());
    // A null URL is turned into "" before loading, with ic_launcher as the placeholder at 100 by
    // 100.
    String iconUrl = result.getPinDaoUrl() == null ? "" : result.getPinDaoUrl();
    if (iconUrl != null) {
      ImageLoader.load(iconUrl, iv_image, R.mipmap.ic_launcher, 100, 100);
    }
  }

  @Override protected void setupActivityComponent() {

  }

  /**
   * 初始化页面基本UI
   */
  @Override protected void initView() {
    // After a URI launch, pinDao has only its id set at this point.
    if (pinDao != null) {
      name.setText(pinDao.getMing_cheng());
      if (pinDao.getUrl() != null) {
        ImageLoader.load(pinDao.getUrl(), iv_image, R.mipmap.ic_launcher, 100, 100);
      }
    }
  }

  @Override public void onBackPressed() {
    // super runs first and finishes this screen, then MainActivity is started if the launch came
    // from a URI.
    super.onBackPressed();
    if (fromDeepLink) {
      startActivity(new Intent(this, MainActivity.class));
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pin_dao);
    ButterKnife.bind(this);

    pinDao = getIntent().getParcelableExtra("pindao_info");
    // No extra means a URI launch, and only the pindaoid parameter is read from it.
    if (pinDao == null) {
      fromDeepLink = true;
      Uri uri = getIntent().getData();
      String pinDaoId = uri.getQueryParameter("pindaoid");
      pinDao = new PinDaoResult.PinDaoEntity();
      pinDao.setId(pinDaoId);
    }

    initView();
    fragmentManager = getSupportFragmentManager();
    // A fresh start shows the first fragment; a recreation reuses the fragment the system restored
    // under the saved tag.
    if (savedInstanceState == null) {
      showResourceFragment();
    } else {
      String tag = savedInstanceState.getString("FRAGMENT_TAG_CURRENT");
      if (tag != null) {
        currentFragment = fragmentManager.findFragmentByTag(tag);
        if (tag.equals(RESOURCE_FRAGMENT_TAG)) {
          resourceFragment = (PinDaoResourceFragment) currentFragment;
        } else if (tag.equals(LEIMU_FRAGMENT_TAG)) {
          leiMuFragment = (PinDaoLeiMuFragment1_8) currentFragment;
        }
      }
      restoreFragment();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // DPAD_UP may move focus to search, and the event still goes to super afterwards.
    switch (keyCode) {
      case KeyEvent.KEYCODE_DPAD_UP:
        focusSearchButton();
        break;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    // Saved so onCreate can find the shown fragment again by this tag.
    outState.putString("FRAGMENT_TAG_CURRENT", currentFragmentTag);
    super.onSaveInstanceState(outState);
  }

  /**
   * The search is limited to this PinDao's id.
   */
  @OnClick(R.id.search) void onSearchClick(View v) {
    startActivity(new Intent(this, SearchLeanbackActivity.class)
        .putExtra("search_type", SearchType.PINDAO_RESOURCE)
        .putExtra("pindao_id", pinDao.getId()));
  }

  @OnFocusChange(R.id.search) void onSearchFocusChange(View view, boolean hasFocus) {
    // Focus changes are forwarded only when the current fragment is a PinDaoLeiMuFragment;
    // otherwise they are ignored.
    if (currentFragment instanceof PinDaoLeiMuFragment) {
      ((PinDaoLeiMuFragment) currentFragment).onFocusChanged(view, hasFocus);
    }
  }
}
