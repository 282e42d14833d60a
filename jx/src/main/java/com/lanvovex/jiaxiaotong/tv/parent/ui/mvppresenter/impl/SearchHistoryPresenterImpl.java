/*
 * Keeps the live-search history in a local SQLite table through ORMLite. Every instance shares one
 * open helper, built lazily from the application context, and gets its own DAO for the lesson
 * bean. saveHistory and loadHistory wrap their queries in an Observable that
 * BalancePresenter.deliver reports to the callback. markBought runs its update directly in the
 * caller and turns an SQLException into an IllegalStateException.
 */
package com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.lanvovex.jiaxiaotong.tv.parent.data.model.LivingResult;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.ResultCallback;
import com.lanvovex.jiaxiaotong.tv.parent.ui.mvppresenter.SearchPresenter;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The live-search history: the table living_history of LivingResult.JiaZhangKeBiaoListBean, one row per
 * user and lesson, newest first.
 */
public class SearchHistoryPresenterImpl implements SearchPresenter {

    /**
     * Shared by all instances so the database is opened through a single helper; it is set once,
     * under the class lock, in helper(Context).
     */
    private static Helper helper;
    private final Dao<LivingResult.JiaZhangKeBiaoListBean, Long> dao;

    public SearchHistoryPresenterImpl(Context context) {
        try {
            // A getDao failure is rethrown unchecked, so construction fails instead of leaving the
            // final dao unassigned.
            dao = helper(context).getDao(LivingResult.JiaZhangKeBiaoListBean.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized Helper helper(Context context) {
        // The application context is stored, not the one passed in, so the static helper does not
        // hold on to an activity.
        if (helper == null) helper = new Helper(context.getApplicationContext());
        return helper;
    }

    @Override
    public void saveHistory(final String userId, final LivingResult.JiaZhangKeBiaoListBean bean, ResultCallback<Boolean> callback) {
        BalancePresenter.deliver(Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws SQLException {
                // Finds earlier rows for the same user and lesson; deleting them before the insert
                // keeps one row per user and lesson, and the lesson is stored again as a fresh
                // row.
                List<LivingResult.JiaZhangKeBiaoListBean> old = dao.queryBuilder().where().eq("userId", userId)
                        .and().eq("erpDaKeBiaoKeCiUuid", bean.getErpDaKeBiaoKeCiUuid()).query();
                if (!old.isEmpty()) dao.delete(old);
                // True only when create reports exactly one inserted row.
                return dao.create(bean) == 1;
            }
        }), callback);
    }

    public void loadHistory(final String userId, ResultCallback<List<LivingResult.JiaZhangKeBiaoListBean>> callback) {
        BalancePresenter.deliver(Observable.fromCallable(new Callable<List<LivingResult.JiaZhangKeBiaoListBean>>() {
            @Override
            public List<LivingResult.JiaZhangKeBiaoListBean> call() throws SQLException {
                // Sorted by id descending, so the row with the highest id comes first; a user with
                // no rows gets an empty list.
                return dao.queryBuilder().orderBy("id", false).where().eq("userId", userId).query();
            }
        }), callback);
    }

    /** The user bought the lesson: its history row opens it as bought, not as a visitor. */
    public void markBought(String userId, String erpDaKeBiaoKeCiUuid) {
        try {
            UpdateBuilder<LivingResult.JiaZhangKeBiaoListBean, Long> update = dao.updateBuilder();
            // Sets isHaveQuanXian to 1 on every row matching this user and lesson; when no row
            // matches, nothing changes.
            update.updateColumnValue("isHaveQuanXian", 1).where().eq("userId", userId).and().eq("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);
            update.update();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Helper extends OrmLiteSqliteOpenHelper {
        Helper(Context context) {
            // Opens living_history.db at schema version 1 with the default cursor factory.
            super(context, "living_history.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db, ConnectionSource source) {
            try {
                // createTableIfNotExists, so an existing table is not an error.
                TableUtils.createTableIfNotExists(source, LivingResult.JiaZhangKeBiaoListBean.class);
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, ConnectionSource source, int oldVersion, int newVersion) {
        }
    }
}
