/*
 * Singly linked list that holds at most capacity elements, starting at head, with size tracking
 * its node count. insertHead pushes to the front and, through leave, trims the last node once size
 * passes capacity; insertTail appends only while there is room.
 */
package cn.vallavik.cache;

/**
 * 链表实现缓存队列
 */
public class LinkedCacheQueue implements CacheQueue{
	

	public Node head;//头节点
	
	public int capacity;//容量
	
	public int size;//缓存大小
	
	
	public LinkedCacheQueue(){
		head = null;//表头
		capacity = 60;//默认容量
		size = 0;
	}
	
	//capacity 最小为60
	public LinkedCacheQueue(int capacity){
		head = null;//表头
		if(capacity < 60){
			capacity = 60;
		}
		this.capacity = capacity;
		size = 0;
	}


	@Override
	public int getCapacity() {
		return capacity;
	}

	@Override
	public boolean isEmpty() {
		return size == 0;
	}

	@Override
	public void insertHead(Object obj) {
		head = new Node(obj,head);
		size++;
		if(size > capacity){
			leave();
		}
	}

	/**
	 * Once size reaches capacity, the object is dropped without notice, unlike insertHead, which
	 * evicts the tail.
	 */
	@Override
	public void insertTail(Object obj) {
		if(size < capacity){
			if(head != null){
				Node temp = head;
				//获取最后一个节点
				while(temp.next != null){
					temp = temp.next;
				}
				temp.next = new Node(obj,null);
				size ++;
			}else{
				head = new Node(obj,null);
				size ++;
			}
			
			
		}
	}

	@Override
	public int getSize() {
		return size;
	}

	@Override
	public boolean isFullSize() {
		return size == capacity;
	}

	@Override
	public Object get(int i) {
		Node node = head;
		//一次往后移动
		for(int j = 1; j < i ; j++){
			node = node.next;
		}
		return node.value;
	}

	@Override
	public void destroy() {}

	@Override
	public void leave() {
		// Within this class, leave is called only from insertHead after size exceeds capacity (at
		// least 60), so the list then has at least 61 nodes.
		Node temp = head;
		//获取倒数第二个节点
		while(temp.next.next != null){
			temp = temp.next;
		}
		temp.next = null;
		size --;
	}

}
