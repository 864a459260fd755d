/*
 * Turns XML text sent by the server into sale records for the info list. getDataFromXml reads the
 * display model with a plain string split, parses records with an XmlPullParser and flattens them
 * into maps through parseData. getSellInfoBeans merges parsed records with the per-task first
 * entry and linked cache held by the CustomApplication, fills up to 20 rows and hands the parsed
 * records to CommonUtils.putInCache. getPageNum reads the requested page by the same string split
 * as getDisplayModel.
 */
package cn.vallavik.utils;

import android.app.Application;
import android.util.Xml;

import cn.vallavik.cache.AbstractLinkedCache;
import cn.vallavik.customview.CustomApplication;
import cn.vallavik.domain.SellInfoBean;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

//解析从服务器发过来的xml文件
public class InfoListActivityUtils {
	
	/**
	 * 获取解析的数据
	 * @param xml xml数据
	 * @return
	 */
	public static List<HashMap<String, Object>> getDataFromXml(String xml){
		// Only display model "4" yields rows; "5", an unknown model or a missing tag leave the
		// empty list created on the next line.
		String displayModel = getDisplayModel(xml);
		List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		ArrayList<SellInfoBean> sells = null;
		
		if("4".equals(displayModel)){
			sells = getSellInfoBeansFromXml(xml);
			// If parsing fails, parseData receives null and returns null, so callers can get null
			// here rather than an empty list.
			data = parseData(sells);
		}else if("5".equals(displayModel)){
			
		}
		
		return data;
	}
	
	/**
	 * 将解析获得的数据保存进ArrayList
	 * @param sells SellInfoBean的ArrayList
	 * @return
	 */
	public static List<HashMap<String, Object>> parseData(ArrayList<SellInfoBean> sells){
		// A null input comes back as null; an empty input gives an empty list.
		List<HashMap<String, Object>> data = null;
		
		if(sells == null){
		
		}else{
			data = new ArrayList<HashMap<String, Object>>();
		
		for(SellInfoBean sell : sells){
			HashMap<String, Object> map = new HashMap<String, Object>();
			
			// Each record keeps only these five fields under these keys; id, tcode, address, type
			// and uploadtimelong are not copied.
			map.put("corname", sell.getCorName());
			map.put("price", sell.getPrice());
			map.put("uploadtime", sell.getUploadTime());		
			map.put("sellperson", sell.getSellPerson());
			map.put("phone", sell.getPhone());
			data.add(map);
		}	
		}
		
		return data;
	}
	
	/**
	 * 获取SellInfoBean的ArrayList(已更新用户查询的新增加的信息)
	 * @param application
	 * @param xml
	 * @param model xml文件的类型
	 * @param tCode 任务代码
	 * @param pageNum
	 * @return
	 */
	public static ArrayList<SellInfoBean> getSellInfoBeans(Application application,
			String xml, String model, String tCode, int pageNum){
		// The model picks the source. "1" keeps only the first parsed record and stores it as the
		// new first cache entry. "2" puts the cached first entry ahead of the parsed records. "3"
		// uses the parsed records. "4" does the same but adds nothing from the cache. "5" builds
		// only from the cached first entry and the cache. Any other model returns null, as do
		// models 1 to 4 when the XML cannot be parsed or model 1 has no record. Rows topped up
		// from the cache are not cached again.
		ArrayList<SellInfoBean> sells = null;
		ArrayList<SellInfoBean> sellsFromXml = null;
		CustomApplication app = (CustomApplication)application;
		
		SellInfoBean firstInfo = (SellInfoBean)app.getFirstCache(tCode);
		AbstractLinkedCache cache = app.getOtherCache(tCode);
		
		int cacheSize = 0;
		
		if("1".equals(model)){
			sellsFromXml = getSellInfoBeansFromXml(xml);
			if(sellsFromXml == null || sellsFromXml.size() == 0){
				return null;
			}
			//更新firstCache
			app.setFirstCache(tCode, sellsFromXml.get(0));
			
			sells = new ArrayList<SellInfoBean>();
			sells.add(sellsFromXml.get(0));
			
			if(cache != null){
				cacheSize = cache.getSize();
				
				// Top-up reads cache positions from 1 up to getSize while the list holds under 20
				// rows; one parsed row and a cache of 30 add cache entries 1 to 19.
				for(int i=1; sells.size()<20 && i<=cacheSize; i++){
					sells.add((SellInfoBean)cache.get(i));
				}
			}
		}else if("2".equals(model)){
			sellsFromXml = getSellInfoBeansFromXml(xml);
			if(sellsFromXml == null){
				return null;
			}
			//添加进sells，首条仍作为第一页的头条放入缓存
			if(firstInfo != null){
				// The insert changes sellsFromXml itself, so the list later handed to putInCache
				// also begins with the cached first entry.
				sellsFromXml.add(0, firstInfo);
			}
			sells = new ArrayList<SellInfoBean>(sellsFromXml);
			//用cache中的数据补足
			if(cache != null){
				cacheSize = cache.getSize();
				for(int i=1; sells.size()<20 && i<=cacheSize; i++){
					sells.add((SellInfoBean)cache.get(i));
				}
			}
		}else if("3".equals(model)){
			sellsFromXml = getSellInfoBeansFromXml(xml);
			if(sellsFromXml == null){
				return null;
			}
			sells = new ArrayList<SellInfoBean>(sellsFromXml);
			//用cache中的数据补足
			if(cache != null){
				cacheSize = cache.getSize();
				for(int i=1; sells.size()<20 && i<=cacheSize; i++){
					sells.add((SellInfoBean)cache.get(i));
				}
			}
		}else if("4".equals(model)){
			sellsFromXml = getSellInfoBeansFromXml(xml);
			sells = sellsFromXml;
		}else if("5".equals(model)){
			sells = new ArrayList<SellInfoBean>();
			if(firstInfo != null){
				sells.add(firstInfo);
			}
			if(cache != null){
				cacheSize = cache.getSize();
				
				for(int i=1; sells.size()<20 && i<=cacheSize; i++){
					sells.add((SellInfoBean)cache.get(i));
				}
			}
		}
		
		// What gets cached is sellsFromXml: for model 1 every parsed record, not only the one
		// returned, and for model 5 it is still null.
		CommonUtils.putInCache(application, sellsFromXml, pageNum);
		
		return sells;
	}
	
