package cn.vallavik.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.vallavik.cache.AbstractLinkedCache;
import cn.vallavik.customview.CustomApplication;
import cn.vallavik.domain.SellInfoBean;
import cn.vallavik.domain.ServerDataObject;

/** Offers read from the server's XML, the page cache kept in CustomApplication and its URLs. */
@RunWith(RobolectricTestRunner.class)
public class OfferCacheTest {

	private final CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();

	/** A document of the given model and page with records numbered from, newest first. */
	private static String xml(String model, int page, int from, int count, String firstType) {
		StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root><displayModel>" + model
				+ "</displayModel><reqpage>" + page + "</reqpage><sellinfo>");
		for (int n = from; n > from - count; n--) {
			s.append("<record><id>" + n + "</id><tcode>10101</tcode><price>40" + n + "</price><corname>company" + n
					+ "</corname><address>street</address><phone>138</phone><uploadtime>2026-01-01</uploadtime><uploadtimelong>"
					+ (1000 + n) + "</uploadtimelong><type>" + (n == from ? firstType : "2")
					+ "</type><sellperson>wang</sellperson></record>");
		}
		return s.append("</sellinfo></root>").toString();
	}

	private AbstractLinkedCache cache() {
		return app.getOtherCache("10101");
	}

	@Test
	public void xmlBecomesOffersAndTheUrlsComeFromTheCaches() {
		String doc = xml("4", 1, 3, 3, "2");
		assertEquals("4", InfoListActivityUtils.getDisplayModel(doc));
		assertEquals(1, InfoListActivityUtils.getPageNum(doc));
		List<HashMap<String, Object>> rows = InfoListActivityUtils.getDataFromXml(doc);
		assertEquals(3, rows.size());
		assertEquals("company3", rows.get(0).get("corname"));
		assertEquals("403", rows.get(0).get("price"));
		assertEquals("wang", rows.get(0).get("sellperson"));

		InfoListActivityUtils.getSellInfoBeans(app, xml("4", 1, 25, 25, "1"), "4", "10101", 1);
		assertEquals("http://h/servlet/sellinfoservlet?pageNum=2&tCode=10101&clientFirstTime=1025&clientOtherStartTime=1006",
				CommonUtils.getUrl(app, "http://h", "10101", 2, 1));
		assertEquals("http://h/servlet/savesellinfoservlet", CommonUtils.getUrl(app, "http://h", "10101", 2, 2));
		assertEquals("http://h/servlet/sellinfoservlet?pageNum=1&tCode=10102&clientFirstTime=0&clientOtherStartTime=0",
				CommonUtils.getUrl(app, "http://h", "10102", 1, 1));
	}

	@Test
	public void pageOneWithAHeadlineKeepsItApartAndANewHeadlineIsToppedUpFromTheCache() {
		InfoListActivityUtils.getSellInfoBeans(app, xml("4", 1, 25, 25, "1"), "4", "10101", 1);
		assertEquals("company25", ((SellInfoBean) app.getFirstCache("10101")).getCorName());
		assertEquals(24, cache().getSize());
		assertEquals("company24", ((SellInfoBean) cache().get(1)).getCorName());
		assertEquals("company1", ((SellInfoBean) cache().get(24)).getCorName());
		assertEquals("1024", app.getStartCache("10101").getPageStart(1));
		assertEquals("1006", app.getStartCache("10101").getPageStart(2));

		ArrayList<SellInfoBean> shown = InfoListActivityUtils.getSellInfoBeans(app, xml("1", 1, 26, 1, "1"), "1", "10101", 1);
		assertEquals("company26", ((SellInfoBean) app.getFirstCache("10101")).getCorName());
		assertEquals(20, shown.size());
		assertEquals("company26", shown.get(0).getCorName());
		assertEquals("company24", shown.get(1).getCorName());
		assertEquals("company6", shown.get(19).getCorName());
	}

	@Test
	public void pageOneWithoutAHeadlineLeavesTheFirstCacheEmpty() {
		ArrayList<SellInfoBean> shown = InfoListActivityUtils.getSellInfoBeans(app, xml("4", 1, 5, 5, "2"), "4", "10101", 1);
		assertEquals(5, shown.size());
		assertNull(app.getFirstCache("10101"));
		assertEquals(4, cache().getSize());
		assertEquals("1004", app.getStartCache("10101").getPageStart(1));
		assertNull(app.getStartCache("10101").getPageStart(2));
	}

	@Test
	public void laterFullPagesAreAppendedUpToTheCap() {
		InfoListActivityUtils.getSellInfoBeans(app, xml("4", 1, 100, 20, "1"), "4", "10101", 1);
		InfoListActivityUtils.getSellInfoBeans(app, xml("3", 2, 80, 20, "2"), "3", "10101", 2);
		assertEquals("1061", app.getStartCache("10101").getPageStart(3));
		assertEquals(39, cache().getSize());
		assertEquals("company61", ((SellInfoBean) cache().get(39)).getCorName());
		InfoListActivityUtils.getSellInfoBeans(app, xml("3", 3, 60, 20, "2"), "3", "10101", 3);
		InfoListActivityUtils.getSellInfoBeans(app, xml("3", 4, 40, 20, "2"), "3", "10101", 4);
		assertEquals(59, cache().getSize());
		InfoListActivityUtils.getSellInfoBeans(app, xml("4", 1, 103, 5, "2"), "4", "10101", 1);
		assertEquals(60, cache().getSize());
		assertEquals("company102", ((SellInfoBean) cache().get(1)).getCorName());
		assertEquals("company44", ((SellInfoBean) cache().get(60)).getCorName());

		ArrayList<SellInfoBean> fromCache = InfoListActivityUtils.getSellInfoBeans(app, null, "5", "10101", 1);
		assertEquals(20, fromCache.size());
		assertEquals("company100", fromCache.get(0).getCorName());
		assertEquals("company102", fromCache.get(1).getCorName());
	}

	@Test
	public void modelsTwoAndThreeCacheOnlyTheServersRows() {
		InfoListActivityUtils.getSellInfoBeans(app, xml("4", 1, 25, 25, "1"), "4", "10101", 1);
		ArrayList<SellInfoBean> shown = InfoListActivityUtils.getSellInfoBeans(app, xml("3", 2, 50, 5, "2"), "3", "10101", 2);
		assertEquals(20, shown.size());
		assertEquals("company24", shown.get(5).getCorName());
		assertEquals(29, cache().getSize());

		shown = InfoListActivityUtils.getSellInfoBeans(app, xml("2", 1, 60, 3, "2"), "2", "10101", 1);
		assertEquals(20, shown.size());
		assertEquals("company25", shown.get(0).getCorName());
		assertEquals("company60", shown.get(1).getCorName());
		assertEquals(32, cache().getSize());
		assertEquals("company60", ((SellInfoBean) cache().get(1)).getCorName());
		assertEquals("1060", app.getStartCache("10101").getPageStart(1));

		shown = InfoListActivityUtils.getSellInfoBeans(app, xml("2", 1, 3, 3, "2").replace("10101", "10102"), "2", "10102", 1);
		assertEquals(3, shown.size());
		assertEquals("company3", shown.get(0).getCorName());
	}

	@Test
	public void lowMemoryDropsTheCachedOffersAndCachingGoesOn() {
		InfoListActivityUtils.getSellInfoBeans(app, xml("4", 1, 5, 5, "1"), "4", "10101", 1);
		app.onLowMemory();
		assertNull(app.getFirstCache("10101"));
		assertNull(cache());
		InfoListActivityUtils.getSellInfoBeans(app, xml("4", 1, 5, 5, "1"), "4", "10101", 1);
		assertEquals(4, cache().getSize());
	}

	@Test
	public void anUnparsableDocumentGivesNoOffers() {
		String broken = "<root><displayModel>4</displayModel><sellinfo><record><id>1</id></sellinfo>";
		assertNull(InfoListActivityUtils.getSellInfoBeansFromXml(broken));
		assertNull(InfoListActivityUtils.getDataFromXml(broken));
		assertTrue(InfoListActivityUtils.getDataFromXml(broken.replace(">4<", ">5<")).isEmpty());
		InfoListActivityUtils.getSellInfoBeans(app, xml("4", 1, 5, 5, "1"), "4", "10101", 1);
		for (String model : new String[] { "1", "2", "3" }) {
			assertNull(InfoListActivityUtils.getSellInfoBeans(app, broken, model, "10101", 2));
		}
		assertNull(InfoListActivityUtils.getSellInfoBeans(app, xml("1", 1, 0, 0, "1"), "1", "10101", 1));
		assertEquals(4, cache().getSize());
	}

	@Test
	public void serverJsonBecomesRowsAndTheLoadTimeStamp() {
		ServerDataObject page = CommonUtils.operateJsonData("{\"model\":\"2\",\"data\":[{\"id\":\"1\",\"tcode\":\"10101\","
				+ "\"price\":\"4000\",\"corname\":\"c\",\"address\":\"a\",\"phone\":\"138\",\"uploadtime\":\"t\","
				+ "\"uploadtimelong\":\"1001\",\"type\":\"2\",\"sellperson\":\"s\"}]}");
		assertEquals("2", page.getModel());
		assertEquals("c", page.getData().get(0).get("corname"));
		assertEquals("1001", page.getLoadTimeStamp());
		assertNull(CommonUtils.operateJsonData("not json").getModel());
	}
}
