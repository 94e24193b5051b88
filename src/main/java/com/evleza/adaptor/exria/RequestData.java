/*
 * Holds the parameters of one UI request in a mutable map and offers typed accessors over it. The
 * constructor calls the parent mapper with the request, then copies the parameter map and collects
 * detail table names from the XRAUTOCUD values. Scalar getters use the first element of an array
 * value, array getters convert element by element, and all of them return null for a missing key
 * or a failed conversion. getBean fills a class's fields from this map through BeanUtils.
 */
package com.evleza.adaptor.exria;

import com.evleza.engine.beans.BeanUtils;
import com.evleza.engine.beans.FieldUtil;
import com.evleza.engine.beans.converters.ConverterException;
import com.evleza.engine.validator.ValidatorException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.exria.autocud.util.AutoCUDDataMapper;

/**
 * <p/><b>UI 가 요청하는 Form 내용을 관리</b>
 */
public class RequestData extends AutoCUDDataMapper{

	/**
	 * Non-MST table names taken from XRAUTOCUD, one per run of equal consecutive names; a name
	 * that reappears after a different one is added again.
	 */
	private List			reqSubNames	= new ArrayList();
	private Map 			reqMap;
	
	/**
	 * 생성자.
	 * 
	 */
	public RequestData(HttpServletRequest req) {
		super(req);
		initReq(req);
	}
	
	/**
	 * <li>함수명 : initReq
	 * <li>설명 : Form 가 요청시 넘어온 파라미터의 정보를 내부적으로 가지고 있는다.
	 *
	 * @param req
	 */
	private void initReq(HttpServletRequest req) {	
		reqMap = new HashMap<Object, Object>();
		// The servlet spec makes getParameterMap immutable, so this copy is what lets setObject
		// add or replace entries.
		reqMap.putAll(req.getParameterMap());
		
		String previousTableName = null;
		
		String xrAutoCUD[] = req.getParameterValues("XRAUTOCUD");

		if(xrAutoCUD == null || xrAutoCUD.length<=0 ) return;
		
		// Each XRAUTOCUD value is split on ':' and its second field is read as the table name;
		// sub-tables are collected only when the first entry's table starts with MST.
		if(xrAutoCUD[0].split("[:]")[1].startsWith("MST") == false) return;
		
		// Example: table fields MST1, D_A, D_A, D_B, MST2, D_A give [D_A, D_B, D_A], because MST
		// entries are skipped without resetting the previous name.
		for( int i = 1 ; i < xrAutoCUD.length ; i++ ) {
			String[] xrTmp = xrAutoCUD[i].split("[:]");
			
			String curTableName = xrTmp[1];
			
			if( !curTableName.startsWith("MST") && xrTmp.length > 0 ) {
				if( previousTableName == null )
					reqSubNames.add(curTableName);
				else if(!previousTableName.equals(xrTmp[1]))
					reqSubNames.add(curTableName);
				
				previousTableName = xrTmp[1];
			}
			xrTmp = null;
		}
		xrAutoCUD = null;
	}
	
	
	/**
	 * <li>함수명 : getSubTables
	 * <li>설명 : UI가 요청한 테이블명을 반환한다.
	 *
	 * @return
	 */
	public List getSubTables() {
		return reqSubNames;
	}
	public Iterator getSubTableIterator() {
		return getSubTables().iterator();
	}
	public int getSubTableSize() {
		return reqSubNames.size();
	}
	/**
	 * The key is turned into its String form, so a null key looks up "null".
	 */
	public Object getObject(Object key) {
		return getObject(String.valueOf(key));
	}
	public Object getObject(String key) {
		return reqMap.get(key);
	}
	public void setObject(String key, Object obj) {
		reqMap.put(key, obj);
	}
	
