/*
 * Holds one DAO per entity table for a single session, each built from a per-session copy of the
 * configuration that DaoMaster registered. The constructor clones each DaoConfig and gives it an
 * identity scope of the requested type. It then creates the DAO and registers it under its entity
 * class, so that generic session calls can find it. clear() empties those identity scopes. The
 * getters return the same DAO objects for the life of the session.
 */
package com.jalvovex.dao;

import com.jalvovex.bean.LocalUser;
import com.jalvovex.bean.LocalUserNew;
import com.jalvovex.bean.LocalUserNewV2;
import com.jalvovex.bean.LocalUserNewV3;
import com.jalvovex.bean.PlotLastDate;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    public final DaoConfig localUserConfig;
    public final DaoConfig localUserNewConfig;
    public final DaoConfig localUserNewV2Config;
    public final DaoConfig localUserNewV3Config;
    public final DaoConfig plotLastDateConfig;

    public final LocalUserDao localUserDao;
    public final LocalUserNewDao localUserNewDao;
    public final LocalUserNewV2Dao localUserNewV2Dao;
    public final LocalUserNewV3Dao localUserNewV3Dao;
    public final PlotLastDateDao plotLastDateDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions made from the same
        // DaoMaster. A class missing from daoConfigMap makes get return null, and the clone call
        // then fails the constructor.
        localUserConfig = daoConfigMap.get(LocalUserDao.class).clone();
        localUserConfig.initIdentityScope(type);

        localUserNewConfig = daoConfigMap.get(LocalUserNewDao.class).clone();
        localUserNewConfig.initIdentityScope(type);

        localUserNewV2Config = daoConfigMap.get(LocalUserNewV2Dao.class).clone();
        localUserNewV2Config.initIdentityScope(type);

        localUserNewV3Config = daoConfigMap.get(LocalUserNewV3Dao.class).clone();
        localUserNewV3Config.initIdentityScope(type);

        plotLastDateConfig = daoConfigMap.get(PlotLastDateDao.class).clone();
        plotLastDateConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, since each DAO takes
        // its config at construction along with this session.
        localUserDao = new LocalUserDao(localUserConfig, this);
        localUserNewDao = new LocalUserNewDao(localUserNewConfig, this);
        localUserNewV2Dao = new LocalUserNewV2Dao(localUserNewV2Config, this);
        localUserNewV3Dao = new LocalUserNewV3Dao(localUserNewV3Config, this);
        plotLastDateDao = new PlotLastDateDao(plotLastDateConfig, this);

        // Maps entity classes to DAOs. AbstractDaoSession uses this map for calls such as
        // insert(entity), which pick the DAO from the object's class.
        registerDao(LocalUser.class, localUserDao);
        registerDao(LocalUserNew.class, localUserNewDao);
        registerDao(LocalUserNewV2.class, localUserNewV2Dao);
        registerDao(LocalUserNewV3.class, localUserNewV3Dao);
        registerDao(PlotLastDate.class, plotLastDateDao);
    }
    
    public void clear() {
        // Drops cached entities so later loads read fresh rows from the database; the stored data
        // itself is not changed.
        localUserConfig.clearIdentityScope();
        localUserNewConfig.clearIdentityScope();
        localUserNewV2Config.clearIdentityScope();
        localUserNewV3Config.clearIdentityScope();
        plotLastDateConfig.clearIdentityScope();
    }

    public LocalUserDao getLocalUserDao() {
        return localUserDao;
    }

    public LocalUserNewDao getLocalUserNewDao() {
        return localUserNewDao;
    }

    public LocalUserNewV2Dao getLocalUserNewV2Dao() {
        return localUserNewV2Dao;
    }

    public LocalUserNewV3Dao getLocalUserNewV3Dao() {
        return localUserNewV3Dao;
    }

    public PlotLastDateDao getPlotLastDateDao() {
        return plotLastDateDao;
    }

}
