package cn.vallavik.cache;

/**
 * 列表缓存
 */
public interface Cache {
	
	/**
	 * 返回缓存容量
	 * @return
	 */
	public int getCapacity();
	
	/**
	 * 获取缓存是否为空
	 * @return
	 */
	public boolean isEmpty();
	
	/**
	 * 将元素插在第一个，并且后面元素顺次向后排
	 * @param o
	 */
	public void insertHead(Object o);
	
	/**
	 * 将元素插在末尾，并且以后元素不在缓存范围内
	 * @param o
	 */
	public void insertTail(Object o);
	
	/**
	 * 获取缓存长度
	 * @return
	 */
	public int getSize();
	
	/**
	 * 返回是否已经达到缓存容量
	 * @return
	 */
	public boolean isFullSize();
	
	/**
	 * 获取缓存中第i个对象
	 * @param i
	 * @return
	 */
	public Object get(int i);

}
