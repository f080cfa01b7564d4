/*
 * Reads string values from named private SharedPreferences files, with fixed file and key names
 * for the two token getters.
 */
package com.welrevo.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @category sharedPreferences I/O 工具类
 */
public class SharedPreferencesUtil {
	/**
	 * @function 获取token字符串数据
	 */
	public static String getStringToken(Context mContext){
		// A null context returns a fixed message text instead of reading preferences; when no
		// token is stored, the result is the empty string.
		if(mContext == null){
			return "contenxt is null";
		}
		SharedPreferences preferences = mContext.getSharedPreferences("register", Context.MODE_PRIVATE);
		String token = preferences.getString("token", "");
		return token;
	}

	/**
	 *
	 * @category 获取真实的token
	 *
	 */

	public static String getStringRealToken(Context mContext){
		if(mContext == null){
			return "contenxt is null";
		}
		SharedPreferences preferences = mContext.getSharedPreferences("realtoken", Context.MODE_PRIVATE);
		String real_token = preferences.getString("real_token", "");
		return real_token;
	}

	/**
	 * @category 根据 文件名称和文件key名称获取到文件value
	 */
	public static String getString(Context context, String fileName, String key) {
		// Unlike the token getters this has no null check, so context must not be null; an absent
		// key gives the empty string.
		SharedPreferences preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		String data = preferences.getString(key, "");
		return data;
	}

}
