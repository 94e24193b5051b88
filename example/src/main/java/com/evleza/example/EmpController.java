package com.evleza.example;

import com.evleza.adaptor.egovframework.uiadaptor.ExriaUDDTO;
import com.evleza.adaptor.egovframework.view.ExriaMapView;
import com.evleza.adaptor.egovframework.view.ExriaRedirect;
import com.evleza.adaptor.exria.AdaptorConstants;
import com.evleza.adaptor.exria.AdaptorTools;
import com.evleza.adaptor.exria.RequestData;
import com.evleza.rules.web.DataView;
import com.evleza.rules.web.view.SimpleMap;
import com.evleza.rules.web.view.SubMap;
import com.quavoto.jef.collection.TmtDataStore;
import com.quavoto.jef.http.ProtocolHelper;
import com.quavoto.jef.xml.adapt.core.XTMDocument;
import com.quavoto.jef.xml.adapt.core.ZipXTMDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * An application's controller: each handler runs one job of the library.
 */
@Controller
public class EmpController {

	/**
	 * Echoes what RequestData read: a parameter, the bean, the sub-tables as rows and the
	 * interceptor's attribute. XML by default, JSON with the header res-protocol: json.
	 */
	@RequestMapping("/emp/search.do")
	public ModelAndView search(ExriaUDDTO dto, HttpServletRequest request) {
		RequestData data = dto.getRequestData();
		// When conversion fails, getBean returns the exception object, and this cast then throws
		// ClassCastException.
		EmpBean bean = (EmpBean) data.getBean(EmpBean.class);

		List rows = new ArrayList();
		// The list is empty when XRAUTOCUD is absent or its first entry is not an MST table.
		for (Object table : data.getSubTables()) {
			Map row = new HashMap();
			row.put("table", table);
			rows.add(row);
		}
		Map doc = new HashMap();
		doc.put("dept", data.getString("dept"));
		doc.put("name", bean.getName());
		doc.put("age", bean.getAge());
		doc.put("birth", bean.getBirth());
		doc.put("tables", rows);
		// This is null unless an earlier step set the request attribute "String".
		doc.put("site", request.getAttribute("String"));
		return new ModelAndView(new ExriaMapView(), AdaptorConstants.MODEL_DOCUMENT, doc);
	}

	/**
	 * One row per id parameter; each row carries the total, and the row whose id is the pick
	 * parameter also carries the sub-view's entry.
	 */
	@RequestMapping("/emp/view.do")
	public void view(HttpServletRequest request, HttpServletResponse response) throws Exception {
		List rows = new ArrayList();
		String[] ids = request.getParameterValues("id");
		// A request with no id parameter gives zero rows and a total of "0".
		for (int i = 0; ids != null && i < ids.length; i++) {
			Map row = new HashMap();
			row.put("id", ids[i]);
			rows.add(row);
		}
		Map picked = new HashMap();
		picked.put("picked", "Y");
		SubMap sub = new SubMap();
		// With no pick parameter the key becomes "_entry_null", which matches no row id unless an
		// id is literally "null".
		sub.put("_entry_" + request.getParameter("pick"), picked);

		DataView dataView = new DataView();
		// The total is the row count, so id=a&id=b gives "2".
		dataView.addObjectSimpleSubMap("entry", rows, new SimpleMap("total", String.valueOf(rows.size())), sub);
		AdaptorTools.parse(request, response, dataView);
	}

	@RequestMapping("/emp/next.do")
	public ModelAndView next() {
		// The model document is a redirect object, not a map, so the view answers with a redirect
		// to the search handler.
		return new ModelAndView(new ExriaMapView(), AdaptorConstants.MODEL_DOCUMENT, new ExriaRedirect("/emp/search.do"));
	}

	/**
	 * Reads a plain or post-zip form of TABLEID/CRUDTYPE parameters and writes its CRUD records
	 * back as XML, zipped when the request was.
	 */
	@RequestMapping("/emp/save.do")
	public void save(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// The parsed request replaces the original, and the header and store reads below must use
		// it, so this line must come first.
		request = ProtocolHelper.getInstance().parse(request);
		Map crudMaps = new TmtDataStore(request).getCrudMaps();

		XTMDocument doc;
		// Only the plain branch sets a content type here.
		if ("post-zip".equals(request.getHeader("request-type"))) {
			doc = new ZipXTMDocument(crudMaps);
		} else {
			response.setContentType("text/xml; charset=EUC-KR");
			doc = new XTMDocument(crudMaps);
		}
		doc.toWriter(response);
		// The document is closed only after it has been written to the response.
		doc.close();
	}
}
