package org.cysadex.web.controller;

import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.cysadex.util.ExceptionBroadcast;

/**
 * Wrapper for HashTable that has been
 * populate by an HTTP Querry String.<BR>
 * This is not and does not attempt to be multithread safe.
 *
 */
public class RequestParameters {
    protected Hashtable parameters = null;

    /**
     * Constructs a RequestParameters object from a query string.
     *
     * @param queryString the query string to be parsed.
     */
    public RequestParameters(String queryString) {
        parameters = parseQueryString(queryString);
    }

    /**
     * Gets an array of names for the values in thie RequestParameters
     * object.
     *
     * @return an enumeration containing all the names (or parameters) held by
     * this object.
     */
    public Enumeration getAllNames() {
        return parameters.keys();
    }

    /**
     * clear all the stuff.
     */
    public void clear() {
        parameters.clear();
    }

    /**
     * Sets a query parameter to a value. If the parameter is not
     * currently held by the RequestParameters object it is created w/ the
     * given value.
     * If the RequestParameters object already holds the parameter given by
     * "key", the value of the parameter will be overwritten w/ "value".
     *
     * @param key the parameter whose value is to be set.
     * @param value the value to be assigned to key.
     */
    public void set(String key, String value) {
        if ((key == null) || (value == null)) {
            return;
        }

        String[] keyVals = new String[1];
        keyVals[0] = value;

        parameters.put(key, keyVals);
    }

    /**
     * Sets a query parameter to an array of values. If the parameter is not
     * currently held by the RequestParameters object it is created w/ the
     * given values.
     * If the RequestParameters object already holds the parameter given by
     * "key", the values of the parameter will be overwritten w/ "value".
     *
     * @param key the parameter whose values are to be set.
     * @param values the value to be assigned to key.
     */
    public void setAll(String key, String[] values) {
        if ((key == null) || (values == null)) {
            return;
        }

        parameters.put(key, values);
    }

    /**
     * Gets the value of a parameter.
     *
     * @param key the parameter to look up.
     *
     * @return String containing the parameter's value
     */
    public String get(String key) {
        Object rtn = parameters.get(key);

        if (rtn == null)
            return null;

        String[] vals = (String[]) rtn;

        if ((vals == null) || (vals.length <= 0))
            return null;

        return vals[0];
    }

    /**
     * Gets an array of strings corresponding to the multiple values
     * associated with a parameter name.
     *
     * @param key the parameter to look up.
     *
     * @return String[] containing zero or more strings branched off the
     * requested parameter.
     */
    public String[] getAll(String key) {
        return ((String[]) parameters.get(key));
    }

    /**
     * Removes any value (string or array of strings) associated w/ the
     * given key.
     *
     * @param key the parameter to be removed.
     */
    public void remove(String key) {
        parameters.remove(key);
    }

    /**
     * parseQueryString
     *
     * @param queryString String
     * @return Hashtable
     */
    public static Hashtable parseQueryString(String queryString) {
        Hashtable hashtable = new Hashtable();
        if (null == queryString)
        	return hashtable;
        String theToken = null;
        String[] keyVals = null;
        StringBuffer buf = new java.lang.StringBuffer();

        if (queryString == null) return hashtable;

        StringTokenizer st = new StringTokenizer(queryString, "&");

        while (st.hasMoreTokens()) {
        	try{
            theToken = st.nextToken();

            int equalPos = theToken.indexOf('=');

            if (equalPos == -1) continue;

            String theKey = URLDecoder.decode(theToken.substring(0, equalPos));
            String theValue = URLDecoder.decode(theToken.substring(equalPos +1, theToken.length()));

            //if key already exists, put the new value as an element of its array
            //otherwise, put the value as first element of the key array
            if (hashtable.containsKey(theKey)) {
                String[] oldVals = (String[]) hashtable.get(theKey);

                keyVals = new String[oldVals.length + 1];

                for (int i = 0; i < oldVals.length; i++) {
                    keyVals[i] = oldVals[i];
                }

                keyVals[oldVals.length] = theValue;
            } else {
                keyVals = new String[1];
                keyVals[0] = theValue;
            }

            hashtable.put(theKey, keyVals);
        	}catch(Exception e){
        		ExceptionBroadcast.print(e);
        	}
        }

        return hashtable;
    }
}
