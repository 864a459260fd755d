/*
 * Shows an about screen with the installed version, the latest version, and contact QQ and phone,
 * each taken from intent extras with fallbacks. A missing QQ or phone extra falls back to the
 * value saved in the "MainActivity" preferences file, and then to a fixed failure text. When the
 * latest version compares greater than the installed one, the update button turns blue and opens
 * the host's apk URL in a viewer. Otherwise the button stays grey and inert.
 */
package cn.vallavik.bjironpro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.vallavik.customview.CustomActivity;
import cn.vallavik.customview.CustomApplication;
import cn.vallavik.utils.CommonUtils;

public class IronAppInfoActivity extends CustomActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iron_app_info);
		
		//返回键
		ImageButton returnpre = (ImageButton)findViewById(R.id.return_IAI);
		
		returnpre.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The title image button and this text label both just finish the activity.
		TextView returnBack = (TextView)findViewById(R.id.returnBack_IAI);
		
		returnBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		//其他服务
		ImageButton otherService = (ImageButton)findViewById(R.id.otherservice_IAI);
		otherService.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent otherIntent = new Intent(IronAppInfoActivity.this,TipOtherActivity.class);
				startActivity(otherIntent);
			}
		});
		
		Intent data = getIntent();
		
		String curVersion = "获取失败";
		try {
			// The version is looked up by the app's own package name. If that package is not found,
			// the exception is swallowed and the fallback text stays.
			curVersion=this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		String lastVersion = data.getStringExtra("lastVersion");
		String qq = data.getStringExtra("qq");
		String phone = data.getStringExtra("phone");
		// A missing preferences file or key yields the failure text given as the default.
		SharedPreferences sp = this.getSharedPreferences("MainActivity", MODE_PRIVATE);
		
		// Null and empty extras are treated alike, and the latest version has no saved value to
		// fall back on.
		if(lastVersion==null||"".equals(lastVersion)){
			lastVersion="获取失败";
		}
		
		if(qq==null||"".equals(qq)){
			qq=sp.getString("lianxiQQ", "获取失败");
		}
		
		if(phone==null||"".equals(phone)){
			phone = sp.getString("lianxiphone", "获取失败");
		}
		
		TextView lastVersionText = (TextView)findViewById(R.id.lastVersion_IAI);
		TextView curVersionText = (TextView)findViewById(R.id.curVersion_IAI);
		TextView qqText = (TextView)findViewById(R.id.QQ_IAI);
		TextView phoneText = (TextView)findViewById(R.id.phone_IAI);
		
		lastVersionText.setText(lastVersion);
		curVersionText.setText(curVersion);
		qqText.setText(qq);
		phoneText.setText(phone);
		
		TextView updateVersionText = (TextView)findViewById(R.id.updateVersion_IAI);
		// Versions are compared part by part as numbers, so "1.10" is newer than "1.9". The
		// fallback text is no version, so a failed lookup on either side offers no update.
		if(CommonUtils.compareVersion(lastVersion, curVersion)>0){
			updateVersionText.setBackgroundResource(R.drawable.bluebutton);
			updateVersionText.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
			        intent.setAction("android.intent.action.VIEW");  
			        
			        // The host is read from the application object on each click, so the link uses
			        // its current value; the URL is that host string with /ironproject.apk
			        // appended.
			        String host = ((CustomApplication)IronAppInfoActivity.this.getApplication()).getHost();
			        String updateurl = host+"/ironproject.apk";
			        Uri content_url = Uri.parse(updateurl);
			        intent.setData(content_url);  
			        startActivity(intent);
				}
			});
		}else{
			// No listener is set in this branch, so tapping the grey button does nothing.
			updateVersionText.setBackgroundResource(R.drawable.graybutton);
		}
		
	}

}
