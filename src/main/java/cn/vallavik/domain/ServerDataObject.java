package cn.vallavik.domain;

import java.util.HashMap;
import java.util.List;

/**
 * 服务端返回的数据
 */
public class ServerDataObject {

	private String model;

	private List<HashMap<String, Object>> data;

	private String loadTimeStamp;

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public List<HashMap<String, Object>> getData() {
		return data;
	}

	public void setData(List<HashMap<String, Object>> data) {
		this.data = data;
	}

	public String getLoadTimeStamp() {
		return loadTimeStamp;
	}

	public void setLoadTimeStamp(String loadTimeStamp) {
		this.loadTimeStamp = loadTimeStamp;
	}
}
