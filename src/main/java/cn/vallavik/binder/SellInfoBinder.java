/*
 * Interface with one no-argument method returning a String; implementers decide how that String is
 * produced.
 */
package cn.vallavik.binder;

public interface SellInfoBinder {
	public String getXmlDataFromServer();
}
