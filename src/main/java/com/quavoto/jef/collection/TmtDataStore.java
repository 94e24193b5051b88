package com.quavoto.jef.collection;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds every request parameter and, per TABLEID entry, the insert, update and delete record lists
 * of that table, keyed by its table variable.
 */
public class TmtDataStore {

  
  //테이블별로 유지되는 CRUD 정보객체
  private HashMap crudMaps = new HashMap();
  
  // CRUD 객체 포함한 Value Object 객체  
  private HashMap box = new HashMap();

  public TmtDataStore(HttpServletRequest request){
    //get parameters
    Enumeration e = request.getParameterNames();
    while (e.hasMoreElements()) {
      String k = (String) e.nextElement();
      // Parameters are stored as String arrays; single-value getters read only the first element.
      box.put(k,request.getParameterValues(k));
    }
    
    // Attributes are copied when the request-type header has any value; an attribute named like a
    // parameter replaces that parameter's values.
    if (request.getHeader("request-type") !=null) {
      e = request.getAttributeNames();
      while (e.hasMoreElements()) {
        String k = (String) e.nextElement();
        box.put(k,request.getAttribute(k));
      }
    }
    
    //************************************************
    //* TABLEID entries are "tableid,variable"; build the insert/update/delete
    //* record lists of each table from the parameters prefixed with its tableid.
    //************************************************
    String[] tableids = getStringArray("TABLEID");
    // Example: TABLEID "T1,emp", T1CRUDTYPE [insert, update, insert] and T1NAME [a, b, c] give emp
    // with insert [{NAME=a}, {NAME=c}] and update [{NAME=b}]. A missing TABLEID gives an empty
    // array and no crud maps.
    int n = tableids.length;
    for (int i=0; i<n; i++) {
      int fp = tableids[i].indexOf(",");
      // An entry with no comma gets no crud map, so getCrudMap returns empty lists for it.
      if (fp==-1) 
        continue;  
      
      HashMap crudMap = new HashMap();
      
      // The table id ends at the first comma; the variable is everything after it and may itself
      // hold commas.
      String tableid = tableids[i].substring(0,fp);
      String tableVariable = tableids[i].substring(fp+1);
      
      // The CRUDTYPE count fixes the number of rows; a column with any other value count is
      // skipped below.
      String[] crudtypes = getStringArray(tableid + "CRUDTYPE");
      int nCrud = crudtypes.length;

      List insertList = new ArrayList();
      List updateList = new ArrayList();
      List deleteList = new ArrayList();
      
      // Every box key is scanned, attributes included; HashMap order does not matter because a
      // value's record is chosen by its position among rows of the same type.
      Iterator iter = box.keySet().iterator();
      int keyLength = tableid.length();
      
      while (iter.hasNext()) {
        String key = (String) iter.next();
        
        // a key of a longer table id that starts with this one (T10 beside T1) is not this table's
        boolean otherTable = false;
        // Only ids strictly longer than this one count, so the current table never excludes its
        // own keys.
        for (int t=0; t<n; t++)
          otherTable = otherTable || (tableids[t].indexOf(",") > keyLength && key.startsWith(tableids[t].substring(0, tableids[t].indexOf(","))));
        // The CRUDTYPE key itself is not excluded, so every record also gets a CRUDTYPE entry
        // holding its own row type.
        if (otherTable || !key.startsWith(tableid)
            || ((tableid + "KEYDATA").equals(key))
            || ((tableid + "_repeatindex").equals(key))
            || ((tableid + "_repeatindexdesc").equals(key))
        )
          continue;
  
        // A non-array attribute comes back as one value, so it only fits a table with exactly one
        // row.
        String[] tableValues = getStringArray(key);

        if (tableValues.length!=nCrud)
          continue;
        
        // Counters restart for each column, so the nth insert value of every column lands in the
        // same nth insert record.
        int insertCount=0; int updateCount=0; int deleteCount=0;
        
        List tmtData = null;
        String crudtype = null;
        HashMap record = null;
        
        int colIndex = 0;
        for (int j=0; j<nCrud; j++) {
          crudtype = crudtypes[j];
          record = null;
          tmtData = null;
          
          if ("insert".equals(crudtype)) {
            tmtData = insertList;
            colIndex = insertCount++;
          } else if ("update".equals(crudtype)) {
            tmtData = updateList;
            colIndex = updateCount++;
          } else if ("delete".equals(crudtype)) {
            tmtData = deleteList;
            colIndex = deleteCount++;
          } else {
            // unknown crud type: the row was not marked by the caller, skip it
            continue;
          }
          
          // The first column to reach an index creates the record; each counter grows by one, so
          // colIndex is never past the end of the list.
          if (tmtData.size()==colIndex) {
            record = new HashMap();
            tmtData.add(record);
          } else {
            record = (HashMap)tmtData.get(colIndex);
          }
          // The column name is the key without the table id, e.g. "T1NAME" gives "NAME"; values
          // arrive trimmed, with "null" and "undefined" already empty.
          record.put(key.substring(keyLength),tableValues[j]);
        }
      }//*** fill each list with one map per record.
      
      // All three lists are always present, even when empty.
      crudMap.put("insert",insertList);
      crudMap.put("update",updateList);
      crudMap.put("delete",deleteList); 
      
      // A table variable named twice keeps only the last table's map.
      crudMaps.put(tableVariable,crudMap);
    }
  }
  
