package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.db.bean.SearchHistoryEntity;
import com.lanvovex.jiaxiaotong.tv.parent.enum_.SearchType;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.LoadCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.SearchHistoryView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The search history: the resources a user opened from a search, newest first, kept on the device
 * per user with the search they came from (opening one again moves it to the top).
 */
public class ActivityPresenter {
    private static final String PREFS = "search_history";
    private static final int MAX_RECORDS = 100;

    private final SearchHistoryView view;

    public ActivityPresenter(SearchHistoryView view) {
        this.view = view;
    }

    /** For a screen that reads the history through loadResources (jxchannel). */
    public ActivityPresenter(Context context) {
        this((SearchHistoryView) null);
    }

    public void saveSearchHistory(SearchHistoryEntity entry) {
        List<SearchHistoryEntity> history = load(entry.getUserId());
        for (Iterator<SearchHistoryEntity> it = history.iterator(); it.hasNext(); ) {
            SearchHistoryEntity old = it.next();
            if (old.getSearchType() == entry.getSearchType() && old.getSourceid() != null
                    && old.getSourceid().equals(entry.getSourceid())) {
                it.remove();
            }
        }
        history.add(0, entry);
        while (history.size() > MAX_RECORDS) {
            history.remove(history.size() - 1);
        }
        prefs().edit().putString(key(entry.getUserId()), JSON.toJSONString(history)).apply();
    }

    /** The user's newest count entries of the search type. */
    public void loadSearchHistory(int count, SearchType searchType, String userId) {
        view.showHistory(newest(count, searchType, userId));
    }

    /** The user's newest count entries of the search type, to the callback (jxchannel). */
    public void loadResources(int count, SearchType searchType, String userId, LoadCallback callback) {
        callback.onLoaded(newest(count, searchType, userId));
    }

    private static List<SearchHistoryEntity> newest(int count, SearchType searchType, String userId) {
        List<SearchHistoryEntity> shown = new ArrayList<>();
        for (SearchHistoryEntity entry : load(userId)) {
            if (entry.getSearchType() == searchType.getValue() && shown.size() < count) {
                shown.add(entry);
            }
        }
        return shown;
    }

    private static List<SearchHistoryEntity> load(String userId) {
        String json = prefs().getString(key(userId), null);
        List<SearchHistoryEntity> history = json == null ? null : JSON.parseArray(json, SearchHistoryEntity.class);
        return history == null ? new ArrayList<SearchHistoryEntity>() : history;
    }

    private static String key(String userId) {
        return "history_" + userId;
    }

    private static SharedPreferences prefs() {
        return TalretixApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
