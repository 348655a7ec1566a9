/*
 * Gives access to one named table: it can drop the table or delete rows by id, by a field value,
 * by project prefix or all at once. Each delete overload ends in delete(String[], boolean), which
 * builds a "delete from" statement with an AND or OR where clause. That method runs the statement
 * on a connection from the RDBMS, commits, closes everything and lowers the shared connection
 * counter. Values are quote-doubled before they go into SQL literals.
 */
package org.cysadex.services.dataAccess;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.cysadex.services.dbService.DBConnectionCount;
import org.cysadex.services.dbService.DataAccessException;
import org.cysadex.services.dbService.RDBMS;
import org.cysadex.util.ExceptionBroadcast;

public class TypeIDAOImpl {
	protected String tablename = null;
	protected RDBMS rdbms = null;

	/** 已经创建的表名记录 */
	protected CreatedTableNameArchives tableNameArchives = null;

	public TypeIDAOImpl(String tableName, RDBMS oRdbms) {
		// A null or empty name only prints a message and leaves tablename, rdbms and
		// tableNameArchives null.
		if ((tableName == null) || (tableName.equals(""))) {
			System.out.println("Tablename cann't be null or space. ");
		} else {
			tableNameArchives = CreatedTableNameArchives.getInstance();
			this.tablename = tableName;
			this.rdbms = oRdbms;
		}
	}

	public boolean dropTable() {
		// Any exception from executeUpdate is swallowed, so this always returns true.
		String sql = "DROP TABLE " + tablename;
		try {
			rdbms.executeUpdate(sql);
		} catch (Exception ex) {
		}

		return true;
	}

	/** 以下的方法是实际操作数据库的方法 */

	/**
	 * 由ID删除记录
	 */
	public boolean delete(String ID) throws DataAccessException {
		if (null == ID) {
			System.out.println("Stage id can't be null .");
			return false;
		}
		return delete("id", ID);
	}

	public boolean deleteAll() throws DataAccessException {
		// A null array reaches the final delete with no where clause and removes every row; an
		// empty array is rejected there instead.
		return delete( (String[]) null, true);
	}

	/**
	 * 根据某个字段的值删除记录
	 */
	protected boolean delete(String field, String value)
			throws DataAccessException {
		if (null == field || null == value) {
			System.out.println("Deleted field can't be null .");
			return false;
		} else {
			String[] fields = new String[] {
					field
			};
			String[] values = new String[] {
					value
			};

			return delete(fields, values);
		}
	}

	protected boolean delete(String[] fields, String[] values)
			throws DataAccessException {
		String[] queries = new String[fields.length];
		for (int i = 0; i < queries.length; i++) {
			// One field='value' condition per pair, so ("id", "a'b") gives id='a''b'; values must
			// be at least as long as fields.
			queries[i] = fields[i] + "='" + escapeSql(values[i]) + "'";
		}

		return delete(queries, true);
	}

	public boolean deleteByProject(String prjCode) throws DataAccessException {
		String[] queries = new String[1];
		// Matches ids beginning with the project code and a colon: "P1" gives id LIKE 'P1:%'.
		queries[0] = "id LIKE '" + escapeSql(prjCode) + ":%'";

		return delete(queries, true);
	}

	/** Doubles single quotes so a value can be placed inside a SQL string literal. */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * queries: 必须填的内容是 %s1='%s2'的形式。if isAndMatch is true, all queries will
	 * be matched will 'AND' operation, or else 'OR' is matched.
	 */
	protected boolean delete(String[] queries, boolean isAndMatch)
			throws DataAccessException {
		StringBuffer query = new StringBuffer("delete from ").append(tablename);
		// Conditions follow " where", joined by AND or OR; {"a='1'","b='2'"} with isAndMatch false
		// gives "delete from T where a='1' OR b='2'".
		if (null != queries && queries.length > 0) {
			query.append(" where");

			for (int i = 0; i < queries.length; i++) {
				if (isAndMatch) {
					if (0 == i) {
						query.append(" ").append(queries[i]);
					} else {
						query.append(" AND ").append(queries[i]);
					}
				} else {
					if (0 == i) {
						query.append(" ").append(queries[i]);
					} else {
						query.append(" OR ").append(queries[i]);
					}
				}
			}
		} else if (null != queries) { // 严禁不加参数删除
			throw new DataAccessException("Illegal query parameter.");
		}

		Connection con = null;
		PreparedStatement stmt = null;

		try {
			// A connection failure is reported as a DataAccessException with a fixed message.
			con = rdbms.getDBConnection();
		} catch (Exception de) {
			throw new DataAccessException("Can not connect to database");
		}

		try {
			stmt = con.prepareStatement(query.toString());
			stmt.executeUpdate();
			try {
				// Exceptions from commit are swallowed; only prepare or execute failures become
				// DataAccessException.
				con.commit();
			} catch (Exception commitE) {
			}
		} catch (Exception e) {
			throw new DataAccessException(e.getMessage());
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
				ExceptionBroadcast.print(e);
			}
			try {
				if (con != null) {
					con.close();
					// The counter shared through DBConnectionCount drops by one for each closed
					// connection and never goes below zero.
					if (DBConnectionCount.ConnectCount > 0) {
						DBConnectionCount.ConnectCount--;
					}
					DBConnectionCount.printConnectionCount("TypeIDAOImpl::delete");
				}
			} catch (Exception ex) {
				ExceptionBroadcast.print(ex);
			}
		}

		return true;
	}
}
