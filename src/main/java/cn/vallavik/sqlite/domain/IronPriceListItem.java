package cn.vallavik.sqlite.domain;

/**
 * 钢材价格清单子项
 */
public class IronPriceListItem {

	private String id;

	private String ironListId;

	private String name;

	private String amount;

	private String weight;

	private String price;

	private String singlePrice;

	public void setId(String id) {
		this.id = id;
	}

	public String getIronListId() {
		return ironListId;
	}

	public void setIronListId(String ironListId) {
		this.ironListId = ironListId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSinglePrice() {
		return singlePrice;
	}

	public void setSinglePrice(String singlePrice) {
		this.singlePrice = singlePrice;
	}
}
