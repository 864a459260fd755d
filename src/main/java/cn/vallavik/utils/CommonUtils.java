/*
 * Static helpers for the sell-info screens: a name-to-code lookup, a process-wide cached screen
 * size, server URLs built from the per-tCode caches in CustomApplication, filling those caches
 * from a fetched page, JSON parsing, version comparison and a form POST. putInCache and
 * buildGetInfoUrl work as a pair: the page start times and items the first stores are read by the
 * second to tell the server what the client already holds.
 */
package cn.vallavik.utils;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.Display;

import cn.vallavik.cache.AbstractLinkedCache;
import cn.vallavik.cache.PageStartNode;
import cn.vallavik.cache.SellInfoLinkedCache;
import cn.vallavik.customview.CustomApplication;
import cn.vallavik.domain.ScreenSize;
import cn.vallavik.domain.SellInfoBean;
import cn.vallavik.domain.ServerDataObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义常见的工具类
 */
public class CommonUtils {
    private static ScreenSize screenSize;
	/**
	 * Compares the name against a fixed list and returns the code of the first match; a null or
	 * unlisted name fails every test and yields null.
	 */
	public static String getIronCode(String level2Name){
	    return "\u710a\u7ba1".equals(level2Name) ? "10101"
	    		: "\u9540\u950c\u7ba1".equals(level2Name) ? "10102"
	    		: "\u65b9\u77e9\u7ba1".equals(level2Name) ? "10103"
	    		: "\u65e0\u7f1d\u7ba1".equals(level2Name) ? "10104"
	    		: "\u76f4\u7f1d\u7ba1".equals(level2Name) ? "10105"
	    		: "\u87ba\u65cb\u7ba1".equals(level2Name) ? "10106"
	    		: "\u886c\u5851\u7ba1".equals(level2Name) ? "10107"
	    		: "\u9540\u950c\u65b9\u77e9\u7ba1".equals(level2Name) ? "10108"
	    		: "\u70ed\u677f".equals(level2Name) ? "10201"
	    		: "\u51b7\u677f".equals(level2Name) ? "10202"
	    		: "\u9540\u950c\u677f".equals(level2Name) ? "10203"
	    		: "\u82b1\u7eb9\u677f".equals(level2Name) ? "10204"
	    		: "\u9530\u677f".equals(level2Name) ? "10205"
	    		: "45#\u94a2\u677f".equals(level2Name) ? "10206"
	    		: "\u94a2\u677f\u52a0\u5de5".equals(level2Name) ? "10207"
	    		: "\u89d2\u94a2".equals(level2Name) ? "10301"
	    		: "\u69fd\u94a2".equals(level2Name) ? "10302"
	    		: "\u5de5\u5b57\u94a2".equals(level2Name) ? "10303"
	    		: "H\u578b\u94a2".equals(level2Name) ? "10304"
	    		: "\u6241\u94a2".equals(level2Name) ? "10305"
	    		: "\u5706\u94a2".equals(level2Name) ? "10306"
	    		: "\u94a2\u8f68".equals(level2Name) ? "10307"
	    		: "\u94a2\u8f68\u914d\u4ef6".equals(level2Name) ? "10308"
	    		: "\u65b9\u94a2".equals(level2Name) ? "10309"
	    		: "\u51b7\u62d4\u94a2".equals(level2Name) ? "10310"
	    		: "\u9540\u950c\u89d2\u94a2".equals(level2Name) ? "10311"
	    		: "\u9540\u950c\u69fd\u94a2".equals(level2Name) ? "10312"
	    		: "\u9540\u950c\u5706\u94a2".equals(level2Name) ? "10313"
	    		: "\u9540\u950c\u6241\u94a2".equals(level2Name) ? "10314"
	    		: "\u76d8\u87ba".equals(level2Name) ? "10401"
	    		: "\u7ebf\u6750".equals(level2Name) ? "10402"
	    		: "3\u7ea7\u87ba\u7eb9".equals(level2Name) ? "10403"
	    		: "4\u7ea7\u87ba\u7eb9".equals(level2Name) ? "10404"
	    		: "\u5c0f\u5382\u87ba\u7eb9".equals(level2Name) ? "10405" : null;
	}
	
	/**
	 * Double-checked creation under the class lock measures the display only on the first call.
	 * Later calls get that first size, even from another activity or after rotation.
	 */
	public static ScreenSize getScreenSize(Activity activity){
		if(screenSize==null){
			synchronized (CommonUtils.class) {
				if(screenSize==null){
					Display display = activity.getWindowManager().getDefaultDisplay();
					screenSize=new ScreenSize(display.getWidth(),display.getHeight());
					return screenSize;
				}
			}
		}
		return screenSize;
	}
	
	/**
	 * operate 1 builds the list-fetch URL, 2 builds the save URL, and any other value returns
	 * null.
	 */
	public static String getUrl(CustomApplication customApplication,String serverPath,String tCode,int pageNum,int operate){
		if(operate==1){
			return buildGetInfoUrl(customApplication, serverPath, tCode, pageNum);
		}
		else if(operate==2){
			return buildSaveInfoUrl(customApplication, serverPath, tCode, pageNum);
		}
		return null;
	}
	
