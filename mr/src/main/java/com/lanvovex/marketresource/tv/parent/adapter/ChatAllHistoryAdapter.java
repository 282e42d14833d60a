package com.lanvovex.marketresource.tv.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.easemobutil.utils.UserUtils;
import com.lanvovex.marketresource.tv.parent.entity.GroupInfo;
import com.lanvovex.marketresource.tv.parent.entity.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The recent conversations: name (a friend's or group's, once the server has told them), last
 * message, its time and the unread count; a row swiped open shows its delete button.
 */
public class ChatAllHistoryAdapter extends BaseAdapter {

	public interface OnItemDeleteClickListener {
		void onItemDeleteClick(View v, int position);
	}

	private final LayoutInflater inflater;
	private final List<EMConversation> conversations;
	private final List<SwipeLayout> rows = new ArrayList<SwipeLayout>();
	private final Map<String, GroupInfo> groups = new HashMap<String, GroupInfo>();
	private final Map<String, UserInfo> users = new HashMap<String, UserInfo>();
	private OnItemDeleteClickListener onItemDeleteClickListener;

	public ChatAllHistoryAdapter(Context context, List<EMConversation> conversations) {
		this.inflater = LayoutInflater.from(context);
		this.conversations = conversations;
	}

	public void setOnItemDeleteClickListener(OnItemDeleteClickListener listener) {
		this.onItemDeleteClickListener = listener;
	}

	public void setGroupsInfo(List<GroupInfo> groupsInfo) {
		groups.clear();
		if (groupsInfo != null) {
			for (GroupInfo g : groupsInfo) {
				groups.put(g.getQunId(), g);
			}
		}
		notifyDataSetChanged();
	}

	public void setUsersInfo(List<UserInfo> usersInfo) {
		users.clear();
		if (usersInfo != null) {
			for (UserInfo u : usersInfo) {
				users.put(u.getYongHuId(), u);
			}
		}
		notifyDataSetChanged();
	}

	/** closes every row that is swiped open */
	public void closeAllItems() {
		for (SwipeLayout row : rows) {
			row.close();
		}
	}

	@Override
	public int getCount() {
		return conversations.size();
	}

	@Override
	public EMConversation getItem(int position) {
		return conversations.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_chat_history, parent, false);
			rows.add((SwipeLayout) convertView);
		}
		EMConversation conversation = getItem(position);
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView message = (TextView) convertView.findViewById(R.id.message);
		TextView time = (TextView) convertView.findViewById(R.id.time);
		TextView unread = (TextView) convertView.findViewById(R.id.tv_unRead);
		String username = conversation.getUserName();
		if (conversation.isGroup()) {
			GroupInfo group = groups.get(username);
			name.setText(group == null ? username : group.getMingCheng());
			avatar.setImageResource(R.drawable.icon_group);
		} else {
			UserInfo user = users.get(username);
			name.setText(user == null ? username
					: user.getBeiZhuMing() == null ? user.getNiCheng() : user.getBeiZhuMing());
			UserUtils.setUserAvatar(inflater.getContext(), user == null ? null : user.getTouXiang(), avatar);
		}
		EMMessage last = conversation.getLastMessage();
		message.setText(last == null ? "" : ((TextMessageBody) last.getBody()).getMessage());
		time.setText(last == null ? "" : DateUtils.getTimestampString(new Date(last.getMsgTime())));
		int count = conversation.getUnreadMsgCount();
		unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		unread.setText(String.valueOf(count));
		convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemDeleteClickListener != null) {
					onItemDeleteClickListener.onItemDeleteClick(v, position);
				}
			}
		});
		return convertView;
	}
}
