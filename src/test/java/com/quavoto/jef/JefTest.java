package com.quavoto.jef;

import static org.junit.jupiter.api.Assertions.*;

import com.quavoto.jef.collection.TmtDataStore;
import com.quavoto.jef.http.ProtocolHelper;
import com.quavoto.jef.util.BeanUtil;
import com.quavoto.jef.util.ZipRequestConverter;
import com.quavoto.jef.xml.util.Encoder;
import com.quavoto.jef.xml.xtm.ElementCollection;
import com.quavoto.jef.xml.xtm.ElementMap;
import com.quavoto.jef.xml.xtm.SimpleElement;
import com.quavoto.jef.xml.xtm.ValueParser;
import com.quavoto.jef.xml.xtm.XTMDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Zipped posts, CRUD parameter sets, the bean helper and the XML writers of the jef part.
 */
class JefTest {

	public static class Emp {
		private String name;
		private int age;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getAge() { return age; }
		public void setAge(int age) { this.age = age; }
	}

	static MockHttpServletRequest postZip(String form) throws Exception {
		return postZip(form, "utf-8");
	}

	static MockHttpServletRequest postZip(String form, String encoding) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(body);
		zip.putNextEntry(new ZipEntry("reDiv"));
		zip.write(form.getBytes("UTF-8"));
		zip.close();
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/save.do");
		request.addHeader("request-type", "post-zip");
		request.addHeader("encoding", encoding);
		request.setContent(body.toByteArray());
		return request;
	}

	@Test
	void protocolHelperReadsAZippedPost() throws Exception {
		HttpServletRequest request = ProtocolHelper.getInstance().parse(postZip("a=1&b=%ED%95%9C&b=2&"));
		assertEquals("1", request.getParameter("a"));
		assertArrayEquals(new String[] {"한", "2"}, request.getParameterValues("b"));

		MockHttpServletRequest plain = new MockHttpServletRequest();
		assertSame(plain, ProtocolHelper.getInstance().parse(plain));
	}

	@Test
	void zipRequestConverterSetsAttributes() throws Exception {
		HttpServletRequest request = ZipRequestConverter.doConvertPostZip(postZip("a=1&b=%ED%95%9C&b=2&"));
		assertEquals("1", request.getAttribute("a"));
		assertArrayEquals(new Object[] {"한", "2"}, (Object[]) request.getAttribute("b"));

		request = ZipRequestConverter.doConvert(postZip("a=%41&xtype=%41&p=%41&q=%41&b=1&b=2&"));
		assertEquals("A", request.getAttribute("a"));
		assertEquals("%41", request.getAttribute("xtype"));
		assertEquals("%41", request.getAttribute("p"));
		assertEquals("%41", request.getAttribute("q"));
		assertArrayEquals(new Object[] {"1", "2"}, (Object[]) request.getAttribute("b"));

		// the last pair has no "&" after it, and its value is decoded in the client's encoding;
		// a server file named like the zip's entry is left alone
		File entryNamed = new File("reDiv");
		assertTrue(entryNamed.createNewFile());
		try {
			request = ZipRequestConverter.doConvertPostZip(postZip("a=1&b=%C7%D1", "euc-kr"));
			assertEquals("1", request.getAttribute("a"));
			assertEquals("한", request.getAttribute("b"));
			assertTrue(entryNamed.isFile());
		} finally {
			entryNamed.delete();
		}
		assertEquals("한", ZipRequestConverter.doConvert(postZip("a=1&b=%C7%D1", "euc-kr")).getAttribute("b"));
	}

	@Test
	void dataStoreBuildsCrudRecordsAndTypedValues() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("TABLEID", "T1,emp");
		request.addParameter("T1CRUDTYPE", "insert", "update", "insert", "x");
		request.addParameter("T1NAME", "a", "b", "c", "d");
		request.addParameter("T1AGE", "1", "2", "3", "4");
		request.addParameter("num", "12");
		request.addParameter("bad", "1x");
		request.addParameter("nil", "null");
		request.addParameter("undef", "undefined");
		TmtDataStore store = new TmtDataStore(request);

		Map crud = store.getCrudMap("emp");
		List inserts = (List) crud.get("insert");
		assertEquals(2, inserts.size());
		Map first = new HashMap();
		first.put("NAME", "a");
		first.put("AGE", "1");
		first.put("CRUDTYPE", "insert");
		assertEquals(first, inserts.get(0));
		assertEquals("c", ((Map) inserts.get(1)).get("NAME"));
		List updates = (List) crud.get("update");
		assertEquals(1, updates.size());
		assertEquals("b", ((Map) updates.get(0)).get("NAME"));
		assertEquals(0, ((List) crud.get("delete")).size());

		assertEquals(12, store.getInt("num"));
		assertEquals(12L, store.getLong("num", 5L));
		assertEquals(5, store.getInt("absent", 5));
		assertEquals("dflt", store.getString("absent", "dflt"));
		assertArrayEquals(new int[] {1, 2, 3, 4}, store.getIntArray("T1AGE"));
		NumberFormatException e = assertThrows(NumberFormatException.class, () -> store.getInt("bad"));
		assertTrue(e.getMessage().contains("'bad'"), e.getMessage());
		assertEquals("", store.getString("nil"));
		assertEquals("", store.getString("undef"));
	}

	@Test
	void beanUtilRoundTrip() throws Exception {
		Map map = new HashMap();
		map.put("name", "kim");
		map.put("age", "30");
		Emp emp = (Emp) BeanUtil.getMapToBean(map, Emp.class);
		assertEquals("kim", emp.getName());
		assertEquals(30, emp.getAge());
		Map back = BeanUtil.getBeanToMap(emp);
		assertEquals("kim", back.get("name"));
		assertEquals(30, back.get("age"));

		assertEquals(2, BeanUtil.getSetterTables(Emp.class).length);
		assertEquals(0, BeanUtil.getSetterTables(Object.class).length);
	}

	@Test
	void xtmDocumentWritesElements() throws Exception {
		XTMDocument doc = new XTMDocument("UTF-8");
		doc.put(new SimpleElement("name", "kim"));
		doc.put(new SimpleElement("memo", "a<b", 9));
		doc.put(new SimpleElement("note", "a & b"));
		Map row = new HashMap();
		row.put("id", "1");
		doc.put(new ElementCollection("rows", Arrays.asList(row)));
		ElementMap dept = new ElementMap("dept");
		dept.put(new SimpleElement("code", 7));
		doc.put(dept);

		String text = doc.toWriter(new StringWriter()).toString();
		assertTrue(text.startsWith("<?xml version='1.0' encoding='UTF-8'?>\n\t\t<root>\n"), text);
		assertTrue(text.endsWith("\t\t</root>\n"), text);
		assertTrue(text.contains("\t\t\t<name>kim</name>\n"), text);
		assertTrue(text.contains("\t\t\t<memo><![CDATA[a<b]]></memo>\n"), text);
		assertTrue(text.contains("\t\t\t<note>a &amp; b</note>\n"), text);
		assertTrue(text.contains("\t<rows>\n\t\t<list>\n\t\t\t<id>1</id>\n\t\t</list>\n\t</rows>\n"), text);
		assertTrue(text.contains("\t\t<dept>\n\t\t\t<code>7</code>\n\t\t</dept>\n"), text);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		doc.toOutputStream(out);
		assertEquals(text.replaceFirst("\n", ""), out.toString("UTF-8"));

		assertEquals(12, new SimpleElement("n", "12", 3).getInt());
	}

	@Test
	void encoderModes() {
		assertEquals("a&amp;b&lt;c&gt;&quot;&#039;&#39;", Encoder.encode("a&b<c>\"'&#39;", Encoder.TEXT));
		assertEquals("<![CDATA[a<b & c]]>", Encoder.encode("a<b & c", Encoder.OPTION_CDATA));
		assertEquals("plain", Encoder.encode("plain", Encoder.OPTION_CDATA));
		assertEquals("<![CDATA[x]]]]><![CDATA[>y]]>", Encoder.encode("x]]>y", Encoder.CDATA));
		assertEquals("a○b●c", Encoder.encode("a\bb\u0007c\u0000\u0010", Encoder.TEXT));
		assertEquals("", Encoder.encode(null, Encoder.TEXT));
	}

	@Test
	void valueParserRules() {
		assertEquals(0, ValueParser.parseInt("x"));
		assertEquals(0, ValueParser.parseInt(null));
		assertEquals(0.0, ValueParser.parseDouble("1.2.3"));
		assertEquals(0.0, ValueParser.parseDouble(null));
		assertEquals(0.0f, ValueParser.parseFloat(null));
		assertEquals(12L, ValueParser.parseLong("12"));
		assertEquals("Y", ValueParser.parseYn("y"));
		assertEquals("N", ValueParser.parseYn(null));
		assertEquals("", ValueParser.parseString(null));
		assertEquals("a", ValueParser.parseString(" a "));
	}
}
