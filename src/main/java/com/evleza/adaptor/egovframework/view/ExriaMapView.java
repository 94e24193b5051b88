/*
 * Spring view that reads the "m_doc" and "m_item" model entries and passes them to
 * AdaptorTools.parse, which writes the response.
 */
package com.evleza.adaptor.egovframework.view;

import com.evleza.adaptor.exria.AdaptorConstants;
import com.evleza.adaptor.exria.AdaptorTools;
import com.evleza.rules.web.DataView;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.view.AbstractView;

public class ExriaMapView extends AbstractView{
	
	public ExriaMapView(){}
	
	@Override
	protected void renderMergedOutputModel(Map model,HttpServletRequest request,HttpServletResponse response) throws Exception{
		
		Object obj = null;
		Object item = null;
		Object redirect = null;
		
		try{

			obj = model.get(AdaptorConstants.MODEL_DOCUMENT);
			item = model.get(AdaptorConstants.MODEL_ITEM);
			DataView resultView = new DataView();

			// A missing document becomes an empty map, so the DataView always receives an object.
			if(obj == null) obj = new HashMap();
			resultView.addObject(obj);

			if(item != null) resultView.setItem(item);

			// An ExriaRedirect document bypasses the DataView and is sent as its single-entry map,
			// so any item is dropped in that case.
			if((obj instanceof ExriaRedirect)) AdaptorTools.parse(request, response, ((ExriaRedirect)obj).toMap());
			else AdaptorTools.parse(request, response, resultView);

		}finally{
			obj = null;
		}
	}

}
