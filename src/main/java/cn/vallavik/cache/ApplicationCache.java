/*
 * Holds three in-memory maps of list data keyed by tCode: first-page data as plain objects, later
 * pages as AbstractLinkedCache lists, and PageStartNode chains of page-start values. Each getter
 * and setter adds a fixed suffix to tCode before it looks up the map.
 */
package cn.vallavik.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用程序缓存
 */
public class ApplicationCache {
	
	//获取首页数据缓存 
	private Map<String,Object> firstCache;
	
	private Map<String,AbstractLinkedCache> otherCache;
	
	//缓存所有页首部数据
	private Map<String, PageStartNode> startCache;
	
	
	public ApplicationCache(){
		firstCache = new HashMap<String, Object>();
		otherCache = new HashMap<String, AbstractLinkedCache>();
		startCache = new HashMap<String, PageStartNode>();
	}
	
	/**
	 * 获取首页列表缓存
	 */
	public Object getFirstCache(String tCode){
		// For tCode "A" the key is "AFirstCache". A missing entry returns null, and a null tCode
		// becomes the key "nullFirstCache".
		return firstCache.get(tCode + "FirstCache");
	}
	
	/**
	 * 设置首页列表缓存
	 */
	public void setFirstCache(String tCode, Object c){
		firstCache.put(tCode + "FirstCache", c);
	}
	
	/**
	 * 获取其他列表缓存
	 */
	public AbstractLinkedCache getOtherCache(String tCode){
		return otherCache.get(tCode + "OtherCache");
	}
	
	/**
	 * 设置其他列表缓存
	 */
	public void setOtherCache(String tCode, AbstractLinkedCache c){
		otherCache.put(tCode + "OtherCache", c);
	}
	
	
	/**
	 * 获取页首部数据缓存
	 */
	public PageStartNode getStartCache(String tCode){
		return startCache.get(tCode + "StartCache");
	}
	
	/**
	 * 设置页首部数据缓存
	 */
	public void setStartCache(String tCode, PageStartNode c){
		startCache.put(tCode + "StartCache", c);
	}


}