  /////////////////////////////////////////////////////////////////////////////////////////////////
  // Methods
  /////////////////////////////////////////////////////////////////////////////////////////////////
  
  /**
   * returns whether a parameter name exists.
   * @param name   indicating name 
   * @return boolean   result value whether is exist 
   */
  public boolean containsParameter(String name) {
    // True even when the value is empty or the text "null", which getString reads as empty.
    if (box.get(name) == null) {
      return false;
    } else {
      return true;
    }
  }
  
  /**
   * returns boolean type value of a parameter.
   * @param name   indicating name
   * @return boolean   result value  
   */
  public boolean getBoolean(String name) {
    return getBoolean(name, false);
  }
  
  /**
   * returns boolean type value of a parameter.
   * @param name   indicating name
   * @param defaultValue   default value.
   * @return boolean   result value  
   */
  public boolean getBoolean(String name, boolean defaultValue) {
    // Only "true", in any case, gives true; other text such as "1" or "yes" gives false, not the
    // default.
    String value = getString(name);

    if (value.equals("")) {
      return defaultValue;
    } else {
      return new Boolean(value).booleanValue();
    }
  }
  
  /**
   * returns boolean type values of a parameter.
   * @param name   indicating name
   * @return boolean[]   result value  
   */
  public boolean[] getBooleanArray(String name) {
    String[] values = getStringArray(name);
    boolean[] newValue = new boolean[values.length];
    for (int ii=0; ii<values.length; ii++) {
      // Empty entries become false.
      newValue[ii] = new Boolean(values[ii]).booleanValue();
    }
    return newValue;
  }
  
  /**
   * returns byte type value of a parameter.
   * @param name   indicating name
   * @return byte   result value  
   */ 
  public byte getByte(String name) throws NumberFormatException {
    return getByte(name, (byte)0);
  }
  
  /**
   * returns byte type value of a parameter.
   * @param name   indicating name
   * @param defaultValue   default value.
   * @return byte   result value  
   */ 
  public byte getByte(String name, byte defaultValue) throws NumberFormatException {
    // A missing, blank, "null" or "undefined" value gives the default; any other text must parse
    // or a NumberFormatException names the parameter and value.
    String value = getString(name);
    
    if (value.equals("")) {
      return defaultValue;
    } else {
      try {
        // Range is -128 to 127, so "200" throws.
        return new Byte(value).byteValue();
      } catch (NumberFormatException e) {
        throw new NumberFormatException("The value '" + value + "' of parameter '" + name + "' cann't be converted into byte.");
      }
    }
  }
  
