package cn.vallavik.bjironpro.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.vallavik.domain.SellInfoBean;
import cn.vallavik.utils.CommonUtils;

public class UploadSellInfoService extends Service{

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, final int startId) {
		final String address = intent.getExtras().getString("address");
		final SellInfoBean bean = intent.getParcelableExtra("sellinfobean");
		//上传到服务器
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Runs off the main thread because it makes a network request. The result is
				// broadcast with action cn.vallavik.uploadsellinfo and returnflag set to "success" or
				// "false".
				boolean isSucc = false;
				try {
					isSucc = CommonUtils.sendPOSTRequest(address, bean, "UTF-8");
				} catch (Exception e) {
					// A request that throws counts as failed, so listeners still get "false".
					e.printStackTrace();
				}
				Bundle bundle = new Bundle();
				if(isSucc){
					bundle.putString("returnflag", "success");
				}else{
					bundle.putString("returnflag", "false");
				}
				Intent broadcast = new Intent();
				broadcast.putExtras(bundle);
				broadcast.setAction("cn.vallavik.uploadsellinfo");
				UploadSellInfoService.this.sendBroadcast(broadcast);
				stopSelf(startId);
			}
		}).start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The base implementation calls onStart, which starts the upload. START_NOT_STICKY means a
		// killed service is not restarted to retry it.
		super.onStartCommand(intent, flags, startId);
		return START_NOT_STICKY;
	}

	

}
