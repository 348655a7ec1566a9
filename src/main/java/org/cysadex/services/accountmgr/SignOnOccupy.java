/*
 * Holds the session, section and user identifiers of one sign-on occupation as public serializable
 * fields.
 */
package org.cysadex.services.accountmgr;

import java.io.Serializable;

/**
 * Data object for sign-on occupation.
 *
 */
public class SignOnOccupy implements Serializable {
    static final long serialVersionUID = 4711296382979765011L;

    public String sessionID;
    public String sectionID;
    public String userID;
}
