/*
 * Converts values to text for XML content. encode turns null into the empty string and anything
 * else into text through String.valueOf. It then chooses a conversion by mode: unchanged,
 * entity-escaped, wrapped in CDATA, or cleaned of control characters and wrapped in CDATA only
 * when needed. The three character walkers share one table for control characters and surrogates
 * and differ in how they treat markup characters and references.
 */
package com.quavoto.jef.xml.util;

public final class Encoder{

	public static final int SIMPLE =		0;
	public static final int TEXT =			1;
	public static final int CDATA =			2;
	public static final int OPTION =		3;
	public static final int OPTION_TEXT =	4;
	public static final int OPTION_CDATA =	5;
	private static int DEFAULT_MODE = TEXT;

	private Encoder(){}

	public static String encode(Object o, int mode){
		if(o==null){
			return "";
		}else{
			// A number 5 becomes "5" here, before the mode is applied.
			String s = String.valueOf(o);

			String result = null;
			
			switch(mode){
				case SIMPLE: 
					result = s;break;
				case TEXT: 
					result = parse(s);break;
				case CDATA: 
					result = wrapCData(s);break;
				case OPTION: 
					// With mode OPTION the text is wrapped in CDATA only when containsSpecial finds a
					// marked character.
					result = containsSpecial(s)? wrapCData(s):s;break;
				case OPTION_TEXT: 
					result = parseAscii(s);break;
				// Collection passes OPTION_CDATA, so each value it writes goes through
				// parseAsciiCData.
				case OPTION_CDATA:
					result = parseAsciiCData(s);break;
				default:
					result = s;break;
			}
			return result;
		
		}

	}

	/**
	 * Escapes &, <, >, " and ' as entities, keeps tab, line feed and carriage return, maps some
	 * control characters to symbols and drops the rest, so "a<b" becomes "a&lt;b". A null or empty
	 * source is returned as given.
	 */
	public static String parse(String source){
		if(source ==null || "".equals(source)) return source;
		
		char[] chars = source.toCharArray();

		StringBuffer return_ = new StringBuffer();

		for(int i=0;i<chars.length;i++){
			switch (chars[i]){
				// An ampersand that starts a numeric reference such as "&#39;" is copied as is;
				// any other ampersand becomes "&amp;".
				case 38 : {
					boolean exReference = false;
					// Accepts '#' first and then digits up to ';'; "&#;" has no digit, so its
					// ampersand is escaped.
					for(int j=1;i+j<chars.length;j++){
						if((j==1 && chars[j+i]=='#') || (j>1 && (chars[j+i]>='0' && chars[j+i]<='9'))){
							continue;
						}else if(j>2 && chars[j+i]==';'){
							return_.append(source.substring(i,i+j+1));
							exReference = true;
							i=i+j;
						}
						break;
					}
					if(!exReference) return_.append("&amp;");
					break;
				}
				case 60: 	return_.append("&lt;"); break; // <
				case 62: 	return_.append("&gt;"); break; // >
				case 34: 	return_.append("&quot;"); break; // "
				case 39: 	return_.append("&#039;"); break; // '
				case 9: 	return_.append(chars[i]); break;
				case 10: 	return_.append(chars[i]); break;
				// Control characters 1 to 8, 11, 12, 14 and 15 become fixed symbols, and 0 and 16
				// to 31 are dropped. 13 is not listed, so it falls to default and is kept.
				case 8: 	return_.append('○'); break;
				case 0: 	break;
				case 1: 	return_.append('┌'); break;
				case 2: 	return_.append('┐'); break;
				case 3: 	return_.append('└'); break;
				case 4: 	return_.append('┘'); break;
				case 5: 	return_.append('│'); break;
				case 6: 	return_.append('─'); break;
				case 7: 	return_.append('●'); break;
				case 11: 	return_.append('♂'); break;
				case 12: 	return_.append('♀'); break;
				case 14: 	return_.append('♬'); break;
				case 15: 	return_.append('¤'); break;
				case 16: 	break;
				case 17: 	break;
				case 18: 	break;
				case 19: 	break;
				case 20: 	break;
				case 21: 	break;
				case 22: 	break;
				case 23: 	break;
				case 24: 	break;
				case 25: 	break;
				case 26: 	break;
				case 27: 	break;
				case 28: 	break;
				case 29: 	break;
				case 30: 	break;
				case 31: 	break;

				default:
					// Drops every surrogate code unit from D800 to DFFF and the noncharacter FFFE,
					// so a character outside the Basic Multilingual Plane, stored as a surrogate
					// pair, disappears entirely.
					if(('\uD800'<=chars[i] &&'\uDB7F'>= chars[i])
						||	('\uDB80'<=chars[i] &&'\uDBFF'>= chars[i])
						||	('\uDC00'<=chars[i] &&'\uDFFF'>= chars[i])
						||	('\uFFFE'<=chars[i] && '\uFFFE'>= chars[i])){
						break;
					}else{
						return_.append(chars[i]);
						break;
					}
			}
		}
		chars = null;
		return return_.toString();
	}

