/*
 * A Handler that keeps the Activity it was built with; its handleMessage takes no action on any
 * message.
 */
package cn.vallavik.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class MainActivityHandler extends Handler {
	private Activity activity;
	public MainActivityHandler(Activity activity){
		this.activity=activity;
	}
	@Override
	public void handleMessage(Message msg) {
	}

}
