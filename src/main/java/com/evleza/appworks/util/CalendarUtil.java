package com.evleza.appworks.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarUtil {

	/**
	 * A java.util.Date, or a java.sql Date, Time or Timestamp, as yyyyMMddHHmmss.
	 */
	public static String dateToString(Object date) {
		// Each call makes its own formatter in the default time zone. An argument that is not a
		// Date throws ClassCastException.
		return new SimpleDateFormat("yyyyMMddHHmmss").format((Date) date);
	}
}
