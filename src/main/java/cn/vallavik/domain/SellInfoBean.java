/*
 * Data carrier for one sale listing, made of ten String fields with getters and setters. It
 * implements Parcelable so it can travel inside an Intent, as UploadSellInfoService reads it with
 * getParcelableExtra. writeToParcel and CREATOR must handle the fields in one shared order.
 */
package cn.vallavik.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 待售信息域
 */
public class SellInfoBean implements Parcelable{
	
	private String id;
	
	private String price;
	
	private String corName;
	
	private String address;
	
	private String phone;
	
	private String uploadTime;
	
	/**
	 * Kept as a String like the other fields, so it goes through the parcel with writeString.
	 */
	private String uploadTimeLong;
	
	private String type;
	
	private String tCode;
	
	private String sellPerson;
	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTCode() {
		return tCode;
	}

	/**
	 * The field tCode is reached through getTCode and setTCode.
	 */
	public void setTCode(String code) {
		tCode = code;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCorName() {
		return corName;
	}

	public void setCorName(String corName) {
		this.corName = corName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	public String getUploadTimeLong() {
		return uploadTimeLong;
	}

	public void setUploadTimeLong(String uploadTimeLong) {
		this.uploadTimeLong = uploadTimeLong;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Prints all ten fields in a bracketed key:value form, and null fields print as null.
		return "["+"id:"+id+",tCode:"+tCode+",price:"+price+",corName:"
		+corName+",address:"+address+",phone:"+phone+",uploadTime:"
		+uploadTime+",uploadTimeLong:"+uploadTimeLong+",type:"+type
		+",sellPerson:"+sellPerson+"]";
	}

	public String getSellPerson() {
		return sellPerson;
	}

	public void setSellPerson(String sellPerson) {
		this.sellPerson = sellPerson;
	}

	@Override
	public int describeContents() {
		// Zero means the parcel content holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is id, tCode, price, corName, address, phone, uploadTime, uploadTimeLong,
		// type, sellPerson. createFromParcel reads in this same order, so changing one side alone
		// would put values into the wrong fields.
		dest.writeString(this.id);
		dest.writeString(this.tCode);
		dest.writeString(this.price);
		dest.writeString(this.corName);
		dest.writeString(this.address);
		dest.writeString(this.phone);
		dest.writeString(this.uploadTime);
		dest.writeString(this.uploadTimeLong);
		dest.writeString(this.type);
		dest.writeString(this.sellPerson);
		
	}
	
	public static final Parcelable.Creator<SellInfoBean> CREATOR = new Creator<SellInfoBean>() {

		@Override
		public SellInfoBean createFromParcel(Parcel source) {
			SellInfoBean bean = new SellInfoBean();
			bean.setId(source.readString());
			bean.setTCode(source.readString());
			bean.setPrice(source.readString());
			bean.setCorName(source.readString());
			bean.setAddress(source.readString());
			bean.setPhone(source.readString());
			bean.setUploadTime(source.readString());
			bean.setUploadTimeLong(source.readString());
			bean.setType(source.readString());
			bean.setSellPerson(source.readString());
			return bean;
		}

		@Override
		public SellInfoBean[] newArray(int size) {
			// Only allocates the array, and its slots start as null.
			return new SellInfoBean[size];
		}
	};
	
}
