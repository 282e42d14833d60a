/*
 * Hosts the signed-in main screen: a left drawer fragment and a right content fragment inside one
 * DrawerLayout. BaseActivity.onCreate calls setContentView, initView and initUtils in that order,
 * so the views and fragments exist before the EventBus registration starts delivering events. Each
 * CommonEvent posted on the bus reaches onEventMainThread, which opens or closes the drawer and
 * asks the drawer fragment to show at most one page. While the drawer is open, key presses go to
 * the drawer fragment first.
 */
package com.lanvovex.marketresource.tv.parent.avtivity;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.BaseActivity;
import com.lanvovex.marketresource.tv.parent.event.CommonEvent;
import com.lanvovex.marketresource.tv.parent.fragment.BindLabelMain;
import com.lanvovex.marketresource.tv.parent.fragment.ChooseContactFragment;
import com.lanvovex.marketresource.tv.parent.fragment.FilterMain;
import com.lanvovex.marketresource.tv.parent.fragment.FragmentMessage;
import com.lanvovex.marketresource.tv.parent.fragment.FriendDetailFragment;
import com.lanvovex.marketresource.tv.parent.fragment.LabelFragment;
import com.lanvovex.marketresource.tv.parent.fragment.MainPageContainerFragment;
import com.lanvovex.marketresource.tv.parent.fragment.NavigationDrawerFragment;

import de.greenrobot.event.EventBus;

/**
 * MR's main screen, after sign-in: the open resource (MainPageContainerFragment) and, in a side
 * drawer, my resources and messages (NavigationDrawerFragment), where the pages that CommonEvents
 * ask for open.
 */
public class MainActivity extends BaseActivity {

	/**
	 * Set in initView; every later method relies on it, which holds because onCreate always runs
	 * initView before anything else here.
	 */
	private DrawerLayout drawerLayout;
	private NavigationDrawerFragment drawerFragment;
	private FragmentMessage fragmentMessage;

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_mr_main);
	}

	@Override
	public void initView() {
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_mr);
		// After the activity is recreated, the fragment manager has already restored both
		// fragments, so they are added only when none is found; adding them unconditionally would
		// stack a second copy of each.
		drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_left);
		if (drawerFragment == null) {
			drawerFragment = new NavigationDrawerFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_left, drawerFragment)
					.add(R.id.fragment_right, new MainPageContainerFragment())
					.commit();
		}
		// Runs on every initView, so the drawer also opens again after the activity is recreated.
		drawerLayout.openDrawer(GravityCompat.START);
	}

	@Override
	public void initUtils() {
		// Paired with the unregister in onDestroy; without it, the bus would keep this destroyed
		// activity referenced and keep calling it.
		EventBus.getDefault().register(this);
	}

	@Override
	public void Control() {
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/** TabMessageFragment hands in its recent-chats list */
	public void setFragmentMessage(FragmentMessage fragmentMessage) {
		this.fragmentMessage = fragmentMessage;
	}

	/** a full-screen video hides the status bar and keeps the drawer shut */
	public void onFullVideoPlayToggle(boolean isfull) {
		requestFullScreen(isfull);
		if (isfull) {
			drawerLayout.closeDrawer(GravityCompat.START);
			// Locked closed so a swipe cannot pull the drawer over the full-screen video; the else
			// branch unlocks it again.
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		} else {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		}
	}

	/**
	 * Called on the main thread for each CommonEvent. The open request is issued after the close,
	 * so an event with both flags ends with the drawer asked to open. Only the first match shows a
	 * page, in the order biaoQian, shaixuan, labelling, chooseContacts, then a non-null haoyouId.
	 * For example, an event with both shaixuan and labelling set shows only FilterMain.
	 */
	public void onEventMainThread(CommonEvent event) {
		if (event.closeDrawerLayour) {
			drawerLayout.closeDrawer(GravityCompat.START);
		}
		if (event.openDrawerLayour) {
			drawerLayout.openDrawer(GravityCompat.START);
		}
		if (event.biaoQian) {
			drawerFragment.show(LabelFragment.newInstance(event.biaoQianId));
		} else if (event.shaixuan) {
			drawerFragment.show(FilterMain.newInstance(event.filterInfo));
		} else if (event.labelling) {
			drawerFragment.show(BindLabelMain.newInstance(event.resouceIds));
		} else if (event.chooseContacts) {
			drawerFragment.show(ChooseContactFragment.newInstance(event.resourceId, event.mResource));
		} else if (event.haoyouId != null) {
			drawerFragment.show(FriendDetailFragment.newInstance(event.haoyouId));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The && short-circuits, so the drawer fragment sees the key only while the drawer is
		// open. A true result consumes the key; otherwise default handling, such as Back, applies.
		if (drawerLayout.isDrawerOpen(GravityCompat.START) && drawerFragment.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
