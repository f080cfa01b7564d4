/*
 * Checks whether a candle price response is usable: its "status" must equal "200" and its
 * data.price array must hold at least one element.
 */
package com.welrevo.android.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 判断JSON合法性的辅助类
 */
public class JudgeJsonUtil
{

	/**
	 * 判断蜡烛返回的价格图返回的json
	 * 
	 * @param http
	 *            蜡烛返回的json数据
	 * @return 是否出现合法数据
	 */
	public static boolean hasCandlePriceData(String http)
	{
		boolean res = false;
		String status = null;
		JSONArray price = null;
		if (!TextUtils.isEmpty(http))
		{
			JSONObject jsonObject;
			try
			{
				jsonObject = new JSONObject(http);
				status = jsonObject.getString("status");
				price = jsonObject.getJSONObject("data").getJSONArray("price");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			// status is read before data, so a response with a status but no data.price leaves
			// price null and the result false.
			if (!TextUtils.isEmpty(status) && "200".equals(status))
			{
				if (price != null && price.length() > 0)
				{
					res = true;
				}
			}
		}
		return res;
	}

}
