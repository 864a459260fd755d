package cn.vallavik.bjironpro.broadcastrecerver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.vallavik.customview.CustomApplication;

/**
 * 转发信息，将收到的信息交给handler.
 *
 */
public class SellInfoBroadcastReceiver extends BroadcastReceiver {
	
	private Handler handler;
	
	/**
	 * This leaves handler null. Only instances built with a handler can forward in onReceive.
	 */
	public SellInfoBroadcastReceiver(){
		
	}
	
	/**
	 * Instantiates a new sell info broadcast receiver.
	 *
	 * @param handler the handler
	 */
	public SellInfoBroadcastReceiver(Handler handler){
		this.handler = handler;
	}
	
	/**
	 * Instantiates a new sell info broadcast receiver.
	 *
	 * @param application the application
	 * @param handler the handler
	 * @param host the host
	 * @param tCode the code
	 * @param page the page
	 */
	public SellInfoBroadcastReceiver(CustomApplication application,
			Handler handler,String host,String tCode,int page){
		this.handler = handler;
		
	}
	
	
	/* 
	 * (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// This reads through getExtras, so the broadcast must carry extras. A missing "retStr" is
		// forwarded as null.
		String json = intent.getExtras().getString("retStr");
		//调用handler，转发信息
		Message msg = new Message();
		Bundle data = new Bundle();
		// Handlers fed by this receiver must read "jsonData". The message is handled on the
		// handler's own thread.
		data.putString("jsonData", json);
		msg.setData(data);
		handler.sendMessage(msg);
	}

}
