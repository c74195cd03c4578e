package com.belderix.schedule.iystools.app;

import de.greenrobot.dao.AbstractDao;

/**
 * A table of the local database as the app caches it. reload() detaches every cached row, so the
 * next read builds it afresh from the database.
 */
public class DataStore<T> {

    private final AbstractDao<T, ?> dao;

    DataStore(AbstractDao<T, ?> dao) {
        this.dao = dao;
    }

    public void reload() {
        for (T entity : dao.loadAll()) {
            dao.detach(entity);
        }
    }
}
