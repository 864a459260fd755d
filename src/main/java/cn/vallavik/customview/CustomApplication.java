package cn.vallavik.customview;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import cn.vallavik.cache.AbstractLinkedCache;
import cn.vallavik.cache.ApplicationCache;
import cn.vallavik.cache.PageStartNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自定义程序生命周期类
 */
public class CustomApplication extends Application{
	
	private String host;
	
	private String loadTimeStamp;
	
	private ApplicationCache cache;
	
	public ArrayList<Map<String, String>> priceTab = new ArrayList<Map<String,String>>();
	
	//记录APP中窗体的实例
	public List<Activity> activityInstances = new ArrayList<Activity>(); 
	
	@Override
	public void onCreate(){
		super.onCreate();
		// Created once per process, and shared by every activity through this Application.
		cache = new ApplicationCache();
	}
	
	/**
	 * 获取首页列表缓存
	 */
	public Object getFirstCache(String tCode){
		return cache.getFirstCache(tCode);
	}
	
	/**
	 * 设置首页列表缓存
	 */
	public void setFirstCache(String tCode, Object c){
		cache.setFirstCache(tCode,c);
	}
	
	/**
	 * 获取其他列表缓存
	 */
	public AbstractLinkedCache getOtherCache(String tCode){
		return cache.getOtherCache(tCode);
	}
	
	/**
	 * 设置其他列表缓存  做个记录
	 */
	public void setOtherCache(String tCode, AbstractLinkedCache c){
		cache.setOtherCache(tCode,c);
		// Only logs. The earlier entry is replaced, not explicitly released.
		Log.i("APPLICATION", "释放缓存1");
	}
	
	
	/**
	 * 获取其他列表首部信息缓存
	 */
	public PageStartNode getStartCache(String tCode){
		return cache.getStartCache(tCode);
	}
	
	/**
	 * 设置其他列表首部信息缓存  做个记录
	 */
	public void setStartCache(String tCode, PageStartNode c){
		cache.setStartCache(tCode,c);
		Log.i("APPLICATION", "释放缓存2");
	}
	
	
    public ApplicationCache getCache() {
		return cache;
	}

	/**
	 * Replaces all three maps at once. This is also the only way to restore caching after
	 * onTerminate.
	 */
	public void setCache(ApplicationCache cache) {
		this.cache = cache;
	}
	
	@Override  
	public void onLowMemory() {  
		// The cached lists are released, and an empty cache takes their place so the getters and
		// setters keep working.
		super.onLowMemory();
		//释放缓存
	    cache = new ApplicationCache();
	}
	
	@Override  
    public void onTerminate() {  
		super.onTerminate();
		//释放缓存
		cache = null;
    }

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getLoadTimeStamp() {
		return loadTimeStamp;
	}

	public void setLoadTimeStamp(String loadTimeStamp) {
		this.loadTimeStamp = loadTimeStamp;
	}
	
}