  /**
   * returns byte type values of a parameter.
   * @param name   indicating name
   * @return byte[]   result value  
   */
  public byte[] getByteArray(String name) throws NumberFormatException {
    String[] values = getStringArray(name);
    byte[] newValue = new byte[values.length];
    for (int ii=0; ii<values.length; ii++) {
      try {
        newValue[ii] = new Byte(values[ii]).byteValue();
      } catch (NumberFormatException e) {
        // The index in the message is zero-based; an empty entry is not defaulted and fails to
        // parse.
        throw new NumberFormatException("The " + ii + "st value '" + values[ii] + "' of parameter '" + name + "' cann't be converted into byte.");
      }
    }
    return newValue;
  }
  
  /**
   * returns char type value of a parameter.
   * @param name   indicating name
   * @return char   result value  
   */
  public char getChar(String name) throws Exception {
    return getChar(name, (char)0);
  }
  
  /**
   * returns char type value of a parameter.
   * @param name   indicating name
   * @param defaultValue   default value.
   * @return char   result value  
   */
  public char getChar(String name, char defaultValue) throws Exception {
    String value = getString(name);
    
    if (value.equals("")) {
      return defaultValue;
    } else {
      // Checked after trimming, so " x " gives 'x', while "ab" throws a plain Exception, not
      // NumberFormatException.
      if (value.length() != 1) {
        throw new Exception("The value '" + value + "' of parameter '" + name + "' cann't be converted into char.");
      } else {
        char[] newValue = value.toCharArray();
        return newValue[0];
      }
    }
  }
  
  /**
   * returns char type values of a parameter.
   * @param name   indicating name
   * @return char[]   result value  
   */
  public char[] getCharArray(String name) throws Exception {
    String[] values = getStringArray(name);
    char[] newValue = new char[values.length];
    for (int ii=0; ii<values.length; ii++) {
      // An empty entry has length 0 and throws.
      if (values[ii].length() != 1) {
        throw new Exception("The " +ii + "st value '" + values[ii] + "' of parameter '" + name + "' cann't be converted into char.");
      } else {
        char[] value = values[ii].toCharArray();
        newValue[ii] = value[0];
      }
    }
    return newValue;
  }
  
  /**
   * returns short type value of a parameter.
   * @param name   indicating name
   * @return short   result value  
   */
  public short getShort(String name) throws NumberFormatException {
    return getShort(name, (short)0);
  }
  
  /**
   * returns short type value of a parameter.
   * @param name   indicating name
   * @param defaultValue   default value.
   * @return short   result value  
   */ 
  public short getShort(String name, short defaultValue) throws NumberFormatException {
    String value = getString(name);
    
    if (value.equals("")) {
      return defaultValue;
    } else {
      try {
        return new Short(value).shortValue();
      } catch (NumberFormatException e) {
        throw new NumberFormatException("The value '" + value + "' of parameter '" + name + "' cann't be converted into short.");
      }
    }
  }
  
  /**
   * returns short type values of a parameter.
   * @param name   indicating name
   * @return short[]   result value  
   */
  public short[] getShortArray(String name) throws NumberFormatException {
    String[] values = getStringArray(name);
    short[] newValue = new short[values.length];
    for (int ii=0; ii<values.length; ii++) {
      try {
        newValue[ii] = new Short(values[ii]).shortValue();
      } catch (NumberFormatException e) {
        throw new NumberFormatException("The " +ii + "st value '" + values[ii] + "' of parameter '" + name + "' cann't be converted into short.");
      }
    }
    return newValue;
  }
  
  /**
   * returns int type value of a parameter.
   * @param name   indicating name
   * @return int   result value  
   */
  public int getInt(String name) throws NumberFormatException {
    return getInt(name, 0);
  }
  
  /**
   * returns int type value of a parameter.
   * @param name   indicating name
   * @param defaultValue   default value.
   * @return int   result value  
   */
  public int getInt(String name, int defaultValue) throws NumberFormatException {
    String value = getString(name);
    
    if (value.equals("")) {
      return defaultValue;
    } else {
      try {
        // A decimal such as "1.5" throws; it is not rounded.
        return new Integer(value).intValue();
      } catch (NumberFormatException e) {
        throw new NumberFormatException("The value '" + value + "' of parameter '" + name + "' cann't be converted into integer.");
      }
    }
  }
  
