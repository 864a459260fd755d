/*
 * Network helpers: a server URL for fetching sell info, a connectivity check, and a GET that
 * returns the response body as text.
 */
package cn.vallavik.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.vallavik.customview.CustomApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络相关的工具类
 */
public class HttpUtils {

	/**
	 * 构建获取json串的URL
	 */
	public static String getJsonUrl(CustomApplication customApplication,String serverPath,String tCode,int reqMode){
		// reqMode 1 sends only the tCode, 2 also sends the application's load time stamp, and any
		// other mode returns serverPath unchanged. For example, mode 2 with tCode T and stamp L
		// gives serverPath + /servlet/sellinfoservlet?reqMode=2&tCode=T&loadTimeStamp=L.
		String url=serverPath;
		//表示客户端第一次请求
		if(1==reqMode){
			url+="/servlet/sellinfoservlet?reqMode="+reqMode
				   +"&tCode="+tCode;
		}
		else if(2==reqMode){
			url+="/servlet/sellinfoservlet?reqMode="+reqMode
			   +"&tCode="+tCode
			   +"&loadTimeStamp="+customApplication.getLoadTimeStamp();
	    }		
	    return url;
	}
	
	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context){
		boolean result=false;
		try{
			ConnectivityManager manager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(manager!=null){
			    // With no active network getActiveNetworkInfo returns null; the exception from
			    // calling isAvailable on it is caught, so the method returns false.
			    result= manager.getActiveNetworkInfo().isAvailable();
			}
		}
		catch(Exception e){
			return result;
	    }
		return result;
	}

	/**
	 * 以GET方式请求url，返回响应内容；请求失败时返回null
	 */
	public static String getStringFromUrl(String realUrl){
		try{
			HttpURLConnection conn=(HttpURLConnection) new URL(realUrl).openConnection();
			conn.setConnectTimeout(5*1000);
			conn.setRequestMethod("GET");
			if(conn.getResponseCode()!=HttpURLConnection.HTTP_OK){
				return null;
			}
			InputStream inStream=conn.getInputStream();
			ByteArrayOutputStream outStream=new ByteArrayOutputStream();
			byte[] buffer=new byte[1024];
			int len;
			while((len=inStream.read(buffer))!=-1){
				outStream.write(buffer, 0, len);
			}
			inStream.close();
			// The whole body is buffered in memory and then decoded as UTF-8, whatever charset the
			// server declares.
			return outStream.toString("UTF-8");
		}
		catch(Exception e){
			return null;
		}
	}
}
