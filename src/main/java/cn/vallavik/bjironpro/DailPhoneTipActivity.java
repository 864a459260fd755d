/*
 * Shows a confirm prompt for the phone number passed in the "phoneNum" extra. Confirming closes
 * the prompt and starts a direct call to that number, while cancelling only closes it.
 */
package cn.vallavik.bjironpro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class DailPhoneTipActivity extends Activity {

	private String phoneNum;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去掉标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.dail_phone_tip);
		
		// The launching intent must carry an extras bundle with "phoneNum"; with no extras at all,
		// getExtras returns null and this line throws.
		phoneNum = getIntent().getExtras().getString("phoneNum");
		TextView comfire = (TextView)findViewById(R.id.comfire);
		TextView concel = (TextView)findViewById(R.id.concel);
			
		//确定
		comfire.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setAction(Intent.ACTION_CALL);
				// The number goes into the tel: URI as given, e.g. "12345" becomes tel:12345, with
				// no check that it is present or numeric; ACTION_CALL dials without the dialer's
				// own confirmation.
				intent.setData(Uri.parse("tel:"+phoneNum));
				finish();
				startActivity(intent);
			}
		});
		
		//取消按钮
		concel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}
}
