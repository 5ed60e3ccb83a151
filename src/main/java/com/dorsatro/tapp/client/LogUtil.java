/*
 * Builds a log tag by putting a fixed prefix in front of the class's simple name.
 */
package com.dorsatro.tapp.client;

public class LogUtil {
	 public static String makeLogTag(Class cls) {  
	        return "Androidpn_" + cls.getSimpleName();  
	    }  
}
