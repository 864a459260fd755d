/*
 * Home screen. It stores the server host on the shared application, builds the rounded icon
 * buttons, and spaces them by screen width. When a network is available, it starts a service that
 * fetches app info and listens for the reply broadcast. IronAppInfoHandler parses the reply, keeps
 * it for the info screen, saves the contact fields to preferences, and swaps the info button icon
 * when the server version compares greater than the installed one. Back must be pressed twice to
 * exit.
 */
package cn.vallavik.bjironpro;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.Toast;

import cn.vallavik.bjironpro.broadcastrecerver.IronAppInfoBroadcastReceiver;
import cn.vallavik.customview.CustomActivity;
import cn.vallavik.customview.CustomApplication;
import cn.vallavik.domain.IronAppInfoBean;
import cn.vallavik.domain.ScreenSize;
import cn.vallavik.handler.MainActivityHandler;
import cn.vallavik.utils.CommonUtils;
import cn.vallavik.utils.DensityUtil;
import cn.vallavik.utils.HttpUtils;
import cn.vallavik.utils.ImageTool;

import org.json.JSONObject;

public class MainActivity extends CustomActivity{
	/**
	 * Counts back presses and starts at 0; the first press arms the exit, and the second press
	 * exits.
	 */
	private int backKeyCount;
	private MainActivityHandler handler;
	
	/**
	 * Until a reply replaces it, the info screen receives this empty bean's values.
	 */
	private IronAppInfoBean appInfo = new IronAppInfoBean();
	
	private ImageButton appInfoButton;//记录该按钮，有新版本时更换为提醒图片
	
