package com.lanvovex.jiaxiaotong.tv.parent.util;

import com.lanvovex.jiaxiaotong.tv.parent.R;

/**
 * The picture shown for a resource until (or instead of) its own: one per resource type
 * (1 lesson plan, 2 video, 3 question, 4 exam paper, 5 study sheet).
 */
public final class ResourceIconUtils {

    private ResourceIconUtils() {
    }

    public static int getIcon(int ziYuanLeiXing) {
        switch (ziYuanLeiXing) {
            case ResourceTypeUtils.JIAOAN:
                return R.drawable.icon_jiaoan;
            case ResourceTypeUtils.SHIPIN:
                return R.drawable.icon_shiping;
            case ResourceTypeUtils.SHITI:
                return R.drawable.icon_shiti;
            case ResourceTypeUtils.SHIJUAN:
                return R.drawable.icon_shijuan;
            case ResourceTypeUtils.XUEXIDAN:
                return R.drawable.icon_xuexidang;
            default:
                return R.drawable.default_image;
        }
    }

    public static int getIconResId(int ziYuanLeiXing) {
        return getIcon(ziYuanLeiXing);
    }

    public static int getDefaultIcon(int ziYuanLeiXing) {
        return getIcon(ziYuanLeiXing);
    }
}
