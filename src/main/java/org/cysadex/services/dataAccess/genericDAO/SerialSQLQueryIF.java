/*
 * Declares a query type that adds a hasMoreCommand check.
 */
package org.cysadex.services.dataAccess.genericDAO;

public interface SerialSQLQueryIF extends SQLQueryIF {
		boolean hasMoreCommand();
}
