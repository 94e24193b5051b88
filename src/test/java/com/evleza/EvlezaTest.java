/*
 * Checks the Spring adaptors, RequestData binding, the map view's XML and JSON output, the
 * DataView and list parser, the platform-data convertors and several engine utilities, each test
 * asserting on exact output text or values. Nested classes serve as fixtures: a controller for
 * MockMvc, beans with private or public fields, and small row-set, table, map and list types that
 * hand themselves to a convertor. The request helper builds a mock request from name/value pairs
 * and date builds a local-time Date. model and render feed a fresh document through ExriaMapView,
 * so a test can change its model without touching the others.
 */
package com.evleza;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.evleza.adaptor.egovframework.interceptor.ExriaInterceptor;
import com.evleza.adaptor.egovframework.uiadaptor.ExriaUDDTO;
import com.evleza.adaptor.egovframework.uiadaptor.ExriaUIAdaptor;
import com.evleza.adaptor.egovframework.uiadaptor.ExriaWebArgumentResolver;
import com.evleza.adaptor.egovframework.view.ExriaMapView;
import com.evleza.adaptor.egovframework.view.ExriaRedirect;
import com.evleza.adaptor.exria.AdaptorConstants;
import com.evleza.adaptor.exria.AdaptorException;
import com.evleza.adaptor.exria.AdaptorTools;
import com.evleza.adaptor.exria.RequestData;
import com.evleza.appworks.util.Convertible;
import com.evleza.appworks.util.ConvertibleBuilder;
import com.evleza.appworks.util.Convertor;
import com.evleza.appworks.util.ConvertorToJSON;
import com.evleza.appworks.util.ConvertorToXML;
import com.evleza.engine.beans.BeanUtils;
import com.evleza.engine.beans.IDynamicBean;
import com.evleza.engine.beans.converters.ConverterException;
import com.evleza.engine.beans.converters.MapValueTypeConverter;
import com.evleza.engine.beans.converters.StringDateConverter;
import com.evleza.engine.util.StringUtil;
import com.evleza.engine.util.collections.Collections;
import com.evleza.engine.validator.PrimitiveValidator;
import com.evleza.engine.validator.TimeValidator;
import com.evleza.rules.web.DataView;
import com.evleza.rules.web.view.SimpleMap;
import com.evleza.rules.web.view.SubMap;

import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.exria.data.AutoWriteTable;
import org.exria.data.ListData;
import org.exria.data.MapData;
import org.exria.data.RowSetImpl;
import org.exria.data.RowSetMetaData;
import org.exria.io.OutputResolver;
import org.junit.jupiter.api.Test;
import org.springframework.core.MethodParameter;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.stereotype.Controller;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.support.WebArgumentResolver;
import org.springframework.web.context.request.ServletWebRequest;
import org.springframework.web.servlet.mvc.method.annotation.ServletWebArgumentResolverAdapter;

/**
 * The Spring adaptors, RequestData, the XML and JSON views and the engine utilities of the evleza part.
 */
class EvlezaTest {

	/**
	 * Handler for the MockMvc test. search returns the dto's name parameter and whether the
	 * request attribute UiDTO is that same dto; other exists only for its String parameter.
	 */
	@Controller
	public static class EmpController {
		@RequestMapping("/emp.do")
		@ResponseBody
		public String search(ExriaUDDTO dto, HttpServletRequest request) {
			// == compares identity, so the expected kim,true means the attribute holds the exact
			// object that was resolved for the argument.
			return dto.getRequestData().getString("name") + "," + (request.getAttribute("UiDTO") == dto);
		}

		/**
		 * Never called; it only supplies a MethodParameter of a type the resolver should skip.
		 */
		public void other(String name) {
		}
	}

	/**
	 * Same shape as the example bean, with private fields reached only through accessors. It is
	 * used by getBean, getBeanToMap, the map converter and the setter and getter tables.
	 */
	public static class EmpBean {
		private String name;
		private Integer age;
		private Date birth;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public Integer getAge() { return age; }
		public void setAge(Integer age) { this.age = age; }
		public Date getBirth() { return birth; }
		public void setBirth(Date birth) { this.birth = birth; }
	}

	/**
	 * Public, initialized fields. The views are expected to write them as child elements in the
	 * order code then size, with size as the text 3.
	 */
	public static class Dept implements IDynamicBean {
		public String code = "D1";
		public Integer size = 3;
	}

