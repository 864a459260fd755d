/*
 * Shows the items of one saved price list, read from the local database using the listId extra.
 * The total weight and total price are not recomputed: they are shown straight from the "weight"
 * and "price" extras. The delete control removes the list through the same database service, shows
 * a success or failure toast, and closes the screen. The other two controls only close.
 */
package cn.vallavik.bjironpro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.vallavik.customview.CustomActivity;
import cn.vallavik.sqlite.dbservice.IronPriceListDbService;
import cn.vallavik.sqlite.domain.IronPriceListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 此页面依赖于传入的Intent，
 * 其中包含了需要查询的IronPriceList的Id
 *
 */
public class IronPriceListHistoryDetailActivity extends CustomActivity {
	
	private SimpleAdapter adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iron_price_list_history_detail);
		
		Intent transData = getIntent();
		
		ImageButton returnpre = (ImageButton)findViewById(R.id.return_LHD);
		returnpre.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				IronPriceListHistoryDetailActivity.this.finish();
			}
		});
		
		ListView ironPriceList = (ListView)findViewById(R.id.ironPriceList_LHD);
		
		//加载数据
		final String listId = transData.getStringExtra("listId");
		
		// Declared final so the delete listener can reuse the same service instance.
		final IronPriceListDbService dbService = new IronPriceListDbService(this);
		// Items are read once in onCreate; this screen never reloads them after that.
		List<IronPriceListItem> items = dbService.getIronPriceListItems(listId);
		
		ArrayList<Map<String, String>> data = transferData(items);
		
		// The keys pair with the view ids by position and reuse the calculator's item layout, so
		// each saved column lands in the same slot it had when it was calculated.
		adapter = new SimpleAdapter(this, data,
				 R.layout.iron_price_count_list_item,
	             new String[] {"name", "amount", "weight", "singlePrice", "price"},
	             new int[] {R.id.ironPriceListType, R.id.ironPriceListNumber, R.id.ironPriceListWeight, R.id.ironPriceListSinglePrice, R.id.ironPriceListPrice}
	            );
		ironPriceList.setAdapter(adapter);
		
		//显示钢材价格清单的总重量和总价
		TextView totalWeightText = (TextView)findViewById(R.id.totalWeight_LHD);
		TextView totalPriceText = (TextView)findViewById(R.id.totalPrice_LHD);
		
		// A missing extra is joined as the text "null", because string concatenation turns a null
		// value into that word.
		totalWeightText.setText("钢材总重："+transData.getStringExtra("weight"));
		totalPriceText.setText("钢材总价："+transData.getStringExtra("price"));
		
		//删除操作 
		TextView deleteOpe = (TextView)findViewById(R.id.deleteList_LHD);
		deleteOpe.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//删除已经保存的钢材价格清单
				 boolean flag = dbService.deletePriceList(listId);
				 
				 if(flag){
					 Toast.makeText(IronPriceListHistoryDetailActivity.this, "删除成功", Toast.LENGTH_SHORT)
					 .show();
				 }else{
					 Toast.makeText(IronPriceListHistoryDetailActivity.this, "删除失败", Toast.LENGTH_SHORT)
					 .show();
				 }
				 
				 // The screen closes whether or not the delete succeeded; the toast is the only
				 // feedback.
				 IronPriceListHistoryDetailActivity.this.finish();
			}
		});
		
		//返回操作
		TextView returnBack = (TextView)findViewById(R.id.returnBack_LHD);
		
		returnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				IronPriceListHistoryDetailActivity.this.finish();
			}
		});
	}
	
	/**
	 * Builds one map per item, keeping the item order, with the keys the adapter expects; an empty
	 * item list gives an empty list view.
	 */
	private ArrayList<Map<String, String>> transferData(List<IronPriceListItem> items){
		ArrayList<Map<String, String>> adapterData = new ArrayList<Map<String, String>>();
				
		for(IronPriceListItem item : items){
			Map<String, String> map = new HashMap<String, String>();
			
			map.put("name", item.getName());
			map.put("amount", item.getAmount());
			map.put("weight", item.getWeight());
			map.put("price", item.getPrice());
			map.put("singlePrice", item.getSinglePrice());
			
			adapterData.add(map);
		}
		
		return adapterData;
	}
}
