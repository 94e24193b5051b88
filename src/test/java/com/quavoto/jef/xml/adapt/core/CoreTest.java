package com.quavoto.jef.xml.adapt.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * XML documents of the core part, plain and zipped.
 */
class CoreTest {

	private static Map document() {
		Map row = new LinkedHashMap();
		row.put("id", "1");
		row.put("nm", "<a>");
		List rows = new ArrayList();
		rows.add(row);
		Map doc = new LinkedHashMap();
		doc.put("count", "2");
		doc.put("rows", rows);
		return doc;
	}

	private static String xml(String encoding) {
		return "<?xml version=\"1.0\" encoding=\"" + encoding + "\" ?><root><count>2</count>"
				+ "<rows><list><id>1</id><nm><![CDATA[<a>]]></nm></list>\n</rows></root>";
	}

	@Test
	void documentWritesAMapWithItsList() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new XTMDocument("UTF-8", document()).toOutputStream(out);
		assertEquals(xml("UTF-8"), out.toString("UTF-8"));

		// a list three maps deep, with an entry after it in each map: every key closes in its place
		Map inner = new LinkedHashMap();
		inner.put("c", document().get("rows"));
		inner.put("d", "4");
		Map middle = new LinkedHashMap();
		middle.put("b", inner);
		middle.put("e", "5");
		Map doc = new LinkedHashMap();
		doc.put("a", middle);
		doc.put("f", "6");
		out = new ByteArrayOutputStream();
		new XTMDocument("UTF-8", doc).toOutputStream(out);
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><root><a><b><c><list><id>1</id><nm><![CDATA[<a>]]></nm></list>\n"
				+ "</c><d>4</d></b><e>5</e></a><f>6</f></root>", out.toString("UTF-8"));
	}

	@Test
	void zipDocumentWritesOneEntry() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();
		ZipXTMDocument doc = new ZipXTMDocument(document());
		doc.toWriter(response);
		doc.close();
		assertEquals("application/zipfile; charset=EUC-KR", response.getContentType());

		ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(response.getContentAsByteArray()));
		ZipEntry entry = zip.getNextEntry();
		assertEquals("tmtZip.txt", entry.getName());
		assertEquals(xml("EUC-KR"), new String(zip.readAllBytes(), "EUC-KR"));
		assertNull(zip.getNextEntry());
	}
}
