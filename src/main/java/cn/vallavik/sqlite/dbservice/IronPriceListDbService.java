/*
 * Stores, reads and deletes price lists, and reads their items, in the SQLite tables IronDbHelper
 * creates. Each method opens a fresh writable connection into the shared db field from the DbInfo
 * name and version, does its work and closes it, so no connection stays open between calls.
 * saveIronPriceList returns the generated ID that items carry as IRONLISTID. getIronPriceListItems
 * reads items back by that ID, and deletePriceList removes a list together with its items.
 */
package cn.vallavik.sqlite.dbservice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.vallavik.sqlite.IronDbHelper;
import cn.vallavik.sqlite.domain.DbInfo;
import cn.vallavik.sqlite.domain.IronPriceList;
import cn.vallavik.sqlite.domain.IronPriceListItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * 钢材信息报价单数据库持久化层
 */
public class IronPriceListDbService {
	private SQLiteDatabase db;
	private Context context;
	private DbInfo dbInfo;
	public IronPriceListDbService(Context context) {
		this.context=context;
		this.dbInfo=IronDbService.getDbInfo(context);
	}
	/**
	 * 保存价格单
	 * @param ironPriceList
	 */
	public String saveIronPriceList(IronPriceList ironPriceList){
		db = new IronDbHelper(context, dbInfo.getDbName(), null, dbInfo.getDbVersion()).getWritableDatabase();
		// The ID joins "id", the current time in milliseconds and a random number from 0 to 999,
		// with no padding; for time 1234 and random 56 it is "id123456".
		String id="id"+new Date().getTime()+new Random().nextInt(1000);
		ContentValues cv=new ContentValues();
		cv.put("NAME", ironPriceList.getName());
		cv.put("SAVETIME", ironPriceList.getSaveTime());
		cv.put("ID", id);
		cv.put("TOTALWEIGHT", ironPriceList.getTotalWeight());
		cv.put("TOTALPRICE", ironPriceList.getTotalPrice()); 
		db.insert("IronPriceList", null, cv);
		db.close();
		return id;
	}
	
	/**
	 * 获取钢材信息价格单 
	 * @param method
	 * @param timeLong
	 * @return
	 */
	public List<IronPriceList> getIronPriceListInfo(int method,String timeLong){
		String sql="";
		String[] args=null;
		switch (method) {
		//获取最新的钢材信息报价单
		case 1:
			sql="SELECT ID,NAME,TOTALWEIGHT,TOTALPRICE,SAVETIME FROM IronPriceList order by savetime desc limit 0,10";
			break;
     //获取用户需要的钢材信息报价单
		case 2:
			// SAVETIME is VARCHAR and the argument a string, so the filter and the sort use text
			// order, and times compare correctly only when they have the same length. Both queries
			// return at most ten rows, newest first.
			sql="SELECT ID,NAME,TOTALWEIGHT,TOTALPRICE,SAVETIME FROM IronPriceList WHERE SAVETIME<? order by savetime desc limit 0,10";
			args=new String[]{String.valueOf(timeLong)};
			break;
		}
		db = new IronDbHelper(context, dbInfo.getDbName(), null, dbInfo.getDbVersion()).getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, args);
		List<IronPriceList> datas = new ArrayList<IronPriceList>();
		while(cursor.moveToNext()){
			IronPriceList data = new IronPriceList();
			// Appending "" turns a NULL column into the text "null"; the totals are read without
			// it and stay null.
			data.setId(cursor.getString(cursor.getColumnIndex("ID"))+"");
			data.setName(cursor.getString(cursor.getColumnIndex("NAME"))+"");
			data.setSaveTime(cursor.getString(cursor.getColumnIndex("SAVETIME"))+"");
			data.setTotalPrice(cursor.getString(cursor.getColumnIndex("TOTALPRICE")));
			data.setTotalWeight(cursor.getString(cursor.getColumnIndex("TOTALWEIGHT")));
			datas.add(data);
		}
		cursor.close();
		db.close();
		return datas;
	}
	
	/**
	 * 获取钢材信息子项
	 * @param id
	 * @return
	 */
	public List<IronPriceListItem> getIronPriceListItems(String id){
		// Ordering by the autoincrement ID returns items in the order they were inserted.
		String sql="SELECT ID,NAME,WEIGHT,PRICE,AMOUNT,SINGLEPRICE FROM IronPriceListItem where IRONLISTID=? order by ID asc";
		db = new IronDbHelper(context, dbInfo.getDbName(), null, dbInfo.getDbVersion()).getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
		List<IronPriceListItem> datas = new ArrayList<IronPriceListItem>();
		while(cursor.moveToNext()){
			IronPriceListItem data = new IronPriceListItem();
			data.setId(cursor.getString(cursor.getColumnIndex("ID"))+"");
			data.setName(cursor.getString(cursor.getColumnIndex("NAME"))+"");
			data.setAmount(cursor.getString(cursor.getColumnIndex("AMOUNT"))+"");
			data.setPrice(cursor.getString(cursor.getColumnIndex("PRICE")));
			data.setWeight(cursor.getString(cursor.getColumnIndex("WEIGHT")));
			data.setSinglePrice(cursor.getString(cursor.getColumnIndex("SINGLEPRICE")));
			datas.add(data);
		}
		cursor.close();
		db.close();
		return datas;
	}
	/**
	 * 删除钢材信息页面的报价列表
	 * @param listId
	 */
	public boolean deletePriceList(String listId){
		db = new IronDbHelper(context, dbInfo.getDbName(), null, dbInfo.getDbVersion()).getWritableDatabase();
		boolean sign=true;
		String sql="DELETE FROM IronPriceList WHERE ID=?";
		try{
			// Both deletes run in one transaction, so the list and its items are removed together;
			// any exception closes the database and makes the method return false.
			db.beginTransaction();
			db.execSQL(sql, new Object[]{String.valueOf(listId)});
			sql="DELETE FROM IronPriceListItem WHERE IRONLISTID=?";
			db.execSQL(sql, new Object[]{String.valueOf(listId)});
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
		}
		catch(Exception e){
			db.close();
			sign=false;
		}
		return sign;
	}
}
