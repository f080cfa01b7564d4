/*
 * Pulls common fields out of API response JSON and converts JSON to typed objects with Gson.
 * getWhetherSucessRequest builds on getJsonStatus, and each method turns empty input or a parse
 * failure into null or false after printing the exception.
 */
package com.welrevo.android.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category 接口返回数据解析工具类
 *
 */
public class ParseToolUtil {
    private static final String TAG = "ParseToolUtils";

    /**
     * @language zh-CN
     * @category 获取Json数据里的status数据
     */
    public static String getJsonStatus(String json) {
        String status = null;
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonOb = null;
            try {
                jsonOb = new JSONObject(json);
                // getString converts a numeric status to text, so both 200 and "200" produce
                // "200"; a missing key throws and leaves status null.
                status = jsonOb.getString("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * @language zh-CN
     * @category 获取Json数据里的message数据
     */
    public static String getJsonMessage(String json) {
        String status = null;
        if (!TextUtils.isEmpty(json)) {
            JSONObject jsonOb = null;
            try {
                jsonOb = new JSONObject(json);
                status = jsonOb.getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * @language zh-CN
     * @category 判断相应状态是否请求成功
     */
    public static boolean getWhetherSucessRequest(String json) {
        boolean whetherSuccessRequest = false;
        String status = getJsonStatus(json);
        // Success means exactly the text "200"; any other code, including other 2xx values, counts
        // as failure.
        if (!TextUtils.isEmpty(status) && "200".equals(status)) {
            whetherSuccessRequest = true;
        }
        return whetherSuccessRequest;
    }


    /**
     *@category 由json串转成对象并返回
     */
    public static  <T> T stringToGson(String json,TypeToken<T> typeToken){
        // Any exception from Gson, such as malformed JSON or a type mismatch, is printed and null
        // is returned, so this null cannot be told apart from the one for empty input.
        if(!TextUtils.isEmpty(json)){
            try {
                Gson gson = new Gson();
                T t = gson.fromJson(json,typeToken.getType());
                return t;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  null;
    }

}
