package com.lanvovex.marketresource.tv.parent.util;

import com.lanvovex.marketresource.tv.parent.entity.MuLuInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Walks the flat folder list (MuLuInfo, each naming its parent by fuId) of a study sheet.
 */
public class NativeAdapterUtil {

	/** the top folder: the first whose parent is not in the list; null for an empty list */
	public static MuLuInfo getRootMulu(List<MuLuInfo> muLuInfos) {
		if (muLuInfos == null) {
			return null;
		}
		Set<String> ids = new HashSet<String>();
		for (MuLuInfo m : muLuInfos) {
			ids.add(m.getXueXiDanMuLuId());
		}
		for (MuLuInfo m : muLuInfos) {
			if (m.getFuId() == null || !ids.contains(m.getFuId())) {
				return m;
			}
		}
		return null;
	}

	/** the folders under parentId, in their order (shunXu) */
	public static List<MuLuInfo> getMuLuInfo(List<MuLuInfo> muLuInfos, String parentId) {
		List<MuLuInfo> children = new ArrayList<MuLuInfo>();
		if (muLuInfos == null || parentId == null) {
			return children;
		}
		for (MuLuInfo m : muLuInfos) {
			if (parentId.equals(m.getFuId())) {
				children.add(m);
			}
		}
		Collections.sort(children, new Comparator<MuLuInfo>() {
			@Override
			public int compare(MuLuInfo a, MuLuInfo b) {
				return a.getShunXu() - b.getShunXu();
			}
		});
		return children;
	}
}
