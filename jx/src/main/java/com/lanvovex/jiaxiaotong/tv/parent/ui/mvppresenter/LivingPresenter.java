package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter;

import com.alibaba.fastjson.JSONObject;

/**
 * Loads the live lessons page by page, and asks for a lesson's live room.
 */
public interface LivingPresenter {
    /** The next page of lessons live now (0) or upcoming (1), matching searchKey when it is set. */
    void loadLivingList(int broadcastType, String userId, String searchKey);

    /** The live room of the lesson (its gateway answer) for the user. */
    void enterLiving(String userId, String erpDaKeBiaoKeCiUuid, int teacherId, int type, ResultCallback<JSONObject> callback);

    /** The live room of a timetable lesson, as enterLiving asks for it. */
    void checkTeachingClass(String userId, String erpDaKeBiaoKeCiUuid, int teacherId, int type, ResultCallback<JSONObject> callback);
}
