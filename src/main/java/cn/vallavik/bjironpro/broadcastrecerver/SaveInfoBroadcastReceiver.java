package cn.vallavik.bjironpro.broadcastrecerver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * 转发上传结果，将收到的信息交给handler.
 *
 */
public class SaveInfoBroadcastReceiver extends BroadcastReceiver {
	
	private Handler handler;
	
	/**
	 * Instantiates a new save info broadcast receiver.
	 *
	 * @param handler the handler
	 */
	public SaveInfoBroadcastReceiver(Handler handler){
		this.handler = handler;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String flag = intent.getStringExtra("returnflag");
		//调用handler，转发信息
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("returnflag", flag);
		msg.setData(data);
		handler.sendMessage(msg);
	}

}
