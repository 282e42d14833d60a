/*
 * Generic ORMLite repository base: a subclass supplies getDao, and the shared methods build
 * queries and run them on that DAO. Single-record writes, field queries and field deletes each run
 * in a thread connection with auto-commit off. They commit on success, roll back on SQLException,
 * and end the connection in every case. The range queries run the builder directly, without an
 * explicit transaction. Failures inside these blocks are printed and turned into 0 or null. In
 * create, createOrUpdate, deleteByField, queryByField and queryOrdered, an SQLException from
 * getDao itself still reaches the caller.
 */
package com.talretix.tv.model.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.DatabaseConnection;
import com.talretix.tv.model.db.DatabaseHelper;

import java.security.InvalidParameterException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The second type parameter is a type variable named Integer, so inside this class it does not
 * mean java.lang.Integer; subclasses bind it, as MyResourceDao binds it to java.lang.Integer.
 */
public abstract class BaseDao<T, Integer> {

    protected DatabaseHelper databaseHelper;
    protected Context context;

    public abstract Dao<T, Integer> getDao() throws SQLException;

    /**
     * A null context fails at once with IllegalArgumentException; otherwise the application
     * context is kept and used to get the shared DatabaseHelper.
     */
    public BaseDao(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null!");
        }
        this.context = context.getApplicationContext();
        databaseHelper = DatabaseHelper.getInstance(this.context);
    }

    /**
     * create record to db
     * @return number of rows created, 0 when exceptional
     */
    public int create(T data) throws SQLException {
        final Dao<T, Integer> dao = getDao();
        DatabaseConnection connection = null;
        try {
            connection = dao.startThreadConnection();
            // With auto-commit off, the create becomes part of a transaction that the commit below
            // completes or the catch undoes.
            dao.setAutoCommit(connection, false);
            int result = dao.create(data);
            dao.commit(connection);
            return result;
        } catch (SQLException e) {
            dao.rollBack(connection);
            e.printStackTrace();
            return 0;
        } finally {
            // Runs on success and on failure alike, releasing the thread connection taken above.
            dao.endThreadConnection(connection);
        }
    }

    /**
     * createOrUpdate record to db
     * @return CreateOrUpdateStatus return null when exceptional
     */
    public Dao.CreateOrUpdateStatus createOrUpdate(T data) throws SQLException {
        final Dao<T, Integer> dao = getDao();
        DatabaseConnection connection = null;
        try {
            connection = dao.startThreadConnection();
            dao.setAutoCommit(connection, false);
            Dao.CreateOrUpdateStatus status = dao.createOrUpdate(data);
            dao.commit(connection);
            return status;
        } catch (SQLException e) {
            dao.rollBack(connection);
            e.printStackTrace();
            return null;
        } finally {
            dao.endThreadConnection(connection);
        }
    }

    /**
     * removeObj by field
     * @return number of rows deleted
     */
    public int deleteByField(String fieldName, String fieldVal) throws SQLException, InvalidParameterException {
        // Loads the matching rows first and then deletes those objects. A null result from a
        // failed query and an empty match both return 0 without opening a connection.
        List<T> list = queryByField(fieldName, fieldVal);
        if (list == null || list.isEmpty()) {
            return 0;
        }
        final Dao<T, Integer> dao = getDao();
        DatabaseConnection connection = null;
        try {
            connection = dao.startThreadConnection();
            dao.setAutoCommit(connection, false);
            int result = dao.delete(list);
            dao.commit(connection);
            return result;
        } catch (SQLException e) {
            dao.rollBack(connection);
            e.printStackTrace();
            return 0;
        } finally {
            dao.endThreadConnection(connection);
        }
    }

    /**
     * query by field; a null value matches rows where the field is null
     */
    public List<T> queryByField(String fieldName, String fieldVal) throws SQLException {
        // The query is prepared on one getDao call and run on the DAO from a second call; for the
        // subclasses here, both resolve to the same cached DAO in DatabaseHelper.
        QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
        if (fieldVal == null) {
            queryBuilder.where().isNull(fieldName);
        } else {
            queryBuilder.where().eq(fieldName, fieldVal);
        }
        PreparedQuery<T> preparedQuery = queryBuilder.prepare();

        final Dao<T, Integer> dao = getDao();
        DatabaseConnection connection = null;
        try {
            connection = dao.startThreadConnection();
            // Even this read goes through the commit-or-rollback sequence, and any SQLException
            // during it returns null.
            dao.setAutoCommit(connection, false);
            List<T> list = dao.query(preparedQuery);
            dao.commit(connection);
            return list;
        } catch (SQLException e) {
            dao.rollBack(connection);
            e.printStackTrace();
            return null;
        } finally {
            dao.endThreadConnection(connection);
        }
    }

    /**
     * Works like queryByField but sorts by orderByField; ascending false gives descending order,
     * which the subclasses use to put the newest rows first by time.
     */
    public List<T> queryOrdered(String fieldName, String fieldVal, String orderByField, boolean ascending) throws SQLException {
        QueryBuilder<T, Integer> queryBuilder = getDao().queryBuilder();
        if (fieldVal == null) {
            queryBuilder.where().isNull(fieldName);
        } else {
            queryBuilder.where().eq(fieldName, fieldVal);
        }
        queryBuilder.orderBy(orderByField, ascending);
        PreparedQuery<T> preparedQuery = queryBuilder.prepare();

        final Dao<T, Integer> dao = getDao();
        DatabaseConnection connection = null;
        try {
            connection = dao.startThreadConnection();
            dao.setAutoCommit(connection, false);
            List<T> list = dao.query(preparedQuery);
            dao.commit(connection);
            return list;
        } catch (SQLException e) {
            dao.rollBack(connection);
            e.printStackTrace();
            return null;
        } finally {
            dao.endThreadConnection(connection);
        }
    }


    /**
     * grab up to `pageSize` rows matching all entries of fieldMap
     */
    public List<T> queryPage(long pageSize, Map<String, ?> fieldMap) {
        // Starts at offset 0, so pageSize becomes the row limit of the first page.
        return queryRange(0, pageSize, fieldMap);
    }

    public List<T> queryPageOrdered(long pageSize, Map<String, ?> fieldMap, String orderByField, boolean ascending) {
        return queryRangeOrdered(0, pageSize, fieldMap, orderByField, ascending);
    }

    /**
     * grab rows matching all entries of fieldMap, skipping `start` rows and returning at most `limit` rows
     */
    public List<T> queryRange(long start, long limit, Map<String, ?> fieldMap) {
        // Stays null if building or running the query throws SQLException, which is printed rather
        // than rethrown.
        List<T> list = null;
        try {
            QueryBuilder<T, Integer> qb = getDao().queryBuilder();
            qb.offset(start);
            qb.limit(limit);
            // an empty where clause would make the query fail, so only add one when filtering
            Where<T, Integer> where = fieldMap.isEmpty() ? null : qb.where();
            List<String> keyList = new ArrayList<>();
            List<Object> valueList = new ArrayList<>();
            // fieldMap must be non-null; its keys and values are copied into parallel lists so the
            // loop below can find the last entry by index.
            for (Map.Entry<String, ?> entry : fieldMap.entrySet()) {
                keyList.add(entry.getKey());
                valueList.add(entry.getValue());
            }
            int size = keyList.size();
            for (int i = 0; i < size; i++) {
                // Every entry except the last is followed by and(), so entries a, b and c become a
                // = ? AND b = ? AND c = ?. With an empty map the loop never runs, so the null
                // where is never used.
                if (i < size - 1) {
                    where.eq(keyList.get(i), valueList.get(i)).and();
                } else {
                    where.eq(keyList.get(i), valueList.get(i));
                }
            }
            list = qb.query();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Works like queryRange, but adds an orderBy before the filter is built and returns null at
     * once if the subclass's getDao returns null.
     */
    public List<T> queryRangeOrdered(long start, long limit, Map<String, ?> fieldMap, String orderByField, boolean ascending) {
        List<T> list = null;
        try {
            if(getDao() == null) {
                return null;
            }
            QueryBuilder<T, Integer> qb = getDao().queryBuilder();
            qb.offset(start);
            qb.limit(limit);
            qb.orderBy(orderByField, ascending);
            // an empty where clause would make the query fail, so only add one when filtering
            Where<T, Integer> where = fieldMap.isEmpty() ? null : qb.where();
            List<String> keyList = new ArrayList<>();
            List<Object> valueList = new ArrayList<>();
            for (Map.Entry<String, ?> entry : fieldMap.entrySet()) {
                keyList.add(entry.getKey());
                valueList.add(entry.getValue());
            }
            int size = keyList.size();
            for (int i = 0; i < size; i++) {
                if (i < size - 1) {
                    where.eq(keyList.get(i), valueList.get(i)).and();
                } else {
                    where.eq(keyList.get(i), valueList.get(i));
                }
            }
            list = qb.query();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
}
