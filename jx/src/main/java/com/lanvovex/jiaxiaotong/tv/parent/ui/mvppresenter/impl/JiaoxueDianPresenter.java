/*
 * Lists, for a user, the organisations (loadOrgList) or one organisation's teaching points
 * (loadSchoolList) through the same repository call, getOrganizations, the two differing only in
 * the companyId passed. Each answer's "data" array is mapped to beans inside the Observable,
 * before the switch to the main thread, then handed to BalancePresenter.deliver for the caller's
 * ResultCallback.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvovex.jiaxiaotong.tv.parent.base.TalretixApplication;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.JiaoShiJiGouLieBiaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.JiaoXueDianLieBiaoResult;
import com.lanvovex.jiaxiaotong.tv.parent.data.repository.DataRepository;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * The organisations of the signed-in user and an organisation's teaching points, each answered to
 * the callback handed in.
 */
public class JiaoxueDianPresenter {

    private final DataRepository repository = TalretixApplication.getInstance().getDataManager();

    public void loadOrgList(String token, String userId, ResultCallback<List<JiaoShiJiGouLieBiaoResult.JiGouListBean>> callback) {
        // A mapping failure, such as a row fastjson cannot turn into a bean, reaches the callback
        // as onError rather than as a result.
        BalancePresenter.deliver(repository.getOrganizations(token, userId, null).map(new Func1<JSONObject, List<JiaoShiJiGouLieBiaoResult.JiGouListBean>>() {
            @Override
            public List<JiaoShiJiGouLieBiaoResult.JiGouListBean> call(JSONObject answer) {
                return rows(answer).toJavaList(JiaoShiJiGouLieBiaoResult.JiGouListBean.class);
            }
        }), callback);
    }

    /** The teaching points of organisation companyId; none for no organisation (all of them). */
    public void loadSchoolList(String token, String companyId, String userId, ResultCallback<List<JiaoXueDianLieBiaoResult.JiaoXueDianListBean>> callback) {
        BalancePresenter.deliver(repository.getOrganizations(token, userId, companyId).map(new Func1<JSONObject, List<JiaoXueDianLieBiaoResult.JiaoXueDianListBean>>() {
            @Override
            public List<JiaoXueDianLieBiaoResult.JiaoXueDianListBean> call(JSONObject answer) {
                // without a company the server answers the user's organisations, which are no teaching points
                List<JiaoXueDianLieBiaoResult.JiaoXueDianListBean> schools = new ArrayList<>();
                for (JiaoXueDianLieBiaoResult.JiaoXueDianListBean school : rows(answer).toJavaList(JiaoXueDianLieBiaoResult.JiaoXueDianListBean.class)) {
                    // Rows without schoolIdWd are dropped. Example: three rows of which one has
                    // schoolIdWd give a one-item list; an answer of organisations gives an empty
                    // list, not an error.
                    if (school.getSchoolIdWd() != null) {
                        schools.add(school);
                    }
                }
                return schools;
            }
        }), callback);
    }

    private static JSONArray rows(JSONObject answer) {
        // A missing "data" gives an empty array, so both loads answer an empty list instead of
        // failing.
        return answer.getJSONArray("data") == null ? new JSONArray() : answer.getJSONArray("data");
    }
}
