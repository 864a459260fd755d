/*
 * Cache of SellInfoBean entries that passes every call to the CacheQueue held by
 * AbstractLinkedCache, adding only a type check on inserts.
 */
package cn.vallavik.cache;

import cn.vallavik.domain.SellInfoBean;

/**
 * 待售信息缓存
 */
public class SellInfoLinkedCache extends AbstractLinkedCache{

	
	public SellInfoLinkedCache(){
		super();
	}
	
	public SellInfoLinkedCache(int size){
		super(size);
	}
	
	public SellInfoLinkedCache(CacheQueue cache){
		super(cache);
	}

	@Override
	public Object get(int i) {
		return cache.get(i);
	}

	@Override
	public int getCapacity() {
		return cache.getCapacity();
	}

	@Override
	public int getSize() {
		return cache.getSize();
	}

	/**
	 * Any object that is not a SellInfoBean, null included, throws RuntimeException before the
	 * queue is touched, so inserts made through this class put only SellInfoBean objects in the
	 * queue.
	 */
	@Override
	public void insertHead(Object obj) {
		//如果调入的是SellInfoBean类型数据
		if(obj instanceof SellInfoBean){
			cache.insertHead(obj);
		}else{
			//类型错误 抛出异常
			throw new RuntimeException("类型错误");
		}
	}

	@Override
	public void insertTail(Object obj) {
		//如果调入的是SellInfoBean类型数据
		if(obj instanceof SellInfoBean){
			cache.insertTail(obj);
		}else{
			//类型错误 抛出异常
			throw new RuntimeException("类型错误");
		}
	}

	@Override
	public boolean isEmpty() {
		return cache.isEmpty();
	}

	@Override
	public boolean isFullSize() {
		return cache.isFullSize();
	}

}