	/**
	 * Adds no fields. SubDept below it lets the parser test show that fields declared two
	 * superclasses up are still written.
	 */
	public static class MidDept extends Dept {
	}

	public static class SubDept extends MidDept {
	}

	/**
	 * Private, unlike the other fixtures; the parser test expects AdaptorTools.parse to reject it
	 * with AdaptorException.
	 */
	private static class Hidden implements IDynamicBean {
		public String code = "x";
	}

	/**
	 * A one-row, one-column row set that serves as its own metadata and always yields id 1. accept
	 * passes itself to the appworks convertor and does nothing for the platform one.
	 */
	public static class Rows implements RowSetImpl, RowSetMetaData, Convertible {
		public String getName() { return "emps"; }
		public String getMidName() { return "emp"; }
		public RowSetMetaData getMetaData() { return this; }
		public int getRowSize() { return 1; }
		public int getColumnSize() { return 1; }
		public Object getObject(int row, int column) { return "1"; }
		public String getColumnName(int column) { return "id"; }
		public void accept(Convertor convertor) { convertor.convert(this); }
		public void accept(org.exria.util.Convertor convertor) { }
	}

	/**
	 * Has only a name; the JSON convertor is expected to open an emp array for it and leave it
	 * unclosed.
	 */
	public static class Table implements AutoWriteTable.TableHeader, Convertible {
		public String getName() { return "emp"; }
		public void accept(Convertor convertor) { convertor.convert(this); }
		public void accept(org.exria.util.Convertor convertor) { }
	}

	/**
	 * Backed by LinkedHashMap so id and nm keep insertion order, which the exact-string assertions
	 * rely on.
	 */
	@SuppressWarnings("serial")
	public static class RowMap extends LinkedHashMap implements MapData, Convertible {
		public String getName() { return "emp"; }
		public void accept(Convertor convertor) { convertor.convert(this); }
		public void accept(org.exria.util.Convertor convertor) { }
	}

	@SuppressWarnings("serial")
	public static class RowList extends ArrayList implements ListData, Convertible {
		public String getName() { return "emps"; }
		public String getMidName() { return "row"; }
		public void accept(Convertor convertor) { convertor.convert(this); }
		public void accept(org.exria.util.Convertor convertor) { }
	}

