/*
 * Inserts one price-list item per call into IronPriceListItem, opening a writable connection from
 * the DbInfo settings and closing it after the insert.
 */
package cn.vallavik.sqlite.dbservice;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.vallavik.sqlite.IronDbHelper;
import cn.vallavik.sqlite.domain.DbInfo;
import cn.vallavik.sqlite.domain.IronPriceListItem;

/**
 * 钢材信息报价单子项数据库持久化层
 */
public class IronPriceListItemDbService {
	private SQLiteDatabase db;
	private Context context;
    private DbInfo dbInfo;
	public IronPriceListItemDbService(Context context) {
		this.context=context;
		this.dbInfo=IronDbService.getDbInfo(context);
	}
	
	public void saveIronPriceListItem(IronPriceListItem priceListItem){
		    db = new IronDbHelper(context, dbInfo.getDbName(), null, dbInfo.getDbVersion()).getWritableDatabase();
			// ID is left to AUTOINCREMENT and SAVETIME is not supplied, so it stays NULL.
			// IRONLISTID must be the ID saveIronPriceList returned, so the item is found and
			// deleted with its list.
			db.execSQL("INSERT INTO IronPriceListItem(IRONLISTID,NAME,AMOUNT,WEIGHT,SINGLEPRICE,PRICE) VALUES(?,?,?,?,?,?)",
					new Object[]{priceListItem.getIronListId(),
				               priceListItem.getName(),
				               priceListItem.getAmount(),
				               priceListItem.getWeight(),
				               priceListItem.getSinglePrice(),
				               priceListItem.getPrice()
					});
			db.close();
	}
}
