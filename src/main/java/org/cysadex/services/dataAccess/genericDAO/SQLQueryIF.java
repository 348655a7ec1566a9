package org.cysadex.services.dataAccess.genericDAO;

import java.sql.ResultSet;

import org.cysadex.services.dbService.DataAccessException;

public interface SQLQueryIF {
		
		//return sql string
		String getSQLCommand();
		
		String[] getSQLCommands();
		
		//return a rebuilt resultset, may be same with input result set
		ResultSet setResultSet(ResultSet rs) throws DataAccessException;
		
		ResultSet[] setResultSets(ResultSet[] rs) throws DataAccessException;
}
