/*
 * Checked exception that only passes its message on to Exception, so callers must declare or catch
 * it.
 */
package com.dorsatro.tapp.exception;

/**
 * 地址非法异常
 */
public class XXAdressMalformedException extends Exception {

	private static final long serialVersionUID = 1L;

	
	public XXAdressMalformedException(String message) {
        super(message);
        
	}

}
