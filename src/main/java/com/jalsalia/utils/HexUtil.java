/*
 * Converts between ints and uppercase hexadecimal strings through a lazily created shared
 * instance.
 */
package com.jalsalia.utils;

/**
 * 操作16进制的工具类
 */
public class HexUtil {

	public static HexUtil hexUtil;
	
	public static HexUtil getInstance(){
		if(hexUtil==null){
			hexUtil = new HexUtil();
		}
		return hexUtil;
	}
	
	/**
	 * 把10进制转换为16进制
	 * @param params
	 * @return
	 */
	public String hex10To16(int params){
		// For example 255 gives "FF"; -1 gives "FFFFFFFF" in two's complement.
		return Integer.toHexString(params).toUpperCase();
	}
	
	/**
	 * 把16进制转换为10进制
	 * @param params
	 * @return
	 */
	public int hex16To10(String params){
		// "FF" gives 255; text that is not hex throws NumberFormatException.
		return Integer.parseInt(params, 16);
	}

}