	/**
	 * Takes alternating names and values. A repeated name adds a further value, so request("n",
	 * "1", "n", "2") gives n the values 1 and 2.
	 */
	private static MockHttpServletRequest request(String... params) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		for (int i = 0; i < params.length; i += 2) request.addParameter(params[i], params[i + 1]);
		return request;
	}

	/**
	 * GregorianCalendar counts months from zero, hence m - 1; date(2023, 1, 5, 0, 0, 0) is
	 * midnight on 5 January 2023 in the default time zone.
	 */
	private static Date date(int y, int m, int d, int h, int mi, int s) {
		return new GregorianCalendar(y, m - 1, d, h, mi, s).getTime();
	}

	@Test
	void bindsTheDtoThroughTheArgumentResolver() throws Exception {
		ExriaWebArgumentResolver resolver = new ExriaWebArgumentResolver();
		MethodParameter other = new MethodParameter(EmpController.class.getMethod("other", String.class), 0);
		MethodParameter dto = new MethodParameter(EmpController.class.getMethod("search", ExriaUDDTO.class, HttpServletRequest.class), 0);
		ServletWebRequest webRequest = new ServletWebRequest(request());
		// With no UI adaptor set, even the ExriaUDDTO parameter comes back unresolved.
		assertSame(WebArgumentResolver.UNRESOLVED, resolver.resolveArgument(dto, webRequest));

		resolver.setUiAdaptor(new ExriaUIAdaptor());
		// Once an adaptor is set, a String parameter is still left unresolved for other resolvers.
		assertSame(WebArgumentResolver.UNRESOLVED, resolver.resolveArgument(other, webRequest));
		// ServletWebArgumentResolverAdapter wraps the older WebArgumentResolver so the standalone
		// MockMvc setup uses it for the dto argument.
		MockMvc mvc = MockMvcBuilders.standaloneSetup(new EmpController())
				.setCustomArgumentResolvers(new ServletWebArgumentResolverAdapter(resolver)).build();
		assertEquals("kim,true", mvc.perform(get("/emp.do").param("name", "kim")).andReturn().getResponse().getContentAsString());
	}

	@Test
	void interceptorSetsConfiguredObjectsByClassName() throws Exception {
		ExriaInterceptor interceptor = new ExriaInterceptor();
		MockHttpServletRequest request = request();
		assertTrue(interceptor.preHandle(request, new MockHttpServletResponse(), null));
		// With nothing configured, preHandle still returns true and leaves the request without
		// attributes.
		assertFalse(request.getAttributeNames().hasMoreElements());

		// Each object is stored under its class's simple name, so "user" lands under String and
		// the boxed 7 under Integer.
		interceptor.setUiDTO(new Object[] {"user", 7});
		assertTrue(interceptor.preHandle(request, new MockHttpServletResponse(), null));
		assertEquals("user", request.getAttribute("String"));
		assertEquals(7, request.getAttribute("Integer"));
	}

	@Test
	void requestDataGettersReadMultiValuedParameters() {
		MockHttpServletRequest request = request("n", "1", "n", "2", "f", "1.5", "x", "abc");
		RequestData data = new RequestData(request);
		// n has the values 1 and 2. Single-value getters read the first, which is why getInt gives
		// 1 and getDouble gives 1.0.
		assertEquals(1, data.getInt("n"));
		assertEquals("1", data.getString("n"));
		assertEquals(1.5f, data.getFloat("f"));
		assertEquals(1.0, data.getDouble("n"));
		assertArrayEquals(new Integer[] {1, 2}, data.getIntArray("n"));
		assertArrayEquals(new Float[] {1f, 2f}, data.getFloatArray("n"));
		assertArrayEquals(new Double[] {1.0, 2.0}, data.getDoubleArray("n"));
		assertArrayEquals(new String[] {"1", "2"}, data.getStringArray("n"));
		// x holds abc, and the numeric getters return null instead of throwing, for the single
		// value and for the array alike.
		assertNull(data.getInt("x"));
		assertNull(data.getIntArray("x"));
		assertNull(data.getString("absent"));

		// setObject writes to the request map that getObject and getRequestMap read; the request's
		// own parameters stay unchanged.
		data.setObject("k", 5);
		assertEquals(5, data.getObject("k"));
		assertEquals(5, data.getRequestMap().get("k"));
		assertNull(request.getParameter("k"));
	}

	@Test
	void subTablesCollapseConsecutiveNames() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// Values are prefix:name pairs. After a first value naming MST_A, the names A, A, B, A are
		// expected back as A, B, A, with only adjacent repeats merged.
		request.addParameter("XRAUTOCUD", "x:MST_A", "y:A", "y:A", "y:B", "y:A");
		assertEquals(Arrays.asList("A", "B", "A"), new RequestData(request).getSubTables());

		request = new MockHttpServletRequest();
		// With no MST_ name among the values, no sub-tables are expected at all.
		request.addParameter("XRAUTOCUD", "x:A", "y:B");
		assertEquals(0, new RequestData(request).getSubTables().size());
	}

	@Test
	void getBeanBindsParametersAndDates() {
		// Parameters are converted to the bean's field types: age to the Integer 30, and a
		// yyyy-MM-dd birth to midnight of that day.
		RequestData data = new RequestData(request("name", "kim", "age", "30", "birth", "2023-01-05"));
		EmpBean bean = (EmpBean) data.getBean(EmpBean.class);
		assertEquals("kim", bean.getName());
		assertEquals(30, bean.getAge());
		assertEquals(date(2023, 1, 5, 0, 0, 0), bean.getBirth());

		// getBeanToMap goes the other way and keeps the typed values, so age comes back as the
		// Integer 30.
		Map map = data.getBeanToMap(bean);
		assertEquals("kim", map.get("name"));
		assertEquals(30, map.get("age"));

		// The yyyyMMddHHmmss form is accepted too, and a field with no parameter stays null.
		bean = (EmpBean) new RequestData(request("birth", "20230105101112")).getBean(EmpBean.class);
		assertEquals(date(2023, 1, 5, 10, 11, 12), bean.getBirth());
		assertNull(bean.getName());

		// An empty birth leaves that field null without stopping the other fields from binding.
		bean = (EmpBean) new RequestData(request("name", "lee", "age", "31", "birth", "")).getBean(EmpBean.class);
		assertEquals("lee", bean.getName());
		assertEquals(31, bean.getAge());
		assertNull(bean.getBirth());
	}

	@Test
	void converterParsesDateFieldsOfAMap() throws Exception {
		Map map = new HashMap();
		map.put("birth", "2023-01-05 10:11:12");
		map.put("name", "2023-01-05");
		// Only keys matching a Date field of EmpBean are parsed; name holds a date-shaped string
		// but remains a String.
		MapValueTypeConverter.getInstance().converter(EmpBean.class, map);
		assertEquals(date(2023, 1, 5, 10, 11, 12), map.get("birth"));
		assertEquals("2023-01-05", map.get("name"));

		map.put("birth", "2023-01-05");
		MapValueTypeConverter.getInstance().converter(EmpBean.class, map);
		assertEquals(date(2023, 1, 5, 0, 0, 0), map.get("birth"));

		// A value in none of the accepted forms throws ConverterException, whose message names
		// yyyyMMdd and yyyyMMddHHmmss.
		map.put("birth", "2023");
		ConverterException e = assertThrows(ConverterException.class,
				() -> MapValueTypeConverter.getInstance().converter(EmpBean.class, map));
		assertTrue(e.getMessage().contains("yyyyMMdd , yyyyMMddHHmmss"), e.getMessage());
	}

	/**
	 * Builds a new document on every call, all under MODEL_DOCUMENT: text needing escaping, a List
	 * and a Vector each holding one row, a Date and a Dept bean.
	 */
	private static Map model() {
		Map row = new HashMap();
		row.put("id", "1");
		List rows = new ArrayList();
		rows.add(row);
		Vector vector = new Vector();
		vector.add(new HashMap(row));
		Map doc = new HashMap();
		doc.put("text", "a & b");
		doc.put("rows", rows);
		doc.put("vec", vector);
		doc.put("day", date(2024, 3, 5, 14, 7, 9));
		doc.put("dept", new Dept());
		Map model = new HashMap();
		model.put(AdaptorConstants.MODEL_DOCUMENT, doc);
		return model;
	}

	/**
	 * Renders through ExriaMapView and requires a text/plain content type before returning the
	 * body. Its charset must be the res-charset header, or UTF-8 when that header is absent.
	 */
	private static String render(Map model, MockHttpServletRequest request) throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		new ExriaMapView().render(model, request, response);
		assertEquals("text/plain;charset=" + (request.getHeader("res-charset") == null ? "UTF-8" : request.getHeader("res-charset")),
				response.getContentType());
		return response.getContentAsString();
	}

	@Test
	void mapViewWritesTheModelAsXml() throws Exception {
		String xml = render(model(), request());
		// The declaration carries the response charset, and a single root element wraps the whole
		// document.
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root>"), xml);
		assertTrue(xml.endsWith("</root>"), xml);
		assertEquals(1, xml.split("<root>").length - 1);
		assertTrue(xml.contains("<text>a &amp; b</text>"), xml);
		// List items get the default element name row, and a Vector is written exactly like a
		// List.
		assertTrue(xml.contains("<rows><row><id>1</id></row></rows>"), xml);
		assertTrue(xml.contains("<vec><row><id>1</id></row></vec>"), xml);
		// Dates are written as yyyyMMddHHmmss, so 14:07:09 on 5 March 2024 becomes 20240305140709.
		assertTrue(xml.contains("<day>20240305140709</day>"), xml);
		assertTrue(xml.contains("<dept><code>D1</code><size>3</size></dept>"), xml);

		MockHttpServletRequest request = request();
		request.addHeader("res-charset", "EUC-KR");
		Map model = model();
		// MODEL_ITEM renames each list item element, here from row to emp, while res-charset
		// changes the declared encoding.
		model.put(AdaptorConstants.MODEL_ITEM, "emp");
		xml = render(model, request);
		assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"EUC-KR\"?>"), xml);
		assertTrue(xml.contains("<rows><emp><id>1</id></emp></rows>"), xml);
	}

	@Test
	void mapViewWritesTheModelAsJson() throws Exception {
		MockHttpServletRequest request = request();
		// The res-protocol header switches the same view and model to JSON.
		request.addHeader("res-protocol", "json");
		Map model = model();
		List rows = (List) ((Map) model.get(AdaptorConstants.MODEL_DOCUMENT)).get("rows");
		Map row = new HashMap();
		row.put("id", "2");
		rows.add(row);
		String json = render(model, request);
		assertTrue(json.startsWith("{\"root\":{"), json);
		assertTrue(json.endsWith("}}"), json);
		assertTrue(json.contains("\"text\":\"a & b\""), json);
		assertTrue(json.contains("\"rows\":{\"row\":[{\"id\":\"1\"},{\"id\":\"2\"}]}"), json);
		assertTrue(json.contains("\"day\":\"20240305140709\""), json);
		// Bean values are written as JSON strings, so the Integer size appears as "3".
		assertTrue(json.contains("\"dept\":{\"code\":\"D1\",\"size\":\"3\"}"), json);

		model.put(AdaptorConstants.MODEL_ITEM, "emp");
		json = render(model, request);
		assertTrue(json.contains("\"rows\":{\"emp\":[{\"id\":\"1\"},{\"id\":\"2\"}]}"), json);

		// Emptying the shared rows list shows that an empty list is written as an empty string,
		// not an empty array.
		rows.clear();
		json = render(model, request);
		assertTrue(json.contains("\"rows\":\"\""), json);
	}

	@Test
	void mapViewWritesARedirect() throws Exception {
		Map model = new HashMap();
		model.put(AdaptorConstants.MODEL_DOCUMENT, new ExriaRedirect("/next.do"));
		// An ExriaRedirect as the whole document becomes one EXRIAREDIRECT element holding its
		// path inside root.
		assertTrue(render(model, request()).endsWith("?>\n<root><EXRIAREDIRECT>/next.do</EXRIAREDIRECT></root>"));
	}

	@Test
	void dataViewAddsSimpleAndSubViewsToEachRow() throws Exception {
		List rows = new ArrayList();
		for (String id : new String[] {"E1", "E2"}) {
			Map row = new HashMap();
			row.put("id", id);
			rows.add(row);
		}
		SubMap sub = new SubMap();
		Map dept = new HashMap();
		dept.put("dname", "Sales");
		// Sub-view keys are _entry_ plus a row id, so only the row whose id is E2 gets dname
		// merged in.
		sub.put("_entry_E2", dept);
		DataView view = new DataView();
		// The SimpleMap pair is added to every row of entry, with its key written upper-cased as
		// TOTAL.
		view.addObjectSimpleSubMap("entry", rows, new SimpleMap("total", "2"), sub);
		// a nested map parsed before the entry leaves no key behind for the entry's rows
		Map nested = new HashMap();
		nested.put("x", "1");
		view.addObject("head", nested);

		MockHttpServletResponse response = new MockHttpServletResponse();
		AdaptorTools.parse(request(), response, view);
		assertTrue(response.getContentAsString().endsWith("<root><head><x>1</x></head><entry>"
				+ "<row><id>E1</id><TOTAL>2</TOTAL></row>"
				+ "<row><id>E2</id><TOTAL>2</TOTAL><dname>Sales</dname></row></entry></root>"), response.getContentAsString());
	}

	@Test
	void parserTakesOtherMapsListsAndBeanSubclasses() throws Exception {
		Map row = new LinkedHashMap();
		row.put("id", "1");
		row.put("dept", new SubDept());
		MockHttpServletResponse response = new MockHttpServletResponse();
		// A bare List at the top level is written with items named m_item, and the nested SubDept
		// with the fields it inherits from Dept.
		AdaptorTools.parse(request(), response, Arrays.asList(row));
		assertTrue(response.getContentAsString().endsWith("<root><m_item><id>1</id><dept><code>D1</code><size>3</size></dept></m_item></root>"),
				response.getContentAsString());

		// For the private Hidden class the parser is expected to throw AdaptorException.
		assertThrows(AdaptorException.class, () -> AdaptorTools.parse(request(), new MockHttpServletResponse(), new Hidden()));
	}

	@Test
	void convertorsWritePlatformData() {
		RowMap row = new RowMap();
		row.put("id", "1");
		row.put("nm", "<a>");
		RowList list = new RowList();
		list.add(row);

		StringWriter xml = new StringWriter();
		new ConvertorToXML(new OutputResolver(xml), "UTF-8").convert(list);
		// The XML convertor puts every tag on its own line and escapes the angle brackets in nm.
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<emps>\n<emp>\n<id>1</id>\n<nm>&lt;a&gt;</nm>\n</emp>\n</emps>\n", xml.toString());

		StringWriter json = new StringWriter();
		new ConvertorToJSON(new OutputResolver(json)).convert(list);
		// JSON wraps each list item in an object keyed by its name and leaves angle brackets
		// unescaped.
		assertEquals("{\"emps\":[\n{\"emp\":{\"id\":\"1\",\"nm\":\"<a>\"}}\n]}\n", json.toString());

		RowMap arrays = new RowMap();
		// String arrays are written as JSON arrays, and an empty one as [].
		arrays.put("tags", new String[] {"a", "b"});
		arrays.put("none", new String[0]);
		json = new StringWriter();
		ConvertorToJSON convertor = new ConvertorToJSON(new OutputResolver(json));
		convertor.convert(arrays);
		convertor.convert(new Rows());
		convertor.convert(new Table());
		// One convertor reused for three values appends each to the same writer. It ends the first
		// two with a newline and leaves the Table's array open.
		assertEquals("{\"emp\":{\"tags\":[\"a\",\"b\"],\"none\":[]}}\n{\"emps\":[{\"id\":\"1\"}]}\n\"emp\":[", json.toString());

		// nodes left open are closed before the text is written
		json = new StringWriter();
		ConvertibleBuilder builder = new ConvertorToJSON(new OutputResolver(json)).getConvertibleBuilder();
		builder.startMap("root", null, null);
		builder.add("a", "1");
		builder.finish();
		assertEquals("{\"root\":{\"a\":\"1\"}}", json.toString());

		// no encoding: the declaration leaves it out
		xml = new StringWriter();
		new ConvertorToXML(new OutputResolver(xml), null).convert(list);
		assertTrue(xml.toString().startsWith("<?xml version=\"1.0\"?>\n<emps>"), xml.toString());

		// each convertor escapes text for its own encoding, whichever was made last
		xml = new StringWriter();
		ConvertorToXML ascii = new ConvertorToXML(new OutputResolver(xml), "US-ASCII");
		new ConvertorToXML(new OutputResolver(new StringWriter()), "UTF-8");
		row.put("nm", "한");
		ascii.convert(list);
		// Under US-ASCII, 한 (code point 54620) is written as a numeric character reference.
		assertTrue(xml.toString().contains("<nm>&#54620;</nm>"), xml.toString());
	}

	@Test
	void engineUtilityRules() throws Exception {
		TimeValidator time = new TimeValidator();
		// TimeValidator accepts a Date instance or a date class such as Timestamp, but not a
		// date-shaped String or null.
		assertTrue(time.validator(new Date()));
		assertTrue(time.validator(java.sql.Timestamp.class));
		assertFalse(time.validator("20230105"));
		assertFalse(time.validator(null));
		PrimitiveValidator primitive = new PrimitiveValidator();
		// PrimitiveValidator accepts a boxed number or the String class, but not a Date.
		assertTrue(primitive.validator(1));
		assertTrue(primitive.validator(String.class));
		assertFalse(primitive.validator(new Date()));

		assertEquals("20230105090703", new StringDateConverter().converter(Date.class, date(2023, 1, 5, 9, 7, 3)));

		Map map = new HashMap();
		map.put("aaa", "");
		map.put("aa2__origin", "");
		// searchEndWith returns keys ending in the suffix, with the suffix cut off unless false is
		// passed; a null map gives an empty list.
		assertEquals(Arrays.asList("aa2"), Collections.searchEndWith(map, "__origin"));
		assertEquals(Arrays.asList("aa2__origin"), Collections.searchEndWith(map, "__origin", false));
		assertEquals(0, Collections.searchEndWith(null, "__origin").size());

		assertEquals("Name", StringUtil.toFirstUpperCase("name"));

		List setters = new ArrayList();
		for (Method m : BeanUtils.getSetterTables(EmpBean.class)) setters.add(m.getName());
		// containsAll lets the tables hold more methods than the three accessors, while Object
		// alone yields no setters.
		assertTrue(setters.containsAll(Arrays.asList("setName", "setAge", "setBirth")), setters.toString());
		assertEquals(0, BeanUtils.getSetterTables(Object.class).length);
		List getters = new ArrayList();
		for (Method m : BeanUtils.getGetterTables(EmpBean.class)) getters.add(m.getName());
		assertTrue(getters.containsAll(Arrays.asList("getName", "getAge", "getBirth")), getters.toString());
	}
}
