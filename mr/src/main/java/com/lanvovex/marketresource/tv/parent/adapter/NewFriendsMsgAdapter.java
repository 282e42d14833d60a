package com.lanvovex.marketresource.tv.parent.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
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

public class NewFriendsMsgAdapter extends BaseSwipeAdapter {

	private Activity mContext;
	private InviteMessgeDao messgeDao;
	List<InviteMessage> mDatas;
	String acceptInvitationText;
	String waitingText;
	String requestText;
	String applyGroupText;
	String agreedText;
	String refusedText;
	private DialogHelper mDialog;
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			notifyDataSetChanged();
		}
	};

	public NewFriendsMsgAdapter(Activity context, List<InviteMessage> objects) {
		super();
		this.mContext = context;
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

	private HashMap<String, UserInfo> usersInfo;

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public InviteMessage getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSwipeLayoutResourceId(int arg0) {
		return R.id.swipe;
	}

	@Override
	public View generateView(int position, ViewGroup viewGroup) {
		return mContext == null ? null : View.inflate(mContext,
				R.layout.row_invite_msg, null);
	}

	@Override
	public void fillValues(final int position, View convertView) {
		ImageView avator = (ImageView) convertView.findViewById(R.id.avatar);
		TextView reason = (TextView) convertView.findViewById(R.id.message);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		Button status = (Button) convertView.findViewById(R.id.user_state);

		LinearLayout ll_delete = (LinearLayout) convertView
				.findViewById(R.id.ll_delete);
		final InviteMessage msg = getItem(position);
		if (msg != null) {
			reason.setText(msg.getReason());
			name.setText(msg.getFrom());
			if (usersInfo != null) {
				if (usersInfo.containsKey(msg.getFrom())) {
					UserUtils.setUserAvatar(mContext, usersInfo.get(msg.getFrom()).getTouXiang(), avator);
					name.setText(usersInfo.get(msg.getFrom()).getBeiZhuMing() == null ? usersInfo.get(msg.getFrom()).getNiCheng() : usersInfo.get(msg.getFrom()).getBeiZhuMing());
				}
			}
			// 设置接受消息状态
			if (msg.getStatus() == InviteMessage.InviteMesageStatus.BEAGREED) {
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
						if (msg.getReason() == null) {
							// 如果没写理由
							reason.setText(requestText);
						}
					} else {// 入群申请
						if (TextUtils.isEmpty(msg.getReason())) {
							reason.setText(applyGroupText + msg.getGroupName());
						}
					}

					status.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mContext != null)
								mContext.startActivity(new Intent(mContext,
										Activity_FriendVerify_Detail.class)
										.putExtra("msg", getItem(position)));
						}
					});
				} else {// 已同意或已拒绝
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
						((Activity_NewFriend) mContext).onAvaterClick(v,
								position);
					}
				}
			});

			ll_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mContext != null) {
						((Activity_NewFriend) mContext).onDelete(v, position);
					}
				}
			});
		}
	}

	/**
	 * 拒绝好友请求
	 */
	private void refuse(final InviteMessage msg) {
		new Thread(new Runnable() {
			public void run() {
				try {
					// 调用sdk拒绝邀请
					EMChatManager.getInstance().refuseInvitation(msg.getFrom());
					msg.setStatus(InviteMessage.InviteMesageStatus.REFUSED);
					// 更新db
					ContentValues values = new ContentValues();
					values.put("status", msg
							.getStatus().ordinal());
					messgeDao.updateMessage(msg.getId(), values);
					mHandler.sendEmptyMessage(0);
				} catch (EaseMobException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	public void setUsersInfo(HashMap<String, UserInfo> usersInfo) {
		this.usersInfo = usersInfo;
	}

	public interface OnDeleteClickListener {
		void onDelete(View v, int position);

		void onAvaterClick(View v, int position);
	}
}
