/*
 * Collects a seller's details for a steel product and hands them to a service for upload. The
 * "type" extra picks a mode: with "2" the product name and tCode come from the intent and are
 * shown fixed; with "1" the user taps the name to open SelectTypeActivity, and tCode is derived
 * from the returned name. The upload button validates the fields, builds a URL from the
 * application host and starts the service. Its reply arrives as a "cn.vallavik.uploadsellinfo"
 * broadcast, which SaveInfoBroadcastReceiver passes to UploadInfoHandler to show the success or
 * failure panel.
 */
package cn.vallavik.bjironpro;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.vallavik.bjironpro.broadcastrecerver.SaveInfoBroadcastReceiver;
import cn.vallavik.customview.CustomActivity;
import cn.vallavik.customview.CustomApplication;
import cn.vallavik.domain.SellInfoBean;
import cn.vallavik.utils.CommonUtils;
import cn.vallavik.utils.HttpUtils;

/**
 * 上传商家信息
 *
 */
public class UploadInfoActivity extends CustomActivity {
	
	/** The type. */
	private String type;
	
	/** The iron name. */
	private TextView ironName;
	
	/** The t code. */
	private String tCode;
	
	/** The handler. */
	private Handler handler;
	
	/** The receiver. */
	private BroadcastReceiver receiver;
	
	/**
	 * {@inheritDoc}
	 *
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uploadinfo);
		// The starting intent must carry extras with "type"; the code reads them without a null
		// check.
		Bundle data = getIntent().getExtras();
		type = data.getString("type");
		// In mode "1" tCode stays null until a selection returns, and the upload validation
		// refuses to send while it is null.
		if("2".equals(type))
			tCode = data.getString("tCode");
		//判断是哪个页面
		if("2".equals(type)){
			LinearLayout ironType = (LinearLayout) findViewById(R.id.irontype_1);
			ironType.setVisibility(View.VISIBLE);
			// This local shadows the ironName field, which stays unset in this mode; only mode "1"
			// starts SelectTypeActivity, so onActivityResult, which uses the field, runs only
			// there.
			String ironName = data.getString("tName");
			TextView tv = (TextView) findViewById(R.id.ironnametext_1);
			tv.setText(ironName);
		}else if("1".equals(type)){
			LinearLayout ironType = (LinearLayout) findViewById(R.id.irontype_2);
			ironType.setVisibility(View.VISIBLE);
			this.ironName = (TextView) findViewById(R.id.ironnametext_2);
			this.ironName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent selectType = new Intent(UploadInfoActivity.this,SelectTypeActivity.class);
					// onActivityResult ignores this request code and the result code and reads
					// "ironName" directly.
					startActivityForResult(selectType, 100);
				}
			});
		}
		handler = new UploadInfoHandler();
		// The receiver holds the handler, so broadcast replies are turned into messages handled on
		// the main thread.
		receiver = new SaveInfoBroadcastReceiver(handler);
		IntentFilter filter = new IntentFilter("cn.vallavik.uploadsellinfo");
		// Registered before any upload can be started so no reply is missed; onDestroy unregisters
		// it.
		registerReceiver(receiver, filter);
		//返回按钮
		ImageButton returnPre = (ImageButton) findViewById(R.id.returnpre);
		returnPre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UploadInfoActivity.this.finish();
			}
		});
		//取消按钮
		TextView concel = (TextView) findViewById(R.id.concelUI);
		concel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UploadInfoActivity.this.finish();
			}
		});
		//上传按钮
		TextView upload = (TextView) findViewById(R.id.uploadUI);
		upload.setOnClickListener(new UploadOnClickListener());
		
		TextView uploadSucButton = (TextView) findViewById(R.id.uploadsucbutton);
		uploadSucButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UploadInfoActivity.this.finish();
			}
		});
		TextView uploadFalButton = (TextView) findViewById(R.id.uploadfalbutton);
		uploadFalButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding the failure panel leaves the form filled in for another try, while the
				// success button closes the screen.
				findViewById(R.id.uploadFalUI).setVisibility(View.GONE);
			}
		});
	}
	

	/**
	 * {@inheritDoc}
	 *
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Relies on SelectTypeActivity returning an Intent with "ironName" on both its item and
		// back paths.
		String retData = data.getExtras().getString("ironName");
		if(!"No".equals(retData)){
			ironName.setText(retData);
			// A returned "No" skips this block, so an earlier name and tCode stay in place.
			tCode = CommonUtils.getIronCode(retData);
		}
		
	}
	
	/**
	 * Upload on click listener.
	 */
	private final class UploadOnClickListener implements android.view.View.OnClickListener {
		