	private IronAppInfoHandler appInfoHandler;
	private IronAppInfoBroadcastReceiver receiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);
		
		CustomApplication application = (CustomApplication)getApplication();
		String host = getResources().getString(R.string.host);
		// The host is stored on the application here, and other screens read it back through
		// app.getHost().
		application.setHost(host);
		
		handler = new MainActivityHandler(this);
		
		ImageButton guancaiButton = (ImageButton)this.findViewById(R.id.guancaibutton);
		ImageButton bancaiButton = (ImageButton)this.findViewById(R.id.bancaibutton);
		ImageButton xingcaiButton = (ImageButton)this.findViewById(R.id.xingcaibutton);

		ImageButton pricecountButton = (ImageButton)this.findViewById(R.id.pricecountBtn);
		ImageButton gcjgButton = (ImageButton)this.findViewById(R.id.gangcaijiagong_ma);
		
		appInfoButton = (ImageButton)this.findViewById(R.id.appinfo);
		
		pricecountButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent otherIntent = new Intent(MainActivity.this, IronPriceCountActivity.class);
				
				startActivity(otherIntent);
			}
		});
		
		
		//从服务器端获取软件的相关信息
		if(HttpUtils.isNetworkAvailable(this)){
			appInfoHandler = new IronAppInfoHandler();
			
			IntentFilter filter = new IntentFilter("cn.vallavik.ironappinfo");
			receiver = new IronAppInfoBroadcastReceiver(appInfoHandler);
			registerReceiver(receiver, filter);
			
			Intent service = new Intent();               
			service.setAction("cn.vallavik.IronAppInfoService");
			
			String url = host+"/servlet/ironappinfoservlet";
			Bundle extras = new Bundle();
			extras.putString("url", url);
			service.putExtras(extras);
			
			try {
				 // A failure to start the service is swallowed. No reply then arrives, and the
				 // button keeps its default icon.
				 startService(service);
			} catch (Exception e) {}
		}
		
		appInfoButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent otherIntent = new Intent(MainActivity.this, IronAppInfoActivity.class);
				// The extras are read at click time, so they reflect whichever appInfo the handler
				// has stored by then.
				otherIntent.putExtra("lastVersion", appInfo.getVersion());
				otherIntent.putExtra("qq", appInfo.getQq());
				otherIntent.putExtra("phone", appInfo.getPhone());
				otherIntent.putExtra("email", appInfo.getEmail());
				
				startActivity(otherIntent);
			}
		});
		
		//设置相关图片
		Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.guancai);
		// Each icon is decoded, scaled to a 60 dp square in pixels, and given rounded corners with
		// radius 10. The same three steps repeat for every button below.
		icon = ImageTool.createBitmapBySize(icon, DensityUtil.dip2px(this, 60), DensityUtil.dip2px(this, 60));
		icon = ImageTool.toRoundCorner(icon, 10);
		guancaiButton.setImageBitmap(icon);
		guancaiButton.setTag("111");
		guancaiButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:00000000000"));
				
				// The home screen finishes before the call intent is started, so returning from
				// the call does not land here.
				MainActivity.this.finish();
				
				MainActivity.this.startActivity(intent);
			}
		});
		

		icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.bancai);
		icon = ImageTool.createBitmapBySize(icon, DensityUtil.dip2px(this, 60), DensityUtil.dip2px(this, 60));
		icon = ImageTool.toRoundCorner(icon, 10);
		bancaiButton.setImageBitmap(icon);
		bancaiButton.setTag("122");
		bancaiButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:00000000000"));
				
				MainActivity.this.finish();
				
				MainActivity.this.startActivity(intent);
			}
		});
		
		icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.xingcai);
		icon = ImageTool.createBitmapBySize(icon, DensityUtil.dip2px(this, 60), DensityUtil.dip2px(this, 60));
		icon = ImageTool.toRoundCorner(icon, 10);
		xingcaiButton.setImageBitmap(icon);
		xingcaiButton.setTag("133");
		xingcaiButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:00000000000"));
				
				MainActivity.this.finish();
				
				MainActivity.this.startActivity(intent);
			}
		});
		
		icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.gangcaijiagong);
		icon = ImageTool.createBitmapBySize(icon, DensityUtil.dip2px(this, 60), DensityUtil.dip2px(this, 60));
		icon = ImageTool.toRoundCorner(icon, 10);
		gcjgButton.setImageBitmap(icon);
		gcjgButton.setTag("121");
		gcjgButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:00000000000"));
				
				MainActivity.this.finish();
				
				MainActivity.this.startActivity(intent);
			}
		});
		
		
		icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.pricecount);
		icon = ImageTool.createBitmapBySize(icon, DensityUtil.dip2px(this, 60), DensityUtil.dip2px(this, 60));
		icon = ImageTool.toRoundCorner(icon, 10);
		pricecountButton.setImageBitmap(icon);
		
		icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.appinfo);
		icon = ImageTool.createBitmapBySize(icon, DensityUtil.dip2px(this, 60), DensityUtil.dip2px(this, 60));
		icon = ImageTool.toRoundCorner(icon, 10);
		appInfoButton.setImageBitmap(icon);
		
		
		//获取屏幕大小，对图片进行合理的排布
		ScreenSize screenSize = CommonUtils.getScreenSize(this);
		int width = screenSize.width;
		// The margin is the width left after four 60 dp icons, divided by 8 (one margin on each
		// side of four columns). For example, a 720 px width at density 2 gives (720 − 4×120)/8 =
		// 30 px.
		int margin = (width - DensityUtil.dip2px(this, 60)*4)/8;
		
        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.MATCH_PARENT);
        // One LayoutParams object is shared by all six column containers, so each gets the same
        // margin on all four sides.
        lp.setMargins(margin, margin, margin, margin);
		
        ((LinearLayout)findViewById(R.id.col11)).setLayoutParams(lp);
		((LinearLayout)findViewById(R.id.col12_ma)).setLayoutParams(lp);
		((LinearLayout)findViewById(R.id.col13)).setLayoutParams(lp);
		
		((LinearLayout)findViewById(R.id.col21)).setLayoutParams(lp);
		((LinearLayout)findViewById(R.id.col28)).setLayoutParams(lp);
		((LinearLayout)findViewById(R.id.col23)).setLayoutParams(lp);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // A repeat count of 0 ignores the auto-repeats sent while the key is held. Returning true
		 // consumes the press, so Back does not close the screen by default.
		 if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			 if(backKeyCount == 0){
				 backKeyCount++;
				  Toast.makeText(this, "再按一次返回键将退出应用", Toast.LENGTH_SHORT)
	                .show();
			 }else if(backKeyCount == 1){
				 exitApp();
			 }
			 
			  return true;	  
		 }else{
			 return super.onKeyDown(keyCode, event);
		 }
	}
	
	@Override  
    protected void onDestroy() {  
        // receiver is null when no network was found at startup, because nothing was registered
        // then.
        if(receiver != null){  
            unregisterReceiver(receiver);  
        }  
        super.onDestroy();  
    } 
	
	
	
	private class IronAppInfoHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			
			String json = msg.getData().getString("appInfoJson");
			
			try {
				// Every field is read before the bean is assigned. If any key is missing, the JSON
				// exception skips the assignment and the preference writes, and the earlier
				// appInfo is kept.
				JSONObject jsonObj = new JSONObject(json);
				JSONObject jsonData = jsonObj.getJSONObject("appInfo");
				String version = jsonData.getString("version");
				String qq = jsonData.getString("qq");
				String phone = jsonData.getString("phone");
				String email = jsonData.getString("email");
				
				IronAppInfoBean bean = new IronAppInfoBean();
				bean.setQq(qq);
				bean.setVersion(version);
				bean.setPhone(phone);
				bean.setEmail(email);
				
				appInfo = bean;
				
				// Only the QQ and phone fields are saved, under lianxiQQ and lianxiphone in the
				// private "MainActivity" preferences; commit writes them synchronously.
				SharedPreferences sp = getSharedPreferences("MainActivity",MODE_PRIVATE);
				Editor editor = sp.edit();
				editor.putString("lianxiQQ", qq);
				editor.putString("lianxiphone", phone);
				editor.commit();
				
				PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
				String verName = packageInfo.versionName;
				
				// The server version is passed first, so a positive result from
				// compareVersion(server, installed) swaps in the reminder icon. Otherwise, the
				// normal icon stays.
				if(CommonUtils.compareVersion(version, verName) > 0){
					Bitmap icon = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.drawable.appinfotip);
					icon = ImageTool.createBitmapBySize(icon, DensityUtil.dip2px(MainActivity.this, 60), DensityUtil.dip2px(MainActivity.this, 60));
					icon = ImageTool.toRoundCorner(icon, 10);
					
					appInfoButton.setImageBitmap(icon);
				}
				
				
			}catch(Exception e){
				// This also catches a package lookup failure, which leaves the icon unchanged.
				e.printStackTrace();
			}
		}
	}
}
