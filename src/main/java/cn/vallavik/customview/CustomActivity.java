package cn.vallavik.customview;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * 自定义窗体基类，记录打开的窗体，便于退出应用时全部关闭
 */
public class CustomActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((CustomApplication) getApplication()).activityInstances.add(this);
	}

	@Override
	protected void onDestroy() {
		((CustomApplication) getApplication()).activityInstances.remove(this);
		super.onDestroy();
	}

	/**
	 * 关闭所有记录的窗体，退出应用
	 */
	public void exitApp() {
		for (Activity activity : new ArrayList<Activity>(((CustomApplication) getApplication()).activityInstances)) {
			activity.finish();
		}
	}
}
