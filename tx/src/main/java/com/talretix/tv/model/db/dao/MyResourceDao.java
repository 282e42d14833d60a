/*
 * ORMLite access for MyResource rows. getDao fetches the cached DAO from DatabaseHelper on each
 * call, saving stamps the current time before an insert-or-update, and user lookups return the
 * newest rows first.
 */
package com.talretix.tv.model.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.talretix.tv.model.bean.MyResource;
import com.talretix.tv.util.DateUtils;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyResourceDao extends BaseDao<MyResource, java.lang.Integer> {

    public MyResourceDao(Context context) {
        super(context);
    }

    private Dao<MyResource, java.lang.Integer> dao;

    @Override
    public Dao<MyResource, java.lang.Integer> getDao() throws SQLException {
        try {
            dao = databaseHelper.getDao(MyResource.class);
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }
        return dao;
    }

    public long saveResource(MyResource myResource) {
        myResource.setTime(DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        try {
            return createOrUpdate(myResource).getNumLinesChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only when getDao throws; a successful save returns the changed-line count from
        // createOrUpdate.
        return Integer.MAX_VALUE;
    }

    public List<MyResource> queryByUserId(int count, String userId) {
        Map<String, Object> fieldMap = new HashMap<>() ;
        // A null userId adds no filter, so up to count rows of all users come back, ordered by the
        // fixed-width time text, which sorts in date order.
        if (userId != null)
            fieldMap.put("userId", userId);
        return queryPageOrdered(count, fieldMap, "time", false);
    }
}
