/*
 * Builds this session's two DAOs from the master's config map. Each config is cloned first, so the
 * identity scope set up here belongs to this session alone. Each DAO is then registered under its
 * entity class, so AbstractDaoSession's generic entity calls can route to it.
 */
package com.seldara.yedw.dao;

import com.seldara.yedw.bean.SearchHistoryBean;
import com.seldara.yedw.bean.StoryBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per table, each with its own copy of the master's DaoConfig and identity scope.
 * getDatabase() comes from AbstractDaoSession.
 */
public class DaoSession extends AbstractDaoSession {

    public final DaoConfig storyBeanDaoConfig;
    public final DaoConfig searchHistoryBeanDaoConfig;

    public final StoryBeanDao storyBeanDao;
    public final SearchHistoryBeanDao searchHistoryBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The clone comes before initIdentityScope. Setting the scope on the master's shared
        // config would give every session the same cache.
        storyBeanDaoConfig = daoConfigMap.get(StoryBeanDao.class).clone();
        storyBeanDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        storyBeanDao = new StoryBeanDao(storyBeanDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);

        // Pairs the entity class with its DAO. Without this, the session's generic calls for
        // StoryBean would find no DAO.
        registerDao(StoryBean.class, storyBeanDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
    }

    public StoryBeanDao getStoryBeanDao() {
        return storyBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }
}
