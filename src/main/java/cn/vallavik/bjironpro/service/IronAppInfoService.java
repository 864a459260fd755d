package cn.vallavik.bjironpro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.vallavik.utils.HttpUtils;

/**
 * 从服务器获取软件信息，以广播cn.vallavik.ironappinfo发出
 */
public class IronAppInfoService extends Service{

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 广播的action
	 */
	protected String getAction() {
		return "cn.vallavik.ironappinfo";
	}

	/**
	 * 请求失败时广播的内容，为null时不广播
	 */
	protected String getFailReply() {
		return null;
	}

	@Override
	public void onStart(Intent intent, final int startId) {
		final String url = intent.getExtras().getString("url");
		//访问网络需在子线程中进行
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				String retStr = HttpUtils.getStringFromUrl(url);
				if(retStr == null){
					retStr = getFailReply();
				}
				if(retStr != null){
					Intent broadcast = new Intent();
					broadcast.putExtra("retStr", retStr);
					broadcast.setAction(getAction());
					IronAppInfoService.this.sendBroadcast(broadcast);
				}
				stopSelf(startId);
			}
		}).start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		return START_NOT_STICKY;
	}

}
