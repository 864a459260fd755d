/*
 * Holds the database name and version that IronDbService reads from resources and IronDbHelper is
 * opened with.
 */
package cn.vallavik.sqlite.domain;

/**
 * 数据库的相关参数
 */
public class DbInfo {
	private String dbName;
	private Integer dbVersion;
	public String getDbName() {
		return dbName;
	}
	public void setDbName(String dbName) {
		this.dbName = dbName;
	}
	public Integer getDbVersion() {
		return dbVersion;
	}
	public void setDbVersion(Integer dbVersion) {
		this.dbVersion = dbVersion;
	}
}
