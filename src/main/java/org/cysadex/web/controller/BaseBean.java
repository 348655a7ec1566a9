/*
 * Serializable root for web beans, giving each an ID and a scope string, for which SESSION and
 * REQUEST are offered as values. It also holds an isNew flag that starts true until setIsNew
 * changes it.
 */
package org.cysadex.web.controller;

import java.io.Serializable;

public abstract class BaseBean implements Serializable {
    public static final String SESSION = "SESSION";
    public static final String REQUEST = "REQUEST";

    protected boolean isNew = true;

    public boolean getIsNew(){
        return isNew;
    }

    public void setIsNew(boolean isNew){
        this.isNew = isNew;
    }
    public abstract void setBeanID(String id);
    public abstract String getBeanID();
    public abstract void setBeanScope(String scope);
    public abstract String getBeanScope();
}
