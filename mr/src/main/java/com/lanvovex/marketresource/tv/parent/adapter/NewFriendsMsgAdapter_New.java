/*
 * Shows friend and group invitation messages as swipeable rows, each with a content view and a
 * hidden delete action. The constructor loads the status texts once. setUsersInfo supplies a map
 * keyed by sender, which setContentView uses for the avatar and display name. setContentView sets
 * the reason text and the status button from the message's status. setActionView wires the delete
 * action. Both click paths cast the context to Activity_NewFriend, so the adapter must be hosted
 * by that activity.
 */
package com.lanvovex.marketresource.tv.parent.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.avtivity.Activity_FriendVerify_Detail;
import com.lanvovex.marketresource.tv.parent.avtivity.Activity_NewFriend;
import com.lanvovex.marketresource.tv.parent.db.InviteMessgeDao;
import com.lanvovex.marketresource.tv.parent.easemobutil.domain.InviteMessage;
import com.lanvovex.marketresource.tv.parent.easemobutil.utils.UserUtils;
import com.lanvovex.marketresource.tv.parent.entity.UserInfo;
import com.lanvovex.marketresource.tv.parent.util.DialogHelper;

import java.util.HashMap;
import java.util.List;

public class NewFriendsMsgAdapter_New extends SwipeLayoutAdapter<InviteMessage> {

	private Activity mContext;
	private InviteMessgeDao messgeDao;
	private List<InviteMessage> mDatas;
	String acceptInvitationText;
	String waitingText;
	String requestText;
	String applyGroupText;
	String agreedText;
	String refusedText;
	private DialogHelper mDialog;

	public NewFriendsMsgAdapter_New(Activity context, int ContentViewResourceId, int actionViewResourceId, List<InviteMessage> objects) {
		super(context, ContentViewResourceId, actionViewResourceId,objects);
		this.mContext = context;
		// This keeps the caller's list itself, not a copy, so the delete handler's removals change
		// that list too.
		this.mDatas = objects;
		messgeDao = new InviteMessgeDao(context);

		mDialog = new DialogHelper(mContext);
		mDialog.initProgressDialog("", false);

		acceptInvitationText = mContext.getString(R.string.accept_invitation);
		waitingText = mContext.getResources().getString(
				R.string.waitting_for_accept_invitation);
		requestText = mContext.getResources().getString(
				R.string.Request_to_add_you_as_a_friend);
		applyGroupText = mContext.getResources().getString(
				R.string.Apply_to_the_group_of);
		agreedText = mContext.getResources().getString(R.string.Has_agreed_to);
		refusedText = mContext.getResources().getString(R.string.Has_refused_to);
	}

	/**
	 * This stays null until setUsersInfo is called; until then rows show the raw sender id and no
	 * avatar.
	 */
	private HashMap<String, UserInfo> usersInfo;


	@Override
	public InviteMessage getItem(int position) {
		return mDatas.get(position);
	}


	@Override
	public void setContentView(View convertView, final int position, final HorizontalScrollView parent) {
		ImageView avator = (ImageView) convertView.findViewById(R.id.avatar);
		TextView reason = (TextView) convertView.findViewById(R.id.message);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		Button status = (Button) convertView.findViewById(R.id.user_state);

		final InviteMessage msg = getItem(position);
		if (msg != null) {
			// These defaults hold unless the user map or the status branches below replace them.
			reason.setText(msg.getReason());
			name.setText(msg.getFrom());
			if (usersInfo != null) {
				if (usersInfo.containsKey(msg.getFrom())) {
					UserUtils.setUserAvatar(mContext, usersInfo.get(msg.getFrom()).getTouXiang(), avator);
					// Uses getBeiZhuMing when it is not null and getNiCheng otherwise.
					name.setText(usersInfo.get(msg.getFrom()).getBeiZhuMing() == null ? usersInfo.get(msg.getFrom()).getNiCheng() : usersInfo.get(msg.getFrom()).getBeiZhuMing());
				}
			}

			// 设置接受消息状态
			if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEAGREED) {
				// Accepted invitations hide the button and show the fixed accepted text instead of
				// the reason.
				status.setVisibility(View.INVISIBLE);
				reason.setText(acceptInvitationText);
			} else {
				// 设置等待验证消息状态
				if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED
						|| msg.getStatus() == InviteMessage.InviteMesageStatus.BEAPPLYED) { // 收到对方的好友邀请
					status.setVisibility(View.VISIBLE);
					status.setEnabled(true);
					status.setText(waitingText);
					if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEINVITEED) {
						// An invitation falls back to requestText only when the reason is null,
						// but a group application also falls back when the reason is empty.
						if (msg.getReason() == null) {
							// 如果没写理由
							reason.setText(requestText);
						}
					} else {// 入群申请
						if (TextUtils.isEmpty(msg.getReason())) {
							reason.setText(applyGroupText + msg.getGroupName());
						}
					}

					// Opens the verification screen with the message as the "msg" extra, which
					// requires InviteMessage to be Serializable or Parcelable.
					status.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mContext != null)
								mContext.startActivity(new Intent(mContext,
										Activity_FriendVerify_Detail.class)
										.putExtra("msg", msg));
						}
					});
				} else {// 已同意或已拒绝
					// Statuses other than AGREED and REFUSED leave the button as the recycled view
					// had it.
					if (msg.getStatus() == InviteMessage.InviteMesageStatus.AGREED) {
						status.setText(agreedText);
						status.setEnabled(false);
					} else if (msg.getStatus() == InviteMessage.InviteMesageStatus.REFUSED) {
						status.setText(refusedText);
						status.setEnabled(false);
					}
				}
			}

			// 头像点击
			avator.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mContext != null) {
						((Activity_NewFriend) mContext).onAvaterClick(v,position);
					}
				}
			});


		}
	}

	@Override
	public void setActionView(View actionView, final int position, final HorizontalScrollView parent) {
		View ll_delete = actionView.findViewById(R.id.ll_delete);

		ll_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 将条目滑回最左侧
				parent.scrollTo(0,0);
				((Activity_NewFriend) mContext).onDelete(v, position);
				// The host activity is told first, while the item is still at this position;
				// notifyDataSetChanged then rebinds the rows so each listener captures its new
				// position.
				mDatas.remove(position);
				notifyDataSetChanged();
			}
		});
	}



	/**
	 * The map is kept by reference and no refresh is triggered, so rows already shown change only
	 * when they are bound again.
	 */
	public void setUsersInfo(HashMap<String, UserInfo> usersInfo) {
		this.usersInfo = usersInfo;
	}


}
