/*
 * An ArrayAdapter of User rows inflated from row_contact. A row shows its header letter only when
 * the letter is non-null and differs from the previous row's, so a list sorted by header gets one
 * header per letter. Groups show MingCheng with the fixed group icon; other users show BeiZhuMing,
 * or the nick when that is null, and an avatar loaded by UserUtils from TouXiang.
 */
package com.lanvovex.marketresource.tv.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.easemobutil.utils.UserUtils;
import com.lanvovex.marketresource.tv.parent.entity.User;

import java.util.List;

/**
 * The contacts: groups (with the group icon) and friends (with their avatar), each under the
 * header letter of its name where that letter changes.
 */
public class MyContactAdapter extends ArrayAdapter<User> {

	private final LayoutInflater inflater;

	public MyContactAdapter(Context context, List<User> objects) {
		super(context, 0, objects);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused; header visibility, name and avatar are set below in both
		// branches, so nothing of the previous row's state stays visible.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_contact, parent, false);
		}
		ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
		TextView name = (TextView) convertView.findViewById(R.id.tv_name);
		TextView header = (TextView) convertView.findViewById(R.id.tv_header);
		User user = getItem(position);
		String letter = user.getHeader();
		// With headers A, A, B, positions 0 and 2 show their letter and position 1 hides it; if
		// the previous header is null, equals fails and the letter shows.
		if (letter != null && (position == 0 || !letter.equals(getItem(position - 1).getHeader()))) {
			header.setVisibility(View.VISIBLE);
			header.setText(letter);
		} else {
			header.setVisibility(View.GONE);
		}
		if (user.isGroup()) {
			name.setText(user.getMingCheng());
			avatar.setImageResource(R.drawable.icon_group);
		} else {
			// Only a null BeiZhuMing falls back to the nick; an empty one is shown as empty.
			name.setText(user.getBeiZhuMing() == null ? user.getNick() : user.getBeiZhuMing());
			UserUtils.setUserAvatar(getContext(), user.getTouXiang(), avatar);
		}
		return convertView;
	}
}