  /**
   * returns int type values of a parameter.
   * @param name   indicating name
   * @return int[]   result value  
   */
  public int[] getIntArray(String name) throws NumberFormatException {
    String[] values = getStringArray(name);
    int[] newValue = new int[values.length];
    for (int ii=0; ii<values.length; ii++) {
      try {
        newValue[ii] = new Integer(values[ii]).intValue();
      } catch (NumberFormatException e) {
        throw new NumberFormatException("The " +ii + "st value '" + values[ii] + "' of parameter '" + name + "' cann't be converted into integer.");
      }
    }
    return newValue;
  }
  
  /**
   * returns long type value of a parameter.
   * @param name   indicating name
   * @return long   result value  
   */
  public long getLong(String name) throws NumberFormatException{
    return getLong(name, 0L);
  }

  /**
   * returns long type value of a parameter.
   * @param name   indicating name
   * @param defaultValue   default value.
   * @return long   result value  
   */
  public long getLong(String name, long defaultValue) throws NumberFormatException {
    String value = getString(name);
    
    if (value.equals("")) {
      return defaultValue;
    } else {
      try {
        return new Long(value).longValue();
      } catch (NumberFormatException e) {
        throw new NumberFormatException("The value '" + value + "' of parameter '" + name + "' cann't be converted into long.");
      }
    }
  }
  
  /**
   * returns long type values of a parameter.
   * @param name   indicating name
   * @return long[]   result value  
   */
  public long[] getLongArray(String name) throws NumberFormatException {
    String[] values = getStringArray(name);
    long[] newValue = new long[values.length];
    for (int ii=0; ii<values.length; ii++) {
      try {
        newValue[ii] = new Long(values[ii]).longValue();
      } catch (NumberFormatException e) {
        throw new NumberFormatException("The " +ii + "st value '" + values[ii] + "' of parameter '" + name + "' cann't be converted into long.");
      }
    }
    return newValue;
  }
  
  /**
   * returns float type value of a parameter.
   * @param name   indicating name
   * @return float   result value  
   */
  public float getFloat(String name) throws NumberFormatException {
    return getFloat(name, 0);
  }
  
  /**
   * returns float type value of a parameter.
   * @param name   indicating name
   * @param defaultValue   default value.
   * @return float   result value  
   */ 
  public float getFloat(String name, float defaultValue) throws NumberFormatException {
    String value = getString(name);
    
    if (value.equals("")) {
      return defaultValue;
    } else {
      try {
        // Float parsing also takes forms such as "1e3", "NaN" and a trailing "f".
        return new Float(value).floatValue();
      } catch (NumberFormatException e) {
        throw new NumberFormatException("The value '" + value + "' of parameter '" + name + "' cann't be converted into float.");
      }
    }
  }
  
  /**
   * returns float type values of a parameter.
   * @param name   indicating name
   * @return float[]   result value  
   */
  public float[] getFloatArray(String name) throws NumberFormatException {
    String[] values = getStringArray(name);
    float[] newValue = new float[values.length];
    for (int ii=0; ii<values.length; ii++) {
      try {
        newValue[ii] = new Float(values[ii]).floatValue();
      } catch (NumberFormatException e) {
        throw new NumberFormatException("The " +ii + "st value '" + values[ii] + "' of parameter '" + name + "' cann't be converted into float.");
      }
    }
    return newValue;
  }
  
  /**
   * returns double type value of a parameter.
   * @param name   indicating name
   * @return double   result value  
   */
  public double getDouble(String name) throws NumberFormatException {
    return getDouble(name, 0);
  }
  
