/*
 * ORMLite access for Resource rows: stamps the time on save, and reads or deletes rows by userId
 * through the BaseDao helpers.
 */
package com.talretix.tv.model.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.talretix.tv.model.bean.Resource;
import com.talretix.tv.util.DateUtils;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class ResourceDao extends BaseDao<Resource, java.lang.Integer> {

    public ResourceDao(Context context) {
        super(context);
    }

    private Dao<Resource, java.lang.Integer> dao;

    @Override
    public Dao<Resource, java.lang.Integer> getDao() throws SQLException {
        try {
            dao = databaseHelper.getDao(Resource.class);
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }
        return dao;
    }

    public int saveResource(Resource resource) {
        resource.setTime(DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        try {
            return createOrUpdate(resource).getNumLinesChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Returned only when getDao throws an SQLException out of createOrUpdate.
        return Integer.MAX_VALUE;
    }

    public List<Resource> queryByUserId(String userId) {
        try {
            // Unlike MyResourceDao, a null userId here matches rows whose userId is null, not all
            // rows; descending time puts the newest first.
            return queryOrdered("userId", userId, "time", false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void deleteByUserId(String userId) {
        try {
            // An SQLException from the lookup or from getDao is printed and rethrown unchecked; a
            // failure during the delete itself still becomes a return of 0 inside deleteByField.
            deleteByField("userId", userId);
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
