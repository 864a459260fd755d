/*
 * Reads the database name and version from string resources into a DbInfo, which the list and item
 * DB services use to open IronDbHelper.
 */
package cn.vallavik.sqlite.dbservice;

import android.content.Context;

import cn.vallavik.bjironpro.R;
import cn.vallavik.sqlite.domain.DbInfo;

public class IronDbService {
	public static DbInfo getDbInfo(Context context){
		DbInfo dbInfo=new DbInfo();
		dbInfo.setDbName(context.getResources().getString(R.string.dbname));
		// The dbversion string must parse as an integer, otherwise Integer.valueOf throws
		// NumberFormatException.
		dbInfo.setDbVersion(Integer.valueOf(context.getResources().getString(R.string.dbversion)));
		return dbInfo;
	}
}