	/**
	 * 解析xml获取SellInfoBean的ArrayList
	 * @param xml
	 * @return
	 */
	public static ArrayList<SellInfoBean> getSellInfoBeansFromXml(String xml){
		XmlPullParser parser = Xml.newPullParser();
		InputStream inputStream = new ByteArrayInputStream(xml.getBytes());
		
		ArrayList<SellInfoBean> sells = null;
		SellInfoBean sell = null;
		
		try{
			parser.setInput(inputStream, "UTF-8");
			int eventCode = parser.getEventType();
			while(eventCode != XmlPullParser.END_DOCUMENT){
				switch(eventCode){
				case XmlPullParser.START_DOCUMENT:
				break;
				case XmlPullParser.START_TAG:
				// A sellinfo start tag creates the list, and a second one would replace it and
				// drop earlier records; without the tag the list stays null and null is returned.
				if("sellinfo".equals(parser.getName())){
					sells = new ArrayList<SellInfoBean>();
				}else if("record".equals(parser.getName())){
					sell = new SellInfoBean();
				}else if("id".equals(parser.getName())){
					// Field tags are read with nextText and need an open record; outside one the
					// bean is null, the call throws and the catch returns null.
					sell.setId(parser.nextText());
				}else if("tcode".equals(parser.getName())){
					sell.setTCode(parser.nextText());
				}else if("price".equals(parser.getName())){
					sell.setPrice(parser.nextText());
				}else if("corname".equals(parser.getName())){
					sell.setCorName(parser.nextText());
				}else if("address".equals(parser.getName())){
					sell.setAddress(parser.nextText());
				}else if("phone".equals(parser.getName())){
					sell.setPhone(parser.nextText());
				}else if("uploadtime".equals(parser.getName())){
					sell.setUploadTime(parser.nextText());
				}else if("uploadtimelong".equals(parser.getName())){
					sell.setUploadTimeLong(parser.nextText());
				}else if("type".equals(parser.getName())){
					sell.setType(parser.nextText());
				}else if("sellperson".equals(parser.getName())){
					sell.setSellPerson(parser.nextText());
				}
				break;
				case XmlPullParser.END_TAG:
				if("sellinfo".equals(parser.getName())){
					
				}else if("record".equals(parser.getName())){
					// A record joins the list only at its end tag, and the bean is then cleared
					// for the next record.
					sells.add(sell);
					sell = null;
				}
				break;
				}
				eventCode = parser.next();
			}
		}catch(Exception e){
			e.printStackTrace();
			
			// Any parse or runtime error discards records already read and yields null.
			sells = null;
		}
		
		return sells;
	}
	
	/**
	 * 获取displayModel
	 * @param xml
	 * @return
	 */
	public static String getDisplayModel(String xml){
		String displayModel = "";
		
		try{
			// Index 1 is the text after the first "displayModel>", the opening tag:
			// "<displayModel>4</displayModel>" gives "4</" and so "4". Only one character is kept,
			// so "12" reads as "1"; no tag or null xml throws and leaves "".
			String temp = xml.split("displayModel>")[1];
			displayModel = temp.charAt(0)+"";
		}catch(Exception e){
			
		}
		
		return displayModel;
	}
	
	/**
	 * 获取当前页码
	 * @param xml
	 * @return
	 */
	public static int getPageNum(String xml){
		int pageNum = -1;
		
		try{
			// Same split, one digit only: "<reqpage>3</reqpage>" gives 3, "<reqpage>12</reqpage>"
			// gives 1, and a missing tag or a non-digit leaves -1.
			String temp = xml.split("reqpage>")[1];
			String sNum = temp.charAt(0)+"";
			pageNum = Integer.valueOf(sNum);
		}catch(Exception e){
			
		}
		
		return pageNum;
	}
}
