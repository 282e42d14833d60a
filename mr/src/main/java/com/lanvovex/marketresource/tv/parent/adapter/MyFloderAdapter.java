/*
 * Shows a list of folders and resources, drawing each item as one of two row layouts chosen by its
 * flag. setData copies the caller's items and redraws the list. getView inflates a layout only
 * when no recycled view is given, caches its child views in the view tag, and then fills the row
 * through directory or resourcesd. Tapping a resource row posts two EventBus events, first a
 * drawer-close CommonEvent and then a MyResc built from the item.
 */
package com.lanvovex.marketresource.tv.parent.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvovex.jiaxiaotong.tv.parent.R;
import com.lanvovex.marketresource.tv.parent.base.Constants;
import com.lanvovex.marketresource.tv.parent.entity.KnowResourceVo;
import com.lanvovex.marketresource.tv.parent.entity.MyResc;
import com.lanvovex.marketresource.tv.parent.event.CommonEvent;
import com.lanvovex.marketresource.tv.parent.util.JudgeType;
import com.lanvovex.marketresource.tv.parent.util.diskcache2.ImageCacheManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyFloderAdapter extends BaseAdapter {

	/**
	 * These values match both the item flag and the view type, so getFlag must return 0 or 1 for
	 * every item.
	 */
	private static final int DIRECTORY = 0;
	private static final int RESOURCE = 1;
	private Context context;
	private Drawable mPlaceHolder1;
	private Drawable mPlaceHolder2;
	private int directoryCount = 0;
	private int resourceCount = 0;
	/**
	 * This is the adapter's own list; setData copies the caller's items into it, so later changes
	 * to the caller's list are not seen until setData is called again.
	 */
	private List<KnowResourceVo> knowResourceVosList = new ArrayList<KnowResourceVo>();

	public void setData(List<KnowResourceVo> knowResourceVosList) {
		this.knowResourceVosList.clear();
		this.knowResourceVosList.addAll(knowResourceVosList);
		notifyDataSetChanged();
	}

	public MyFloderAdapter(Context context) {
		super();
		this.context = context;
		// Devices above API 21 use Context.getDrawable; API 21 and below use the Resources call.
		if (Build.VERSION.SDK_INT > 21) {
			mPlaceHolder1 = context.getDrawable(R.drawable.icon_jiaoan);
			mPlaceHolder2 = context.getDrawable(R.drawable.icon_shiping);
		} else {
			mPlaceHolder1 = context.getResources().getDrawable(R.drawable.icon_jiaoan);
			mPlaceHolder2 = context.getResources().getDrawable(R.drawable.icon_shiping);
		}
	}

	@Override
	public int getCount() {
		return knowResourceVosList.size();
	}

	@Override
	public KnowResourceVo getItem(int position) {
		return knowResourceVosList.get(position);
	}

	@Override
	public int getItemViewType(int position) {
		// The item's flag is used directly as the view type, which must stay below
		// getViewTypeCount.
		return knowResourceVosList.get(position).getFlag();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		ViewHolder2 viewHolder2 = null;
		// Each switch below handles only DIRECTORY and RESOURCE; with any other type no view is
		// inflated and convertView is returned unchanged.
		int type = getItemViewType(position);
		if (convertView == null) {
			switch (type) {
			// 文件夹
			case DIRECTORY:
				convertView = View.inflate(context, R.layout.mydirectory_item,
						null);
				viewHolder = new ViewHolder(convertView);
				directory(position, viewHolder);
				convertView.setTag(viewHolder);
				break;
			case RESOURCE:
				convertView = View.inflate(context, R.layout.myresource_item, null);
				viewHolder2 = new ViewHolder2(convertView);
				resourcesd(position, viewHolder2);
				convertView.setTag(viewHolder2);
				break;
			default:
				break;
			}
		} else {
			switch (type) {
			case DIRECTORY:
				// The list recycles only views of the same type, so the tag here holds the holder
				// class made for this type.
				viewHolder = (ViewHolder) convertView.getTag();
				directory(position, viewHolder);
				break;
			case RESOURCE:
				viewHolder2 = (ViewHolder2) convertView.getTag();
				resourcesd(position, viewHolder2);
				break;
			}
		}

		return convertView;
	}

	// 加载文件夹
	public void directory(final int position, ViewHolder viewHolder) {
		// The folder icon is passed as both drawable arguments, so every folder row gets the same
		// icon.
		ImageCacheManager.loadImage("http://", viewHolder.iv_pictrue,
				R.drawable.icon_folder, R.drawable.icon_folder,
				Constants.PICASS_SQUARE_IMAGE_SIZE, Constants.PICASS_SQUARE_IMAGE_SIZE);
		// getName must not be null here, since toString is called on it.
		viewHolder.tv_filename.setText(getItem(position).getName().toString());
		// Builds a text with both child counts, for example 3 subfolders and 5 resources give
		// "子目录资源3个,资源数5个".
		viewHolder.tv_child_count.setText("子目录资源"
				+ getItem(position).getDirectoryChildSize() + "个,资源数"
				+ getItem(position).getResourceChildSize() + "个");
	}

	// 加载资源
	public void resourcesd(final int position, ViewHolder2 viewHolder2) {
		// Stays 0 when ResType returns neither 1 nor 2, and 0 is then passed as both drawable ids.
		int holder = 0;
		if (JudgeType.ResType(getItem(position).getNameExtension()) == 1) {
			placeDrable = mPlaceHolder1;
			holder = R.drawable.icon_jiaoan;
		} else if (JudgeType.ResType(getItem(position).getNameExtension()) == 2) {
			placeDrable = mPlaceHolder2;
			holder = R.drawable.icon_shiping;
		}
		ImageCacheManager.loadImage("http://", viewHolder2.iv_pictrue, holder,
				holder, Constants.PICASS_SQUARE_IMAGE_SIZE, Constants.PICASS_SQUARE_IMAGE_SIZE);
		viewHolder2.tv_filename.setText(getItem(position).getResourceName().toString());

		// The listener is replaced on every bind, so a recycled row always captures the position
		// it is showing now.
		viewHolder2.rl_open_resource
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The drawer-close event is posted before the MyResc event.
						CommonEvent event = new CommonEvent();
						event.closeDrawerLayour = true;
						EventBus.getDefault().post(event);
						MyResc myResc = new MyResc();
						myResc.setZiYuanBiaoTi(getItem(position).getResourceName());
						myResc.setWoDeZiYuanId(getItem(position).getId());
						myResc.setZiYuanLeiXing(getItem(position).getBelongType());
						myResc.setIsLanvovex(true);
						EventBus.getDefault().post(myResc);
					}
				});
	}

	private Drawable placeDrable;

	/**
	 * Holds the folder row's child views, looked up once when the row is inflated.
	 */
	static class ViewHolder {
		ImageView iv_pictrue;
		TextView tv_filename;
		TextView tv_child_count;

		public ViewHolder(View convertView) {
			iv_pictrue = (ImageView) convertView.findViewById(R.id.iv_pictrue);
			tv_filename = (TextView) convertView.findViewById(R.id.tv_filename);
			tv_child_count = (TextView) convertView
					.findViewById(R.id.tv_child_count);
		}
	}

	/**
	 * Holds the resource row's child views, including the area that takes the open click.
	 */
	static class ViewHolder2 {
		ImageView iv_pictrue;
		TextView tv_filename;
		RelativeLayout rl_open_resource;

		public ViewHolder2(View convertView) {
			iv_pictrue = (ImageView) convertView.findViewById(R.id.iv_pictrue);
			tv_filename = (TextView) convertView.findViewById(R.id.tv_filename);
			rl_open_resource = (RelativeLayout) convertView
					.findViewById(R.id.rl_open_resource);
		}
	}
}