  /**
   * returns double type value of a parameter.
   * @param name   indicating name
   * @param defaultValue   default value.
   * @return double   result value  
   */
  public double getDouble(String name, double defaultValue) throws NumberFormatException {
    String value = getString(name);
    
    if (value.equals("")) {
      return defaultValue;
    } else {
      try {
        return new Double(value).doubleValue();
      } catch (NumberFormatException e) {
        throw new NumberFormatException("The value '" + value + "' of parameter '" + name + "' cann't be converted into double.");
      }
    }
  }
  
  /**
   * returns double type values of a parameter.
   * @param name   indicating name
   * @return double[]   result value  
   */
  public double[] getDoubleArray(String name) throws NumberFormatException {
    String[] values = getStringArray(name);
    double[] newValue = new double[values.length];
    for (int ii=0; ii<values.length; ii++) {
      try {
        newValue[ii] = new Double(values[ii]).doubleValue();
      } catch (NumberFormatException e) {
        throw new NumberFormatException("The " +ii + "st value '" + values[ii] + "' of parameter '" + name + "' cann't be converted into double.");
      }
    }
    return newValue;
  }
  
  /**
   * returns String type value of a parameter.
   * @param name   indicating name
   * @param defaultValue   default value.
   * @return String   result value  
   */
  public String getString(String name, String defaultValue) {
    // Blank, "null" and "undefined" values all give the default.
    String value = getString(name);
    
    if (value.equals("")) {
      return defaultValue;
    } else {
      return value;
    }
  }
  
  /**
   * returns String type value of a parameter.
   * @param name   indicating name
   * @return String   result value  
   */
  public String getString(String name) {
    // Never returns null; the text "null" or "undefined" in any case, or a missing name, gives "".
    Object value = box.get(name);
    String sValue = null;
     
    if(value == null){
      return "";
    } else {
      if (value.getClass().isArray()) {
        // Assumes an object array; a primitive array attribute would fail this cast.
        Object [] arr =(Object []) value;
        sValue = String.valueOf(arr[0]);
      } else {
        sValue = String.valueOf(value);
      }
      if(sValue.equalsIgnoreCase("null") || sValue.equalsIgnoreCase("undefined")) 
        return "";
        
      return sValue.trim();
    }
  }
  
  /**
   * returns String type values of a parameter.
   * @param name   indicating name
   * @return String[]   result value  
   */
  public String[] getStringArray(String name) {
    Object temp = box.get(name);
    // A missing name gives an empty array, never null; the constructor relies on this for TABLEID
    // and CRUDTYPE.
    String[] retVal = new String[0];
    
    if(temp != null){   	
      int n = 0;
      Object[] vt = null;
      if (temp.getClass().isArray()) {
        vt =(Object []) temp;
        n = vt.length;
      } else {
        // A single non-array value, such as an attribute, becomes a one-element array.
        vt = new Object[1];
        vt[0]=temp;
        n = 1;
      }
      
      retVal = new String[n];

      for(int k = 0; k < n; k++){      
        String sValue = String.valueOf(vt[k]);
        
        //"null" and "undefined" become empty
        if(sValue.equalsIgnoreCase("null")|| sValue.equalsIgnoreCase("undefined"))
          sValue = "";
        else 
          sValue = sValue.trim();
          
        retVal[k] = sValue;
      }        
    }
    return retVal;
  }
  
  /**
   * returns tmtdata type value of a parameter.
   * @param name   indicating name
   * @return HashMap   result value  
   */
  public HashMap getCrudMap(String name) {
    // An unknown name gets a fresh map that is not stored, so adding to its lists changes nothing
    // here.
    HashMap newBox = (HashMap)crudMaps.get(name);
    
    if (newBox == null) {
      newBox = new HashMap();
      newBox.put("insert",new java.util.ArrayList());
      newBox.put("update",new java.util.ArrayList());
      newBox.put("delete",new java.util.ArrayList());
    }
    return newBox;
  }
  
  /**
   * returns tmtdata type value of all parameters.
   * @return Map   result value  
   */
  public Map getCrudMaps() {
    // Returns the stored map itself, keyed by table variable.
    return crudMaps;
  }
}