		/* (non-Javadoc)
		 * @see android.view.View.OnClickListener#onClick(android.view.View)
		 */
		@Override
		public void onClick(View v) {
			// Reads every field, fills the bean, then runs the checks in order; the first failing
			// check shows its toast and nothing is sent.
			SellInfoBean bean = new SellInfoBean();
			String corName = ((EditText)findViewById(R.id.cornameUI)).getText().toString();
			String corAddr = ((EditText)findViewById(R.id.coraddrUI)).getText().toString();
			String price = ((EditText)findViewById(R.id.priceUI)).getText().toString();
			String sellPerson = ((EditText)findViewById(R.id.sellpersonUI)).getText().toString();
			String phone = ((EditText)findViewById(R.id.phoneUI)).getText().toString();
			//输入值判断
			bean.setCorName(corName);
			bean.setAddress(corAddr);
			bean.setPrice(price);
			bean.setSellPerson(sellPerson);
			bean.setPhone(phone);
			bean.setTCode(tCode);
			bean.setType(type);
			// Name and address may be empty and are only capped at 20 and 60 characters; price,
			// contact and phone must be non-empty, with caps of 15, 10 and 15. A 25-character name
			// with an empty price shows only the name toast.
			if(corName != null && corName.length()> 20)
				Toast.makeText(UploadInfoActivity.this, "商家名称长度超过20",Toast.LENGTH_SHORT).show();
			else if(corAddr != null && corAddr.length() > 60)
				Toast.makeText(UploadInfoActivity.this, "商家地址长度超过60",Toast.LENGTH_SHORT).show();
			else if("1".equals(type) && tCode == null)
				Toast.makeText(UploadInfoActivity.this, "请选择商品名称",Toast.LENGTH_SHORT).show();
			else if(bean.getPrice() == null || "".equals(bean.getPrice()))
				Toast.makeText(UploadInfoActivity.this, "售价不能为空",Toast.LENGTH_SHORT).show();
			else if(bean.getPrice().length() > 15)
				Toast.makeText(UploadInfoActivity.this, "售价字符个数超过15",Toast.LENGTH_SHORT).show();
			else if(bean.getSellPerson() == null || "".equals(bean.getSellPerson()))
				Toast.makeText(UploadInfoActivity.this, "联系人不能为空",Toast.LENGTH_SHORT).show();
			else if(bean.getSellPerson().length() > 10)
				Toast.makeText(UploadInfoActivity.this, "联系人字符个数超过10",Toast.LENGTH_SHORT).show();
			else if(bean.getPhone() == null || "".equals(bean.getPhone()))
				Toast.makeText(UploadInfoActivity.this, "联系电话不能为空",Toast.LENGTH_SHORT).show();
			else if(bean.getPhone().length() > 15)
				Toast.makeText(UploadInfoActivity.this, "电话号码长度超过15",Toast.LENGTH_SHORT).show();
			else{
				//创建调用广播请求的Url
				CustomApplication application = (CustomApplication) getApplication();
				String host = application.getHost();
				// The service gets both this ready URL and the bean itself under "sellinfobean".
				String address = CommonUtils.getSaveSellInfoUrl(host, bean);
				Intent intent = new Intent();
				intent.setAction("cn.vallavik.UploadInfoService");
				Bundle data = new Bundle();
				data.putString("address", address);
				intent.putExtras(data);
				
				intent.putExtra("sellinfobean", bean);
				// Without a network the click does nothing: no toast and no panel.
				if(HttpUtils.isNetworkAvailable(UploadInfoActivity.this)){
					try {
						// If the start throws, message 0 carries an empty Bundle, so handleMessage
						// reads a null flag and shows the failure panel.
						startService(intent);
					} catch (Exception e) {
						//服务未能启动，不会有回复，直接显示上传失败
						handler.sendEmptyMessage(0);
					}
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		if(receiver != null){
			unregisterReceiver(receiver);
		}
	}


	/**
	 * The Class UploadInfoHandler.
	 */
	public class UploadInfoHandler extends Handler {
		
		/* (non-Javadoc)
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only "success" shows the success panel; any other value, including a missing flag,
			// shows the failure panel.
			String flag = msg.getData().getString("returnflag");
			if("success".equals(flag)){
				findViewById(R.id.uploadSucUI).setVisibility(View.VISIBLE);
			}else{
				findViewById(R.id.uploadFalUI).setVisibility(View.VISIBLE);
			}
		}
	}
}
