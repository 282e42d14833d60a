/*
 * Opens the SQLite file at schema version 2 and builds tables for MyResource, Resource and
 * OKhttpResponse only when the file is first created. DAOs returned by getDao are kept in a map,
 * so each entity class is resolved once per helper. The DAO classes in this package reach the
 * database only through getInstance followed by getDao.
 */
package com.talretix.tv.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.talretix.tv.model.bean.MyResource;
import com.talretix.tv.model.bean.OKhttpResponse;
import com.talretix.tv.model.bean.Resource;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * ORMLite open helper for the "talretix2.db" file; one process-wide instance is obtained through
 * getInstance.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static DatabaseHelper instance;

    /**
     * Keyed by the class's simple name, not the full name; getDao adds entries and nothing here
     * removes them.
     */
    private Map<String, Dao> daoCache = new HashMap<>();

    private DatabaseHelper(Context context) {
        super(context, "talretix2.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // The tables are created in this order inside one try, so if one throws SQLException
            // the error is printed and the tables after it are not created.
            TableUtils.createTable(connectionSource, MyResource.class);
            TableUtils.createTable(connectionSource, Resource.class);
            TableUtils.createTable(connectionSource, OKhttpResponse.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }


    /**
     * Keeps the application context, so the shared helper does not hold on to the caller's
     * Activity; once the helper exists, later calls return it whatever context they pass.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(appContext);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the Database Access Object (DAO) for the given class. It will
     * create it or just give the cached value.
     */
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();

        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }

    /**
     * Close the database connections.
     */
    @Override
    public void close() {
        super.close();
        for (String key : daoCache.keySet()) {
            Dao dao = daoCache.get(key);
        }
    }
}
