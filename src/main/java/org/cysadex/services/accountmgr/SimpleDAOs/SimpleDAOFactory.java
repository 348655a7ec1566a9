/*
 * Creates user, group and permission DAOs that share one domain name and the system RDBMS. The
 * RDBMS is fetched once from RDBMSFactory in the constructor. Each getter builds a new DAO
 * instance on every call.
 */
package org.cysadex.services.accountmgr.SimpleDAOs;

import org.cysadex.services.accountmgr.DAOFactory;
import org.cysadex.services.accountmgr.GroupDAO;
import org.cysadex.services.accountmgr.PermissionDAO;
import org.cysadex.services.accountmgr.UserDAO;
import org.cysadex.services.dbService.RDBMS;
import org.cysadex.services.dbService.RDBMSFactory;

/**
 * Produces the DAOs of one domain, kept in the system database.
 */
public class SimpleDAOFactory extends DAOFactory {
    private String domain = null;
    private RDBMS rdbms = null;

    public SimpleDAOFactory(String domain) {
        this.domain = domain;
        // Because the RDBMS is looked up only once, every DAO from this factory uses the same
        // handle.
        this.rdbms = RDBMSFactory.getInstance().getSystemRDBMS();
    }

    public UserDAO getUserDAO() {
        return new SimpleUserDAOImpl(domain, rdbms);
    }

    public GroupDAO getGroupDAO() {
        return new SimpleGroupDAOImpl(domain, rdbms);
    }

    public PermissionDAO getPermissionDAO() {
        return new SimplePermissionDAOImpl(domain, rdbms);
    }
}
