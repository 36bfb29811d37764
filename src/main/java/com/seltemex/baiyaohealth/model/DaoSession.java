/*
 * Gives one session its own DAO for each of the three entity types. The constructor clones each
 * DaoConfig from the master's map before setting its identity scope, so sessions never share
 * entity caches. It then builds the DAOs and registers them by entity class so the base session
 * can route its generic calls. clear empties all three caches at once.
 */
package com.seltemex.baiyaohealth.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs of this schema.
 *
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig medicineBeanDaoConfig;
    private final DaoConfig contactsBeanDaoConfig;
    private final DaoConfig pushMessageBeanDaoConfig;

    private final MedicineBeanDao medicineBeanDao;
    private final ContactsBeanDao contactsBeanDao;
    private final PushMessageBeanDao pushMessageBeanDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // get returns null if the DAO class was never registered in DaoMaster, and clone would
        // then throw; all three classes must stay registered there.
        medicineBeanDaoConfig = daoConfigMap.get(MedicineBeanDao.class).clone();
        medicineBeanDaoConfig.initIdentityScope(type);

        contactsBeanDaoConfig = daoConfigMap.get(ContactsBeanDao.class).clone();
        contactsBeanDaoConfig.initIdentityScope(type);

        pushMessageBeanDaoConfig = daoConfigMap.get(PushMessageBeanDao.class).clone();
        pushMessageBeanDaoConfig.initIdentityScope(type);

        medicineBeanDao = new MedicineBeanDao(medicineBeanDaoConfig, this);
        contactsBeanDao = new ContactsBeanDao(contactsBeanDaoConfig, this);
        pushMessageBeanDao = new PushMessageBeanDao(pushMessageBeanDaoConfig, this);

        registerDao(MedicineBean.class, medicineBeanDao);
        registerDao(ContactsBean.class, contactsBeanDao);
        registerDao(PushMessageBean.class, pushMessageBeanDao);
    }
    
    /**
     * Drops cached entities only; the rows in the database stay, and later loads read them fresh.
     */
    public void clear() {
        medicineBeanDaoConfig.clearIdentityScope();
        contactsBeanDaoConfig.clearIdentityScope();
        pushMessageBeanDaoConfig.clearIdentityScope();
    }

    public MedicineBeanDao getMedicineBeanDao() {
        return medicineBeanDao;
    }

    public ContactsBeanDao getContactsBeanDao() {
        return contactsBeanDao;
    }

    public PushMessageBeanDao getPushMessageBeanDao() {
        return pushMessageBeanDao;
    }

}
