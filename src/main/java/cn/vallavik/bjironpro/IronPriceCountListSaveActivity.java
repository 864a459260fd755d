/*
 * Saves the current price calculation as a named list in the local database. onCreate fills the
 * form with the current time and a default name, and reads the total weight and total price from
 * the launching intent. Confirm writes one list record and then one item record for each row in
 * the application's shared priceTab, each tied to the id returned by the list save. Cancel just
 * closes the screen without writing anything.
 */
package cn.vallavik.bjironpro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.vallavik.customview.CustomApplication;
import cn.vallavik.sqlite.dbservice.IronPriceListDbService;
import cn.vallavik.sqlite.dbservice.IronPriceListItemDbService;
import cn.vallavik.sqlite.domain.IronPriceList;
import cn.vallavik.sqlite.domain.IronPriceListItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class IronPriceCountListSaveActivity extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.iron_price_count_list_save);
		
		TextView comfire = (TextView)findViewById(R.id.comfire_IPCLS);
		TextView concel = (TextView)findViewById(R.id.cancel_IPCLS);
		TextView time = (TextView)findViewById(R.id.saveTime_IPCLS);
		final EditText name = (EditText)findViewById(R.id.saveName_IPCLS);
		
		// This formatted time is only shown on screen; the stored save time (set on confirm) is
		// epoch milliseconds as a digit string.
		time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		name.setText("钢材价格清单");
		
		// Both totals arrive as string extras and are stored unchanged, so a caller that omits
		// them saves null totals.
		final String totalWeight = getIntent().getStringExtra("totalWeight");
		final String totalPrice = getIntent().getStringExtra("totalPrice");
		
		
		comfire.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				IronPriceListDbService listService = new IronPriceListDbService(IronPriceCountListSaveActivity.this);
				
				IronPriceList priceList = new IronPriceList();
				priceList.setName(name.getText().toString());
				// A fresh Date is taken at click time, so the stored time can be later than the
				// time shown when the screen opened.
				priceList.setSaveTime(""+new Date().getTime());
				priceList.setTotalWeight(totalWeight);
				priceList.setTotalPrice(totalPrice);
				
				// The list must be saved first because its returned id is the key that links every
				// item row to this list.
				String id = listService.saveIronPriceList(priceList);
				
				 // Each map in priceTab becomes one item; a missing key gives a null field, and an
				 // empty priceTab saves a list with no items.
				 ArrayList<Map<String, String>> data =  ((CustomApplication)getApplication()).priceTab;
				 
				 IronPriceListItemDbService itemService = new IronPriceListItemDbService(IronPriceCountListSaveActivity.this);
				 
				 for(int i = 0; i < data.size(); i++){
					 Map<String, String> item = data.get(i);
					 IronPriceListItem listItem = new IronPriceListItem();
					 listItem.setIronListId(id);
					 listItem.setName(item.get("ironType"));
					 listItem.setAmount(item.get("ironNumber"));
					 listItem.setWeight(item.get("ironWeight"));
					 listItem.setPrice(item.get("ironPrice"));
					 listItem.setSinglePrice(item.get("ironSinglePrice"));
					 
					 itemService.saveIronPriceListItem(listItem);
				 }
				
				Toast.makeText(IronPriceCountListSaveActivity.this, "保存成功", Toast.LENGTH_LONG)
				.show();
				
				// Closing here leaves priceTab untouched, so the same rows can be saved again from
				// the calling screen.
				IronPriceCountListSaveActivity.this.finish();
			}
		});
		
		concel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				IronPriceCountListSaveActivity.this.finish();
			}
		});
		
		
	}
	
}
