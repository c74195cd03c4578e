/*
 * Wraps a greenDAO DAO with Long keys behind insert, delete, update, query and count helpers for
 * entity type T. A subclass supplies the DAO through init, which the constructor calls once and
 * asserts non-null, and every helper then delegates to that DAO. Each helper, directly or through
 * another helper, first asserts that it is not running on the main thread, so callers must work on
 * a background thread.
 */
package com.belderix.schedule.model.data;

import android.app.Application;
import android.os.Looper;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

import junit.framework.Assert;

public abstract class IysBaseData<T>
{
    protected Application mContext;

    /**
     * Set once in the constructor from init and shared by all helpers; its key type is Long, so
     * entities must use Long primary keys.
     */
    protected AbstractDao<T, Long> abstractDao;

    public IysBaseData(Application application)
    {
        this.mContext = application;
        // init runs from this superclass constructor, before any field initializers of the
        // subclass, so a subclass's init must not depend on its own instance fields. A null result
        // fails the assertion and aborts construction.
        abstractDao = init(application);
        Assert.assertNotNull(abstractDao);
    }

    private void checkCurrentThread()
    {
        Looper main = Looper.getMainLooper();
        Thread cur = Thread.currentThread();
        // assertNotSame compares references, so it throws only when the current thread is the main
        // looper's thread; any other thread passes.
        Assert.assertNotSame(main.getThread(), cur);
    }

    public long insertData(T data)
    {
        checkCurrentThread();
        // Returns the row id that the DAO reports for the inserted row.
        return abstractDao.insert(data);
    }

    public long insertOrReplaceData(T data)
    {
        checkCurrentThread();
        // Uses SQLite's insert-or-replace, so a row with the same key is overwritten instead of
        // causing a constraint failure.
        return abstractDao.insertOrReplace(data);
    }

    public void insertInTxData(T[] array)
    {
        checkCurrentThread();
        abstractDao.insertInTx(array);
    }

    public void insertInTxData(List<T> data)
    {
        checkCurrentThread();
        abstractDao.insertInTx(data);
    }

    public void deleteAllData()
    {
        checkCurrentThread();
        abstractDao.deleteAll();
    }

    public void deleteData(T data)
    {
        checkCurrentThread();
        abstractDao.delete(data);
    }

    public void deleteInTxData(T[] array)
    {
        checkCurrentThread();
        abstractDao.deleteInTx(array);
    }

    public void deleteInTxData(List<T> datas)
    {
        checkCurrentThread();
        abstractDao.deleteInTx(datas);
    }

    public void deleteDataByKey(long key)
    {
        checkCurrentThread();
        abstractDao.deleteByKey(key);
    }

    public void deleteDataByKeyInTx(Long... keys)
    {
        checkCurrentThread();
        // The varargs keys reach the DAO as one array and are removed within a single transaction.
        abstractDao.deleteByKeyInTx(keys);
    }

    public void deleteDataByKeyInTx(List<Long> keys)
    {
        checkCurrentThread();
        abstractDao.deleteByKeyInTx(keys);
    }

    public void updateData(T data)
    {
        checkCurrentThread();
        abstractDao.update(data);
    }

    public void updateDataInTx(T[] data)
    {
        checkCurrentThread();
        abstractDao.updateInTx(data);
    }

    public void updateDataInTx(List<T> data)
    {
        checkCurrentThread();
        abstractDao.updateInTx(data);
    }

    public List<T> queryData()
    {
        checkCurrentThread();
        return abstractDao.queryBuilder().list();
    }

    public List<T> queryData(int limit)
    {
        checkCurrentThread();
        return abstractDao.queryBuilder().limit(limit).list();
    }

    public List<T> queryDataOrderAsc(Property property)
    {
        checkCurrentThread();
        return abstractDao.queryBuilder().orderAsc(property).list();
    }

    public List<T> queryDataOrderDesc(Property property)
    {
        checkCurrentThread();
        return abstractDao.queryBuilder().orderDesc(property).list();
    }

    public List<T> queryDataOrderAsc(int limit, Property property)
    {
        checkCurrentThread();
        // The query builder places ORDER BY before LIMIT in the SQL it builds, so calling limit
        // before orderAsc still returns the first limit rows of the sorted result.
        return abstractDao.queryBuilder().limit(limit).orderAsc(property).list();
    }

    public List<T> queryDataOrderDesc(int limit, Property property)
    {
        checkCurrentThread();
        return abstractDao.queryBuilder().limit(limit).orderDesc(property).list();
    }

    public List<T> queryDataByWhere(WhereCondition cond)
    {
        checkCurrentThread();
        return abstractDao.queryBuilder().where(cond).list();
    }

    public List<T> queryDataByWhereOrderDesc(WhereCondition cond, Property property)
    {
        checkCurrentThread();
        return abstractDao.queryBuilder().where(cond).orderDesc(property).list();
    }

    public List<T> queryDataByWhereOrderAsc(WhereCondition cond, Property property)
    {
        checkCurrentThread();
        return abstractDao.queryBuilder().where(cond).orderAsc(property).list();
    }

    public List<T> queryLimitDataByWhere(int limit, WhereCondition cond)
    {
        checkCurrentThread();
        return abstractDao.queryBuilder().where(cond).limit(limit).list();
    }

    public List<T> queryLimitDataByWhereOrderDesc(int limit, WhereCondition cond, Property property)
    {
        checkCurrentThread();
        return abstractDao.queryBuilder().where(cond).limit(limit).orderDesc(property).list();
    }

    public List<T> queryLimitDataByWhereOrderAsc(int limit, WhereCondition cond, Property property)
    {
        checkCurrentThread();
        return abstractDao.queryBuilder().where(cond).limit(limit).orderAsc(property).list();
    }

    /* Count */
    public long queryAllDataCount()
    {
        checkCurrentThread();
        return abstractDao.queryBuilder().count();
    }

    public long queryDataCountByWhere(WhereCondition cond)
    {
        checkCurrentThread();
        return abstractDao.queryBuilder().where(cond).count();
    }

    public T querySingleData(WhereCondition cond)
    {
        // The thread check happens inside queryDataByWhere. The full matching list is loaded and
        // only its first element is kept, so with three matches and no ordering the row returned
        // is whichever the database lists first; with no matches the result is null.
        List<T> res = queryDataByWhere(cond);
        return (res != null && res.size() > 0) ? res.get(0) : null;
    }

    public List<T> queryDataByWhere(WhereCondition cond, WhereCondition... params)
    {
        checkCurrentThread();
        // greenDAO joins cond and every extra condition with AND, so all must hold for a row to
        // match.
        return abstractDao.queryBuilder().where(cond, params).list();
    }

    public T querySingleData(WhereCondition cond, WhereCondition... params)
    {
        List<T> res = queryDataByWhere(cond, params);
        return (res != null && res.size() > 0) ? res.get(0) : null;
    }



    protected abstract AbstractDao<T, Long> init(Application application);
}