	/**
	 * Leaves markup characters as they are and only records in isCData whether any of &, <, >, ",
	 * ', tab or line feed occurred. If one did, the whole result is wrapped once in CDATA, so
	 * "a<b" gives "<![CDATA[a<b]]>" while "ab" stays "ab".
	 */
	private static String parseAsciiCData(String source){
		if(source ==null || "".equals(source)) return source;
		boolean isCData = false;
		char[] chars = source.toCharArray();

		StringBuffer return_ = new StringBuffer();

		for(int i=0;i<chars.length;i++){
			switch (chars[i]){
				case 38 : {
					// Set for every ampersand, including one that starts a copied reference, so
					// "&#39;" on its own is still wrapped.
					isCData =true;
					boolean exReference = false;
					for(int j=1;i+j<chars.length;j++){
						if((j==1 && chars[j+i]=='#') || (j>1 && (chars[j+i]>='0' && chars[j+i]<='9'))){
							continue;
						}else if(j>1 && chars[j+i]==';'){
							return_.append(source.substring(i,i+j+1));
							exReference = true;
							i=i+j;
						}
						break;
					}
					if(!exReference) return_.append(chars[i]);
					break;
				}

				case 60: 	{
				isCData =true;
				return_.append(chars[i]);
				break; // <
				}
				case 62: 	{
				isCData =true;
				return_.append(chars[i]);
				break; // >
				}
				case 34: 	{
				isCData =true;
				return_.append(chars[i]);
				break; // "
				}
				case 39: 	{
				isCData =true;
				return_.append(chars[i]);
				break; // '
				}
				case 9: 	{
				isCData =true;
				return_.append(chars[i]);
				break;
				}
				case 10: 	{
				isCData =true;
				return_.append(chars[i]);
				break;
				}

				case 8: 	return_.append('○'); break;
				case 0: 	break;
				case 1: 	return_.append('┌'); break;
				case 2: 	return_.append('┐'); break;
				case 3: 	return_.append('└'); break;
				case 4: 	return_.append('┘'); break;
				case 5: 	return_.append('│'); break;
				case 6: 	return_.append('─'); break;
				case 7: 	return_.append('●'); break;
				case 11: 	return_.append('♂'); break;
				case 12: 	return_.append('♀'); break;
				case 14: 	return_.append('♬'); break;
				case 15: 	return_.append('¤'); break;
				case 16: 	break;
				case 17: 	break;
				case 18: 	break;
				case 19: 	break;
				case 20: 	break;
				case 21: 	break;
				case 22: 	break;
				case 23: 	break;
				case 24: 	break;
				case 25: 	break;
				case 26: 	break;
				case 27: 	break;
				case 28: 	break;
				case 29: 	break;
				case 30: 	break;
				case 31: 	break;

				default:
					if(('\uD800'<=chars[i] &&'\uDB7F'>= chars[i])
						||	('\uDB80'<=chars[i] &&'\uDBFF'>= chars[i])
						||	('\uDC00'<=chars[i] &&'\uDFFF'>= chars[i])
						||	('\uFFFE'<=chars[i] && '\uFFFE'>= chars[i])){
						break;
					}else{
						return_.append(chars[i]);
						break;
					}
			}
		}
		chars = null;
		return isCData ? wrapCData(return_.toString()):return_.toString();
	}


