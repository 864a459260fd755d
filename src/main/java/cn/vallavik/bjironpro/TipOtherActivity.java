/*
 * Guards the upload screen behind a password prompt. Confirm compares the typed text with a fixed
 * string. On a match it opens UploadInfoActivity with type "1" and closes itself; otherwise it
 * shows the error label. Cancel just closes the prompt.
 */
package cn.vallavik.bjironpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The Class TipOtherActivity.
 */
public class TipOtherActivity extends Activity{
	
	/** The psw error. */
	private TextView pswError;
	
	/** The psw text. */
	private EditText pswText;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tipother);
		
		//设置组件
		TextView comfire = (TextView) findViewById(R.id.comfireTO);
		TextView concel = (TextView) findViewById(R.id.concelTO);
		pswText = (EditText) findViewById(R.id.pswTO);
		pswError = (TextView) findViewById(R.id.pswErrorTip);
		
		comfire.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String psw = pswText.getText().toString();
				// The comparison is exact, with no trimming, so any extra space makes it fail.
				if("5673494".equals(psw)){
					pswError.setVisibility(View.INVISIBLE);
					Bundle data = new Bundle();
					// Type "1" makes UploadInfoActivity show the selectable type row and require a
					// type choice before uploading.
					data.putString("type", "1");
					Intent intent = new Intent(TipOtherActivity.this,UploadInfoActivity.class);
					intent.putExtras(data);
					// finish only marks this activity to close, so the start below still runs, and
					// the prompt is gone from the back stack when the user leaves the upload
					// screen.
					TipOtherActivity.this.finish();
					TipOtherActivity.this.startActivity(intent);
				}else{
					// The label stays visible across failed tries until a correct entry hides it.
					pswError.setVisibility(View.VISIBLE);
				}
			}
		});
		concel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TipOtherActivity.this.finish();
			}
		});
		
		
		
	}
}
