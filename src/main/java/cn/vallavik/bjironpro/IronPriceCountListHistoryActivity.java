/*
 * Lists saved price lists from the local database in pages, with pull-to-refresh and load-more on
 * a custom list view. Each load passes the method code and the save time of the last row loaded to
 * the db service, maps the rows into display maps in dataTmp, and posts a message whose what is
 * that method code. The handler then replaces the shown rows for method 1 or appends them for
 * method 2, and notifies the adapter. Tapping a row opens the detail screen with that row's id,
 * weight and price text.
 */
package cn.vallavik.bjironpro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.vallavik.customview.CustomActivity;
import cn.vallavik.sqlite.dbservice.IronPriceListDbService;
import cn.vallavik.sqlite.domain.IronPriceList;
import cn.vallavik.widget.MyListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 查看清单历史记录
 *
 */
public class IronPriceCountListHistoryActivity extends CustomActivity implements MyListView.OnRefreshListener, MyListView.OnLoadListener{
	/**
	 * Backing list of the adapter; only the handler changes it, on the main thread where the
	 * handler was created.
	 */
	private List<HashMap<String,Object>> data = new ArrayList<HashMap<String,Object>>();
	private List<HashMap<String,Object>> dataTmp = null;
	private SimpleAdapter adapter;
	private IronPriceListDbService dbService;
	private MyListView myListView;
	private IronPriceCountListHistoryHandler handler;
	//时间戳
	private String timeLong = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.iron_price_count_list_history);
		dbService = new IronPriceListDbService(IronPriceCountListHistoryActivity.this);
		
		//标题上的返回键监听
		ImageButton returnpre = (ImageButton) findViewById(R.id.returnpre_CLH);
		returnpre.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		//列表
		myListView = (MyListView)findViewById(R.id.list_CLH);
		
		myListView.setPageSize(10);
		
		adapter = new SimpleAdapter(this, data, R.layout.iron_price_count_history_item, 
				new String[]{"id","name","saveTime","totalPrice","totalweight"}, 
				new int[]{R.id.id_CHI,R.id.title_CHI,R.id.date_CHI,R.id.price_CHI,R.id.weight_CHI});
		
		myListView.setAdapter(adapter);
		//设置下拉刷新监听
		myListView.setOnRefreshListener(this);
		
		myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					//菜单列表点击行将跳转
						Intent intent = new Intent(IronPriceCountListHistoryActivity.this,IronPriceListHistoryDetailActivity.class);
						TextView idText = (TextView)view.findViewById(R.id.id_CHI);
						TextView weightText = (TextView)view.findViewById(R.id.weight_CHI);
						TextView priceText = (TextView)view.findViewById(R.id.price_CHI);
						// The extras are the displayed strings, so weight and price still carry
						// the unit suffixes that loadData appends.
						String listId = ""+idText.getText();
						String weight = ""+weightText.getText();
						String price = ""+priceText.getText();
						intent.putExtra("listId", listId);
						intent.putExtra("weight", weight);
						intent.putExtra("price", price);
						startActivity(intent);
			}
		});
		
		//设置加载更多监听
		myListView.setOnLoadListener(this);
		
		// The handler must exist before initData, since loadData posts to it at once.
		handler = new IronPriceCountListHistoryHandler();
		//加载列表数据
		initData();
	}

	class IronPriceCountListHistoryHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			int method = msg.what;
			switch(method){
			// Refresh empties the shown rows before adding the new page, so repeated first-page
			// loads, as from onCreate and then onResume at start, do not duplicate rows.
			case 1 : myListView.onRefreshComplete();data.clear();data.addAll(0,dataTmp);break;
			case 2 : myListView.onLoadComplete();data.addAll(dataTmp);break;
			default : break;
			}
			//命令更改数据，主要作用是显示加载了多少条
			myListView.setResultSize(dataTmp.size());
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	private void initData(){
		loadData(1);
	}
	
	@Override
	public void onRefresh() {
		loadData(1);
	}
	
	@Override
	public void onLoad() {
		loadData(2);
	}

	private void loadData(int method){
		List<IronPriceList> listData = dbService.getIronPriceListInfo(method,timeLong);
		dataTmp = new ArrayList<HashMap<String,Object>>();
		
		for(IronPriceList list : listData){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("id",list.getId());
			map.put("name", list.getName());
			// The save time is stored as a string of epoch milliseconds; a non-numeric value
			// throws NumberFormatException here.
			long time = Long.valueOf(list.getSaveTime());
			Date date = new Date(time);
			map.put("saveTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
			map.put("totalPrice", list.getTotalPrice()+"元");
			map.put("totalweight", list.getTotalWeight()+"吨");
			dataTmp.add(map);
		}
		if(listData.size()>0){
			timeLong = listData.get(listData.size()-1).getSaveTime();
		}
		Message msg = new Message();
		msg.what = method;
		handler.sendMessage(msg);
	}
}
