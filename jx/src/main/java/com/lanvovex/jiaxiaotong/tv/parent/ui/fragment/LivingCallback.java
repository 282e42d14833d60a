/*
 * Turns the live-room lookup answer into a started room screen. The loading state is cleared on
 * both outcomes, and the room opens or an error toast shows only while the fragment is still
 * attached to an activity. open is static, so other callers can reuse the same platform choice.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.fragment;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.HuoQuZhiBoFangJianXinXiResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.activity.LiveRoomActivity2;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.util.ToastUtil;

/**
 * The live room of LivingFragment's chosen lesson: opens it on Agora (zhiBoPingTai 1) or NetEase.
 */
public class LivingCallback implements ResultCallback<JSONObject> {
    private final LivingFragment fragment;

    LivingCallback(LivingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(JSONObject o) {
        fragment.setLoading(false);
        // The lesson opened is whatever selectedBean holds when the answer arrives.
        if (fragment.getActivity() != null) open(fragment.getActivity(), fragment.selectedBean, o);
    }

    /** Opens the lesson's room from the gateway answer o, or shows its message. */
    public static void open(Context context, LivingResult.JiaZhangKeBiaoListBean bean, JSONObject o) {
        HuoQuZhiBoFangJianXinXiResult room = o.toJavaObject(HuoQuZhiBoFangJianXinXiResult.class);
        if (!room.isSucceed()) {
            ToastUtil.show(context, room.getMessage());
        } else if (room.getZhiBoPingTai() == 2) {
            LiveRoomActivity2.startNeteaseLive(context, bean, room);
        } else {
            LiveRoomActivity2.startAgoraLive(context, bean, room);
        }
    }

    @Override
    public void onError(Throwable error) {
        fragment.setLoading(false);
        if (fragment.getActivity() != null) ToastUtil.show(fragment.getActivity(), "网络错误");
    }
}