	/**
	 * Same walk as parseAsciiCData without the CDATA step: markup characters and ampersands are
	 * kept unescaped and only control characters and surrogates change, so "a<b" stays "a<b".
	 */
	private static String parseAscii(String source){
		if(source ==null || "".equals(source)) return source;
		char[] chars = source.toCharArray();

		StringBuffer return_ = new StringBuffer();

		for(int i=0;i<chars.length;i++){
			switch (chars[i]){
				case 38 : {
					boolean exReference = false;
					for(int j=1;i+j<chars.length;j++){
						if((j==1 && chars[j+i]=='#') || (j>1 && (chars[j+i]>='0' && chars[j+i]<='9'))){
							continue;
						}else if(j>1 && chars[j+i]==';'){
							return_.append(source.substring(i,i+j+1));
							exReference = true;
							i=i+j;
						}
						break;
					}
					if(!exReference) return_.append(chars[i]);
					break;
				}

				case 60: 	return_.append(chars[i]); break; // <
				case 62: 	return_.append(chars[i]); break; // >
				case 34: 	return_.append(chars[i]); break; // "
				case 39: 	return_.append(chars[i]); break; // '
				case 9: 	return_.append(chars[i]); break;
				case 10: 	return_.append(chars[i]); break;

				case 8: 	return_.append('○'); break;
				case 0: 	break;
				case 1: 	return_.append('┌'); break;
				case 2: 	return_.append('┐'); break;
				case 3: 	return_.append('└'); break;
				case 4: 	return_.append('┘'); break;
				case 5: 	return_.append('│'); break;
				case 6: 	return_.append('─'); break;
				case 7: 	return_.append('●'); break;
				case 11: 	return_.append('♂'); break;
				case 12: 	return_.append('♀'); break;
				case 14: 	return_.append('♬'); break;
				case 15: 	return_.append('¤'); break;
				case 16: 	break;
				case 17: 	break;
				case 18: 	break;
				case 19: 	break;
				case 20: 	break;
				case 21: 	break;
				case 22: 	break;
				case 23: 	break;
				case 24: 	break;
				case 25: 	break;
				case 26: 	break;
				case 27: 	break;
				case 28: 	break;
				case 29: 	break;
				case 30: 	break;
				case 31: 	break;

				default:
					if(('\uD800'<=chars[i] &&'\uDB7F'>= chars[i])
						||	('\uDB80'<=chars[i] &&'\uDBFF'>= chars[i])
						||	('\uDC00'<=chars[i] &&'\uDFFF'>= chars[i])
						||	('\uFFFE'<=chars[i] && '\uFFFE'>= chars[i])){
						break;
					}else{
						return_.append(chars[i]);
						break;
					}
			}
		}
		chars = null;
		return return_.toString();
	}

	public static String fixNull(String s){
		if(s ==null){
			return "";
		}
		return s;
	}

	/**
	 * Returns true when s holds any of &, <, >, ", ', tab or line feed, or begins or ends with a
	 * space: " a" and "a<b" give true, "ab" gives false. A null s throws NullPointerException.
	 */
	public static boolean containsSpecial(String s){
		if( s.indexOf(38)==-1
			&& s.indexOf('<') == -1
			&& s.indexOf('>') == -1
			&& s.indexOf('"') == -1
			&& s.indexOf('\'') == -1
			&& s.indexOf('\t') == -1
			&& s.indexOf('\n') == -1
			&& s.indexOf(' ')!=0
			&& s.lastIndexOf(' ')!=s.length()-1
		){
			return false;
		}
	
		return true;
	}

	/**
	 * Only modes SIMPLE to OPTION count as valid, although encode also handles OPTION_TEXT and
	 * OPTION_CDATA.
	 */
	public static boolean isValidMode(int mode){
		switch(mode){
			case SIMPLE: case TEXT: case CDATA: case OPTION: return true;
			default: return false;
		}
	}

	/**
	 * For "a]]>b" the result is "<![CDATA[a]]]]><![CDATA[>b]]>", which reads back as a]]>b.
	 */
	public static String wrapCData(String str){
		// a "]]>" inside the text would end the section early, so split it across two sections
		if(str != null){
			str = str.replace("]]>", "]]]]><![CDATA[>");
		}
		return new StringBuffer("<![CDATA[").append(str).append("]]>").toString();
	}

}