	/**
	 * With an array value such as ["12","7"] the result is 12; a non-numeric value such as "12a"
	 * gives null instead of throwing.
	 */
	public Integer getInt(String key) {
		Object obj = getObject(key);
		
		if(obj == null) return null;

		try {
			if(obj.getClass().isArray()) {
				return new Integer(""+((Object[])obj)[0]);
			} else {
				return new Integer(""+obj);
			}
		} catch (Exception e) {
			return null;
		}
	}
	
	
	/**
	 * String arrays are parsed element by element, so ["1","2"] gives [1, 2]. Other arrays are
	 * cast, and a single value becomes a one-element array. One bad element, or an empty array,
	 * makes the whole result null.
	 */
	public Integer[] getIntArray(String key) {
		Object obj = getObject(key);
		
		if(obj == null) return null;

		try {
			if(obj.getClass().isArray()) {
				if(((Object[])obj)[0] instanceof String) {
					String[] str = (String[])obj;
					Integer[] result = new Integer[str.length];
					for(int i=0; i<str.length; i++) {
						result[i] = Integer.parseInt(str[i]);
					}
					
					return result;
				} else {
					return (Integer[])obj;
				} 
			} else {
				return new Integer[]{new Integer(""+obj)};
			}
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * An array gives its first element as text; any other value goes through string concatenation,
	 * so an Integer 5 stored by setObject returns "5".
	 */
	public String getString(String key) {
		Object obj = getObject(key);
		
		if(obj == null) return null;
		
		try {
			if(obj.getClass().isArray()) {
				return ""+((Object[])obj)[0];
			} else {
				return ""+obj;
			}
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * A stored String array is returned as the same instance, so writing into it changes what
	 * later getters see; other arrays are converted element by element.
	 */
	public String[] getStringArray(String key) {
		Object obj = getObject(key);
		
		if(obj == null) return null;
		
		try {
			if(obj.getClass().isArray()) {
				if(((Object[])obj)[0] instanceof String) {
					return (String[])obj;
				} else {
					Object[] str = (Object[])obj;
					String[] result = new String[str.length];
					for(int i=0; i<str.length; i++) {
						result[i] = ""+str[i];
					}
					
					return result;
				}
			} else {
				return new String[]{""+obj};
			}
		} catch (Exception e) {
			return null;
		}
	}
	
	public Float getFloat(String key) {
		Object obj = getObject(key);
		
		if(obj == null) return null;
		
		try {
			if(obj.getClass().isArray()) {
				return new Float(""+((Object[])obj)[0]);
			} else {
				return new Float(""+obj);
			}
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Works like getIntArray with Float parsing; a non-String array that is not a Float[] fails
	 * the cast and yields null.
	 */
	public Float[] getFloatArray(String key) {
		Object obj = getObject(key);
		
		if(obj == null) return null;

		try {
			if(obj.getClass().isArray()) {
				if(((Object[])obj)[0] instanceof String) {
					String[] str = (String[])obj;
					Float[] result = new Float[str.length];
					for(int i=0; i<str.length; i++) {
						result[i] = Float.parseFloat(str[i]);
					}
					
					return result;
				} else {
					return (Float[])obj;
				}
			} else {
				return new Float[]{new Float(""+obj)};
			}
		} catch (Exception e) {
			return null;
		}
	}
	

	/**
	 * Only the runtime class of the argument is used, not its field values.
	 */
	public Object getBean(Object bean) {
		return getBean(bean.getClass());
	}
	
	/**
	 * Builds the field map from this request and converts it; the result is either the bean or the
	 * exception caught while converting.
	 */
	@SuppressWarnings("unchecked")
	public Object getBean(Class bean)	{
		return getMapToBean(getMap(bean),bean);
	}
	
	/**
	 * <li>함수명 : getMapToBean
	 * <li>설명 : 해당 Parameter를 Bean으로 변환시 Exception을 처리한다.
	 *
	 * @param map
	 * @param bean
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public Object getMapToBean(Map map,Class bean)	{
		// Each listed exception is returned in place of the bean, so callers must check the
		// result's type before casting.
		try	{
			return BeanUtils.getMapToBean(map, bean);
		}catch(IllegalArgumentException e) {
			return e;
		}catch(InstantiationException e) {
			return e;
		}catch(IllegalAccessException e) {
			return e;
		}catch(ClassNotFoundException e) {
			return e;
		}catch(InvocationTargetException e) {
			return e;
		}catch(ConverterException e) {
			return e;
		}catch(ValidatorException e) {
			return e;
		}
	}
	/** 
	 * <li>함수명 : getBeanToMap
	 * <li>설명 : 해당 Bean객체를 MAP으로 변환 시 Exception을 처리한다.
	 *
	 * @param obj
	 * @return
	 */
	public Map getBeanToMap(Object obj)	{
		// IllegalArgumentException is rethrown; the other listed exceptions fall through to the
		// null return.
		try	{
			return BeanUtils.getBeanToMap(obj);
		}catch(IllegalArgumentException e) {
			throw e;
		}catch(InstantiationException e) {
		}catch(IllegalAccessException e) {
		}catch(ClassNotFoundException e) {
		}catch(InvocationTargetException e) {
		}catch(NoSuchMethodException e) {
		}
		return null;
	}

	
	
	
	/**
	 * Every field name gets an entry: the request value when present, otherwise "". With fields id
	 * and name and only id sent, name maps to "".
	 */
	public Map getMap(Class bean)	{
		Map map = new HashMap();
		for(Object obj : FieldUtil.getFieldNames(bean)){
			Object v = getObject(obj);
			if(v != null) 	map.put(obj, v);
			else 			map.put(obj, "");
			v= null;
		}
		return map;
	}
	
	
	
	public Double getDouble(String key) {
		Object obj = getObject(key);
		
		if(obj == null) return null;
		
		try {
			if(obj.getClass().isArray()) {
				return new Double(""+((Object[])obj)[0]);
			} else {
				return new Double(""+obj);
			}
		} catch (Exception e) {
			return null;
		}
	}
	
	public Double[] getDoubleArray(String key) {
		Object obj = getObject(key);
		
		if(obj == null) return null;

		try {
			if(obj.getClass().isArray()) {
				if(((Object[])obj)[0] instanceof String) {
					String[] str = (String[])obj;
					Double[] result = new Double[str.length];
					for(int i=0; i<str.length; i++) {
						result[i] = new Double(str[i]);
					}
					
					return result;
				} else {
					return (Double[])obj;
				}
			} else {
				return new Double[]{new Double(""+obj)};
			}
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Returns the live map, so changes made through it are seen by every getter.
	 */
	public Map getRequestMap() {
		return reqMap;
	}

	/**
	 * <li>함수명 : getReqSubNames
	 * <li>설명 : 항상 null을 반환한다. 요청된 Table명은 getSubTables로 얻는다.
	 *
	 * @return null
	 */
	public List getReqSubNames() {
		return null;
	}
}
