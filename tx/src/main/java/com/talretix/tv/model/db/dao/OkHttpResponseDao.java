/*
 * Stores and looks up response text keyed by a urlKey and params pair. saveResponse deletes any
 * matching rows before inserting one, so findValue, which reads the first matching row, sees the
 * latest saved value. getDao asks the database helper for the dao on every call instead of reusing
 * the field.
 */
package com.talretix.tv.model.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.talretix.tv.model.bean.OKhttpResponse;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OkHttpResponseDao extends BaseDao<OKhttpResponse, java.lang.Integer> {

    private Dao<OKhttpResponse, java.lang.Integer> dao;

    @Override
    public Dao<OKhttpResponse, java.lang.Integer> getDao() throws SQLException {
        try {
            // The field is overwritten on each call and only holds the latest result.
            dao = databaseHelper.getDao(OKhttpResponse.class);
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        }
        return dao;
    }

    public OkHttpResponseDao(Context context) {
        super(context);
    }

    /**
     * Both fields must match. saveResponse keeps one row per urlKey and params.
     */
    public String findValue(String urlKey, String params) {
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("urlKey", urlKey);
        fieldMap.put("params", params);
        List<OKhttpResponse> list = queryPage(1, fieldMap);
        // Null also comes back when the stored value itself is null, so a miss looks the same as a
        // null value.
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0).getValue();
    }

    public void saveResponse(String urlKey, String params, String value) {
        try {
            // create always inserts a new row, so any old rows with the same urlKey and params
            // are removed first to replace them.
            Map<String, Object> fieldMap = new HashMap<>();
            fieldMap.put("urlKey", urlKey);
            fieldMap.put("params", params);
            List<OKhttpResponse> old = getDao().queryForFieldValuesArgs(fieldMap);
            if (old != null && !old.isEmpty()) {
                getDao().delete(old);
            }
            create(new OKhttpResponse(urlKey, params, value));
        } catch (SQLException e) {
            // Errors are only logged, so callers get no signal that the save failed.
            e.printStackTrace();
        }
    }
}
