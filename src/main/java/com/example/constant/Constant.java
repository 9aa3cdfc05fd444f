/*
 * Holds the API key string as a single shared public static constant.
 */
package com.example.constant;

/**
 * 共享的常量类
 *
 */
public class Constant {

	  public static final String KEY="YOUR_API_KEY";
	 
}
