/*
 * Base for list caches: it keeps a CacheQueue in a protected field that subclasses delegate to,
 * and leaves every Cache method abstract.
 */
package cn.vallavik.cache;

/**
 * 列表缓存，实现Cache接口
 */
public abstract class AbstractLinkedCache implements Cache{
	
	
	protected CacheQueue cache;
	
	public AbstractLinkedCache(){
		cache = new LinkedCacheQueue();
	}
	
	/**
	 * LinkedCacheQueue raises any size below 60 to 60.
	 */
	public AbstractLinkedCache(int size){
		cache = new LinkedCacheQueue(size);
	}
	/**
	 * The given queue is stored as passed, so a null here leaves cache null.
	 */
	public AbstractLinkedCache(CacheQueue queue){
		cache = queue;
	}


	@Override
	public abstract Object get(int i);

	@Override
	public abstract int getCapacity();

	@Override
	public abstract int getSize();

	@Override
	public abstract void insertHead(Object obj);

	@Override
	public abstract void insertTail(Object obj);

	@Override
	public abstract boolean isEmpty();

	@Override
	public abstract boolean isFullSize();
	

}
