/*
 * Opens the app's SQLite database through SQLiteOpenHelper. When the file is first created, it
 * builds two tables: price lists keyed by a text ID, and their items keyed by an autoincrementing
 * integer and tied to a list through IRONLISTID.
 */
package cn.vallavik.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class IronDbHelper extends SQLiteOpenHelper {

	public IronDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	// 在数据库文件第一次被建立的时候，此方法会被执行， 应该在此方法内把初始表和数据的创建都做好
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every value column is VARCHAR, totals included, so numbers and times are stored and
		// compared as text.
		String sql="CREATE TABLE IronPriceList(ID VARCHAR(40) PRIMARY KEY,NAME VARCHAR(40),TOTALWEIGHT VARCHAR(40),TOTALPRICE VARCHAR(40),SAVETIME VARCHAR(20))";
		db.execSQL(sql);
		sql="CREATE TABLE IronPriceListItem(ID INTEGER PRIMARY KEY AUTOINCREMENT,IRONLISTID VARCHAR(40),NAME VARCHAR(40),AMOUNT VARCHAR(40),WEIGHT VARCHAR(40),PRICE VARCHAR(40),SINGLEPRICE VARCHAR(40),SAVETIME VARCHAR(20))";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
