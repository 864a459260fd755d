package cn.vallavik.cache;

/**
 * 缓存队列接口
 */
public interface CacheQueue {
	
	/**
	 * 获取缓存容量
	 * @return
	 */
	public int getCapacity();
	
	/**
	 * 判断缓存队列是否为空
	 * @return
	 */
	public boolean isEmpty();
	
	/**
	 * 在队列头部插入
	 * @param obj
	 */
	public void insertHead(Object obj);
	
	/**
	 * 在队列尾部插入
	 * @param obj
	 */
	public void insertTail(Object obj);
	
	/**
	 * 获取队列大小
	 * @return
	 */
	public int getSize();
	
	/**
	 * 判断队列是否已满
	 * @return
	 */
	public boolean isFullSize();
	
	/**
	 * 获取对列中某个对列元素
	 * @param i
	 * @return
	 */
	public Object get(int i);
	
	/**
	 * 舍弃最后一个元素
	 */
	public void leave();
	
	/**
	 * 销毁队列
	 */
	public void destroy();

}