	/**
	 * The save URL depends only on serverPath; tCode, pageNum, the application and the bean passed
	 * on play no part in it.
	 */
	private static String buildSaveInfoUrl(CustomApplication customApplication,
			String serverPath, String tCode, int pageNum) {
		return getSaveSellInfoUrl(serverPath, null);
	}

	public static String getSaveSellInfoUrl(String serverPath,SellInfoBean sellInfoBean){
		return serverPath+"/servlet/savesellinfoservlet";
	}
	/**
	 * For serverPath S, tCode T and page 2 with nothing cached, the result is
	 * S/servlet/sellinfoservlet?pageNum=2&tCode=T&clientFirstTime=0&clientOtherStartTime=0. With
	 * caches, the zeros become the first item's upload time and the stored start time of page 2.
	 */
	private static String buildGetInfoUrl(CustomApplication customApplication,
			String serverPath, String tCode, int pageNum) {
		//从缓存中获得第一时间载入的后台数据
		SellInfoBean firstCacheNode=(SellInfoBean) customApplication.getFirstCache(tCode);
		//从缓存中获得其余的数据
		SellInfoLinkedCache otherCacheNodeCache=(SellInfoLinkedCache) customApplication.getOtherCache(tCode);
		// pageStartNode is read only when the other cache exists, because putInCache creates both
		// for a tCode in the same page-1 step.
		PageStartNode pageStartNode=customApplication.getStartCache(tCode);
		String url=serverPath+"/servlet/sellinfoservlet?pageNum="+pageNum
				+"&tCode="+tCode;
		if(firstCacheNode==null){
			url+="&clientFirstTime=0";
		}
		else{
			url+="&clientFirstTime="+firstCacheNode.getUploadTimeLong();
		}
		if(otherCacheNodeCache==null){
			url+="&clientOtherStartTime=0";
		}
		else{
			url+="&clientOtherStartTime="+pageStartNode.getPageStart(pageNum);
		}
		Log.i("URL", url);
		return url;
	}

	/**
	 * 把数据放入缓存中
	 * 第一页的头条信息放入首条缓存,
	 * 其余数据放入链式缓存中,并记录各页的起始时间
	 */
	public static void putInCache(Application application,
			ArrayList<SellInfoBean> data,int pageNum) {
		// An empty or null list changes no cache. The tCode for every cache comes from the first
		// item, so all items are taken to share it.
		if(data!=null&&data.size()!=0){
			CustomApplication customApplication=(CustomApplication) application;
			SellInfoBean firstSellInfoBean=data.get(0);
			String tCode=firstSellInfoBean.getTCode();
			PageStartNode pageStartNode=customApplication.getStartCache(tCode);
			AbstractLinkedCache otherSellInfoLinkedCache=customApplication.getOtherCache(tCode);
			PageStartNode targetNode;
			SellInfoBean sellInfoBean;
			int dataSize;
			//判断是否为第一页面的内容
			if(pageNum==1){
				//判断是否为头条信息
				if("1".equals(firstSellInfoBean.getType())){
					customApplication.getCache().setFirstCache(firstSellInfoBean.getTCode(), firstSellInfoBean);
				}
				dataSize=data.size();
				if(dataSize>1){
					sellInfoBean=data.get(1);
					// Page 1 starts at the upload time of item 1, since item 0 is held apart. A
					// page of 20 or more items also records page 2's start as the time of item 19.
					targetNode=new PageStartNode(pageNum,sellInfoBean.getUploadTimeLong());
					if(pageStartNode==null){
						pageStartNode=targetNode;
						customApplication.setStartCache(tCode, pageStartNode);
					}
					else{
						pageStartNode.putNode(targetNode);
					}
					if(dataSize>=20){
						sellInfoBean=data.get(19);
						targetNode=new PageStartNode(pageNum+1,sellInfoBean.getUploadTimeLong());
						pageStartNode.putNode(targetNode);
					}					
					if(otherSellInfoLinkedCache==null){
						otherSellInfoLinkedCache=new SellInfoLinkedCache(60);
					}
					// Inserting from the last item down to item 1 at the head keeps their original
					// order: for four items the head insertions are 3, 2, 1, leaving 1, 2, 3.
					for(int i=dataSize;i>1;i--){
						SellInfoBean item=data.get(i-1);
						otherSellInfoLinkedCache.insertHead(item);
					}
					customApplication.setOtherCache(tCode, otherSellInfoLinkedCache);
				}
			}
			else{
				// Pages after the first expect page 1 to have been cached for this tCode with more
				// than one item, which creates the start chain and other cache used here.
				dataSize=data.size();
				// Only a page of exactly 20 items records the next page's start, at the upload
				// time of its last item.
				if(dataSize==20){
					targetNode=new PageStartNode(pageNum+1,data.get(19)
							  .getUploadTimeLong());
					pageStartNode.putNode(targetNode);
				}
				// Items of pages numbered up to 3 are appended at the tail; higher pages only add
				// start times.
				if(pageNum<=3){
					for(int i=0;i<dataSize;i++){
						sellInfoBean=data.get(i);
						otherSellInfoLinkedCache.insertTail(sellInfoBean);
					}
				}
			}
		}
	}	
	
