/*
 * Gathers what a web view shows: either one plain object or a keyed map of objects. Per key, it
 * can also hold simple and sub view descriptors, which are lists or map objects, in two side maps.
 * It also carries include and forward targets and an item value. Each keyed add first stores the
 * object in dataView, so the side maps only hold keys that dataView also holds.
 */
package com.evleza.rules.web;

import com.evleza.appworks.AppWorksConstants;
import com.evleza.rules.web.view.SimpleMap;
import com.evleza.rules.web.view.SubMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataView {
    private Object object;
    private Map<Object, Object> dataView  =  new HashMap<Object, Object>();
    private Map<Object, Object> simpleView=  new HashMap<Object, Object>();
    private Map<Object, Object> subView   =  new HashMap<Object, Object>();
    private String dispatcherInclude = null;
    private String dispatcherForward = null;
    private boolean flag=false;
    /**
     * Starts as AppWorksConstants.ITEM until setItem replaces it.
     */
    private Object item=AppWorksConstants.ITEM;
    
    public void addObject(Object object) {
        this.object = object;
    }

    public void addObject(Object key, Object object) {
        this.dataView.put(key, object);
    }
    
    
    /**
     * Adding under an existing key overwrites the earlier object and its simple descriptor.
     */
    public void addObject(Object key, Object object,SimpleMap simpleMap){
    	addObject(key,object);
    	this.simpleView.put(key, simpleMap);
    }
    
    public void addObject(Object key, Object object,List list){
    	addObject(key,object);
    	this.simpleView.put(key, list);
    }

    public void addObjectSubMap(Object key, Object object,SubMap subMap){
        addObject(key,object);
    	this.subView.put(key, subMap);
    }
    
    public void addObjectSubMap(Object key, Object object,List list){
    	addObject(key,object);
    	this.subView.put(key, list);
    }
    
    public void addObjectSimpleSubMap(Object key,Object object,List simpleListMap,SubMap subMap){
    	addObject(key,object);
    	this.simpleView.put(key, simpleListMap);
    	this.subView.put(key, subMap);
    }
    
    public void addObjectSimpleSubMap(Object key,Object object,SimpleMap simpleMap,SubMap subMap){
        addObject(key,object);
    	this.simpleView.put(key, simpleMap);
    	this.subView.put(key, subMap);
    }
    
    public void addObjectSimpleSubMap(Object key,Object object,SimpleMap simpleMap,List subMapList){
    	addObject(key,object);
    	this.simpleView.put(key, simpleMap);
    	this.subView.put(key, subMapList);
    }
    
    public void addObjectSimpleSubMap(Object key,Object object,List simpleListMap,List subMapList){
    	addObject(key,object);
    	this.simpleView.put(key, simpleListMap);
    	this.subView.put(key, subMapList);
    }
    
    
    public void addInclude(String dispatcherInclude) {
        this.dispatcherInclude = dispatcherInclude;
    }

    public void addForward(String dispatcherForward) {
        this.dispatcherForward = dispatcherForward;
    }
 
	public String getInclude() {
		// Reading the include marks the view, even when the include is null; no method shown sets
		// the flag back to false.
		this.flag=true;
		return dispatcherInclude;
	}
     

	public Object getObject() {
		// Once any keyed object is added, the keyed map is returned and the single object is
		// hidden though still stored: addObject(x) then addObject("k", y) gives {k=y}.
		if(dataView.size()==0)
           return this.object;
		return dataView;
	}

	public boolean isFlag() {
		return flag;
	}

	/**
	 * The internal map itself is returned, so changes made by the caller show up in this view.
	 */
	public Map getSimpleObject() {
		return simpleView;
	}

	public Map getSubObject() {
		return subView;
	}

	public void setItem(Object item) {
		this.item = item;
	}

	public Object getItem() {
		return this.item;
	}

}
