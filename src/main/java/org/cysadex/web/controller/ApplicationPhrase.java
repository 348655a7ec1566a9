/*
 * Holds string constants used as shared keys for the message manager, the user manager, the system
 * message and the application container.
 */
package org.cysadex.web.controller;

public interface ApplicationPhrase{

    public final static String MESSAGE_MANAGER = "MessageManager";
    public final static String USER_MANAGER = "org.cysadex.services.managers.keys.UserManager";
    public final static String SYSTEM_MESSAGE = "SystemMessage";
    public final static String CONTAINER = "org.cysadex.application.container";
}
