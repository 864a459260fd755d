/*
 * Shows a pull-to-refresh, load-more list of seller price entries for the category in tCode.
 * Requests are not made here: loadData starts a service by action name with a URL. The reply comes
 * back as a broadcast, which SellInfoBroadcastReceiver passes to IronPriceInfoListHandler. The
 * handler replaces the list (model 1) or appends to it (model 2), records the server's load time
 * stamp on the shared application, and refreshes the adapter. Method 1 is used for first load,
 * resume and refresh; method 2 is used for load-more.
 */
package cn.vallavik.bjironpro;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.vallavik.bjironpro.broadcastrecerver.SellInfoBroadcastReceiver;
import cn.vallavik.customview.CustomActivity;
import cn.vallavik.customview.CustomApplication;
import cn.vallavik.domain.ServerDataObject;
import cn.vallavik.utils.CommonUtils;
import cn.vallavik.utils.HttpUtils;
import cn.vallavik.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IronPriceInfoListActivity extends CustomActivity implements MyListView.OnRefreshListener,MyListView.OnLoadListener {
	private MyListView myListView;
	private SimpleAdapter adapter;
	/**
	 * The adapter keeps this list, so it is only changed in place (clear/addAll) and never
	 * reassigned; otherwise the screen would stop following it.
	 */
	private List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
	
	private String tCode;
	private String tName;
	private SellInfoBroadcastReceiver receiver;
	private CustomApplication app;
	private IronPriceInfoListHandler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.iron_price_info_list);
		
		// getExtras() must not be null, so this screen must be started with a bundle that holds
		// tCode and name.
		tCode = getIntent().getExtras().getString("tCode");
		tName = getIntent().getExtras().getString("name");
		
		this.app = (CustomApplication)getApplication();
		
		handler = new IronPriceInfoListHandler();
		
		//上传数据按钮
		ImageButton upload = (ImageButton)this.findViewById(R.id.uploadsellinfo);
		upload.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle data = new Bundle();
				data.putString("tCode", tCode);
				data.putString("tName", tName);
				// The upload screen receives tCode, tName and a fixed type value of "2".
				data.putString("type", "2");
				Intent intent = new Intent(IronPriceInfoListActivity.this, UploadInfoActivity.class);
				intent.putExtras(data);
				startActivity(intent);
			}
		});
		
		//返回按钮
		ImageButton returnpre = (ImageButton)this.findViewById(R.id.returnpreIL);
		returnpre.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				IronPriceInfoListActivity.this.finish();
			}
		});
		
		//设置listview显示
		myListView=(MyListView)findViewById(R.id.myironpriceinfolist);
        // The keys and view ids pair by position, so "address" fills R.id.comAddress; both arrays
        // must stay the same length and order.
        adapter = new SimpleAdapter(this, data,
                 //ListItem 的布局文件
                 R.layout.iron_price_info_list_item,
                 new String[]{"corname", "price", "uploadtime", "sellperson", "phone", "address"},
                 //ListItem中对应控件的id数组
                 new int[]{R.id.corname, R.id.price, R.id.uploadtime, R.id.sellperson, R.id.phone, R.id.comAddress});
        myListView.setAdapter(adapter);
        
        //设置下拉刷新监听器
        myListView.setOnRefreshListener(this);
        
        //设置拨打电话的监听器
        myListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(IronPriceInfoListActivity.this, DailPhoneTipActivity.class);
				
				//调起电话窗口
                TextView phone = (TextView) view.findViewById(R.id.phone);
                // The number is read from the clicked row's view rather than from data, so it is
                // whatever text that row shows.
                String phoneNum = "" + phone.getText();
                
                Bundle data = new Bundle();
                data.putString("phoneNum", phoneNum);
                
                intent.putExtras(data);
                
                startActivity(intent);
			}
		});
        myListView.setOnLoadListener(this);
        
        //监听服务端返回的消息
        IntentFilter filter = new IntentFilter(
                "cn.vallavik.sellinfostart");
        receiver = new SellInfoBroadcastReceiver(handler);
        // The receiver is registered before initData so that the first reply cannot arrive
        // unheard. It stays registered until onDestroy.
        registerReceiver(receiver, filter);	
        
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
		//加载后续的数据
		loadData(2);
	}
	
	@Override
	protected void onResume() {
		// onResume also runs right after onCreate, so a fresh start calls loadData(1) twice.
		loadData(1);
		
		super.onResume();
	}
	
	/**
	 * method 1 asks for the first page and method 2 for the next one. The result comes back later
	 * through the handler, not as a return value.
	 */
	private void loadData(int method){
		if(HttpUtils.isNetworkAvailable(this)){
			String url = HttpUtils.getJsonUrl(app, app.getHost(), tCode, method);
			
			Intent service = new Intent();               
			service.setAction("cn.vallavik.SellInfoService");
			Bundle extras = new Bundle();
			extras.putString("url", url);
			service.putExtras(extras);

			try {
				 startService(service);
				 // A successful start returns early, because the handler will end the refresh or
				 // load when the reply comes. A thrown start error is swallowed and falls through
				 // to loadFailed.
				 return;
			} catch (Exception e) {}
		}
		//没有网络或服务未能启动时不会有回复，直接结束刷新和加载
		loadFailed();
	}
	
	/**
	 * 请求未发出或失败：结束刷新和加载，尾部显示连接失败
	 */
	private void loadFailed(){
		// Both completion calls are made because this path cannot tell whether a refresh or a
		// load-more gesture is pending. Per the comment above, a result size of -1 makes the
		// footer show a connection failure.
		myListView.onRefreshComplete();
		myListView.onLoadComplete();
		myListView.setResultSize(-1);
	}
	
	@Override  
    protected void onDestroy() {  
        if(receiver != null){  
            unregisterReceiver(receiver);  
        }  
        super.onDestroy();  
    } 
	
	//处理从服务端返回的信息
	class IronPriceInfoListHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			// A "404" payload from the receiver marks a failed request and is handled the same way
			// as no network.
			String json = msg.getData().getString("jsonData");
			if("404".equals(json)){
				loadFailed();
			}else{
				Log.i("LOVE", json);
				ServerDataObject jsonData = CommonUtils.operateJsonData(json);

	            // The model field is parsed as an int. -1 ends only the refresh and shows failure.
	            // 1 replaces the rows with a fresh first page. 2 appends the next page. Any other
	            // value changes nothing but still notifies the adapter.
	            switch(Integer.valueOf(jsonData.getModel())){
	            case -1:
	            	myListView.onRefreshComplete();
	            	myListView.setResultSize(-1);
	            	break;
	            case 1:
	            	myListView.onRefreshComplete();
	            	data.clear();
	            	// After clear(), inserting at index 0 is the same as appending, so the new
	            	// page becomes the whole list.
	            	data.addAll(0, jsonData.getData());
	            	app.setLoadTimeStamp(jsonData.getLoadTimeStamp());
	            	
	            	// The returned page size goes to the list view; for example, a first page of 0
	            	// rows reports 0 rather than -1.
	            	myListView.setResultSize(jsonData.getData().size());
	            	
	            	break;
	            case 2:
	            	myListView.onLoadComplete();
	                data.addAll(jsonData.getData());
	                app.setLoadTimeStamp(jsonData.getLoadTimeStamp());
	                
	                myListView.setResultSize(jsonData.getData().size());
	                
	            	break;
	            }
	            
	            // This runs for every non-404 reply, including -1, where the data is unchanged.
	            adapter.notifyDataSetChanged();
			}
		}
	}
}
