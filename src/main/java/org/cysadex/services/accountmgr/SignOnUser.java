/*
 * Pairs a user identifier with its session identifier as public, serializable fields.
 */
package org.cysadex.services.accountmgr;

import java.io.Serializable;

/**
 * Data object for sign-on user.
 *
 */
public class SignOnUser implements Serializable {
    static final long serialVersionUID = 4711296382979765012L;

    public String userID;
    public String sessionID;
}
