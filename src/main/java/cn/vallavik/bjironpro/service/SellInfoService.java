package cn.vallavik.bjironpro.service;

/**
 * 从服务器获取出售信息，以广播cn.vallavik.sellinfostart发出
 */
public class SellInfoService extends IronAppInfoService{

	@Override
	protected String getAction() {
		return "cn.vallavik.sellinfostart";
	}

	/**
	 * A failed request is reported as "404", which the list's handler checks for.
	 */
	@Override
	protected String getFailReply() {
		return "404";
	}

}
