/*
 * Relays a broadcast to a Handler: onReceive takes the "retStr" string extra and sends it on in a
 * Message under the key "appInfoJson". Of the three constructors, only the two that take a Handler
 * store it.
 */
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
public class IronAppInfoBroadcastReceiver extends BroadcastReceiver {
	
	/**
	 * Set only by the constructors that take a Handler; onReceive needs it.
	 */
	private Handler handler;
	
	public IronAppInfoBroadcastReceiver(){
		
	}
	
	/**
	 * Instantiates a new iron app info broadcast receiver.
	 *
	 * @param handler the handler
	 */
	public IronAppInfoBroadcastReceiver(Handler handler){
		this.handler = handler;
	}
	
	public IronAppInfoBroadcastReceiver(CustomApplication application,
			Handler handler,String host,String tCode,int page){
		this.handler = handler;
		
	}
	
	
	/* 
	 * (non-Javadoc)
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// getStringExtra gives null when "retStr" is absent, and the null is forwarded as is.
		String json = intent.getStringExtra("retStr");
		//调用handler，转发信息
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("appInfoJson", json);
		msg.setData(data);
		// sendMessage queues the message on the handler's looper, so the handler sees it after
		// onReceive returns.
		handler.sendMessage(msg);
	}

}
