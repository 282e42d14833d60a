package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.db.bean.SearchHistoryEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The viewing history: the market resources a user opened, newest first, kept on the device per
 * user (at most MAX_RECORDS; opening one again moves it to the top).
 */
public class CollectionPresenter {
    static final int MAX_RECORDS = 100;
    private static final String PREFS = "view_history";

    /** view: the screen that records (a CollectionView, or a channel page). */
    public CollectionPresenter(Object view) {
    }

    public void addRecord(SearchHistoryEntity record) {
        List<SearchHistoryEntity> records = loadRecords(record.getUserId());
        for (Iterator<SearchHistoryEntity> it = records.iterator(); it.hasNext(); ) {
            String id = it.next().getSourceid();
            if (id != null && id.equals(record.getSourceid())) {
                it.remove();
            }
        }
        records.add(0, record);
        while (records.size() > MAX_RECORDS) {
            records.remove(records.size() - 1);
        }
        prefs().edit().putString(key(record.getUserId()), JSON.toJSONString(records)).apply();
    }

    public List<SearchHistoryEntity> loadRecords(String userId) {
        String json = prefs().getString(key(userId), null);
        List<SearchHistoryEntity> records = json == null ? null : JSON.parseArray(json, SearchHistoryEntity.class);
        return records == null ? new ArrayList<SearchHistoryEntity>() : records;
    }

    public void clearRecords(String userId) {
        prefs().edit().remove(key(userId)).apply();
    }

    private static String key(String userId) {
        return "records_" + userId;
    }

    private static SharedPreferences prefs() {
        return TalretixApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