	/**
	 * 解析获得的Json数组
	 */
	public static ServerDataObject operateJsonData(String json){
		// A JSONException stops parsing and the partly filled object is returned; with a bad data
		// array, model may be set while data and the time stamp stay unset.
		ServerDataObject serverDataObject=new ServerDataObject();
		try{
			JSONObject jsonObj = new JSONObject(json); 
			serverDataObject.setModel(jsonObj.getString("model")); 
			JSONArray jsonArray = jsonObj.getJSONArray("data");
			List<HashMap<String, Object>> list=new ArrayList<HashMap<String,Object>>();
			String loadTimeStamp="";
			for (int i = 0; i < jsonArray.length(); i++) { 
			    JSONObject jsonObject = jsonArray.getJSONObject(i); 
			    HashMap<String, Object> map=new HashMap<String, Object>();
			    // Every key is read with getString, so one missing key in any element aborts the
			    // whole array.
			    map.put("id", jsonObject.getString("id")); 
			    map.put("tcode", jsonObject.getString("tcode")); 
			    map.put("price", jsonObject.getString("price")); 
			    map.put("corname", jsonObject.getString("corname")); 
			    map.put("address", jsonObject.getString("address")); 
			    map.put("phone", jsonObject.getString("phone"));
			    map.put("uploadtime", jsonObject.getString("uploadtime"));
			    map.put("uploadtimelong", jsonObject.getString("uploadtimelong"));
			    map.put("type", jsonObject.getString("type"));
			    map.put("sellperson", jsonObject.getString("sellperson"));
			    // Overwritten for each element, so it ends as the last element's uploadtimelong,
			    // or empty when the array is empty.
			    loadTimeStamp=jsonObject.getString("uploadtimelong");
			    list.add(map);
			} 
			serverDataObject.setData(list);
			serverDataObject.setLoadTimeStamp(loadTimeStamp);
		}
		catch(JSONException e){
			e.printStackTrace();
		}
		return serverDataObject;
	}
	
	/**
	 * 按数字逐段比较版本号，如"1.10"大于"1.9"，缺少的段按0计；有不是数字的段时无法比较，返回0
	 */
	public static int compareVersion(String version1,String version2){
		String[] parts1=version1.split("\\.");
		String[] parts2=version2.split("\\.");
		try{
			// The result is the difference of the first unequal segment, not just its sign: "3.1"
			// against "1.5" gives 2. Segments are parsed as they are compared, so "2.x" against
			// "1.0" returns 1 before the non-numeric part is reached.
			for(int i=0;i<parts1.length||i<parts2.length;i++){
				int diff=(i<parts1.length?Integer.parseInt(parts1[i]):0)-(i<parts2.length?Integer.parseInt(parts2[i]):0);
				if(diff!=0){
					return diff;
				}
			}
		}catch(NumberFormatException e){
		}
		return 0;
	}
	
	/**
	 * 发送POST请求保存出售信息
	 */
	public static boolean sendPOSTRequest(String realUrl,SellInfoBean sellInfoBean,String encoding)throws Exception{
		// A null bean sends an empty body; otherwise seven fields are URL-encoded into a form
		// body.
		StringBuilder data=new StringBuilder();
		if(sellInfoBean!=null){
			// Encoding runs before the try, so an unsupported encoding name or a null field throws
			// to the caller instead of returning false.
			data.append("tCode="+URLEncoder.encode(sellInfoBean.getTCode(),encoding));
			data.append("&price="+URLEncoder.encode(sellInfoBean.getPrice(),encoding));
			data.append("&corName="+URLEncoder.encode(sellInfoBean.getCorName(),encoding));
			data.append("&address="+URLEncoder.encode(sellInfoBean.getAddress(),encoding));
			data.append("&sellPerson="+URLEncoder.encode(sellInfoBean.getSellPerson(),encoding));
			data.append("&phone="+URLEncoder.encode(sellInfoBean.getPhone(),encoding));
			data.append("&type="+URLEncoder.encode(sellInfoBean.getType(),encoding));
		}
		byte[] entity=data.toString().getBytes();
		try{
			  URL url=new URL(realUrl);
			  HttpURLConnection conn=(HttpURLConnection) url.openConnection();
			  conn.setConnectTimeout(5*1000);
			  conn.setRequestMethod("POST");
			  conn.setDoOutput(true);
			  conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			  conn.setRequestProperty("Content-Length", String.valueOf(entity.length));
			  OutputStream outStream=conn.getOutputStream();
			  outStream.write(entity);
			  // Only a 200 response counts as success; any other code, a timeout or an I/O failure
			  // returns false.
			  if(conn.getResponseCode()==HttpURLConnection.HTTP_OK){
				  return true;
			  }
		}catch(Exception e){
			return false;
		}
		return false;
	}
}
