/*
 * Lets the user pick a steel type from the items in its layout and hands the choice back to the
 * activity that started it, under the "ironName" extra with result code 100. Pressing back returns
 * "No" under the same key and code instead. Both paths finish the activity, so the caller tells a
 * choice from a cancel only by the value.
 */
package cn.vallavik.bjironpro;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import cn.vallavik.customview.CustomActivity;

/**
 * 选择钢材类型
 *
 */
public class SelectTypeActivity extends CustomActivity{
	
	/**
	 * On create.
	 *
	 * @param savedInstanceState the saved instance state
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.selecttype);
		
		
	}
	
	/**
	 * Goback.
	 *
	 * @param v the clicked type item
	 */
	public void goback(View v){
		
		// The cast requires the clicked view to be a TextView; its displayed text is both the
		// toast and the value returned.
		TextView t = (TextView) v;
		Toast.makeText(this, t.getText().toString(), Toast.LENGTH_SHORT).show();
		//返回信息到前一个activity
		Bundle data = new Bundle();
		data.putString("ironName", t.getText().toString());
		Intent returnData = new Intent();
		returnData.putExtras(data);
		// The same result code 100 is used on the back path too, so callers must read "ironName"
		// to tell a choice from a cancel.
		SelectTypeActivity.this.setResult(100, returnData);
		
		SelectTypeActivity.this.finish();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 limits this to the first event of a back press, so the result is set
		// and finish called once.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			Bundle data = new Bundle();
			// "No" marks a cancel; UploadInfoActivity keeps its current selection when it receives
			// it.
			data.putString("ironName", "No");
			Intent returnData = new Intent();
			returnData.putExtras(data);
			SelectTypeActivity.this.setResult(100, returnData);
			
			SelectTypeActivity.this.finish();
			// Returning true consumes the key so the default back handling does not also run.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
