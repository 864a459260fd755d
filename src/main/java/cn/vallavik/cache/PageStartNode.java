/*
 * Chain that maps page numbers to the String value starting each page, searched and updated
 * recursively from the first node.
 */
package cn.vallavik.cache;

/**
 * 记录每页第一个元素的链表   递归查询
 */
public class PageStartNode {
	
	public int pageNum;
	
	public String value;
	
	public PageStartNode next;
	
	public PageStartNode(int pageNum,String value){
		this.pageNum = pageNum;
		this.value = value;
	}
	
	public PageStartNode(int pageNum,String value,PageStartNode next){
		this(pageNum,value);
		this.next = next;
	}
	
	public String getPageStart(int pageNum){
		if(this.pageNum == pageNum){
			return value;
		}else{
			if(next == null){
				return null;
			}else{
				return next.getPageStart(pageNum);
			}
		}
	}
	
	/**
	 * A matching pageNum has its value overwritten. Otherwise the node is linked at the end,
	 * together with any nodes already after it.
	 */
	public void putNode(PageStartNode node){
		if(this.pageNum == node.pageNum){
			this.value = node.value;
		}else{
			if(next == null){
				this.next = node;
			}else{
				next.putNode(node);
			}
		}
	}
	
}
