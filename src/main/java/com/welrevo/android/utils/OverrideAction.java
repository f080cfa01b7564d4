/*
 * Recognizes links that carry the OVERRIDE_SUFFIX marker and turns them into a native action plus
 * its parameters. checkUrl maps the text between the marker and the first '?' to an Action.
 * parseUrl reads the query string after the marker into a Bundle that keeps only the KEY_
 * constants. Both methods find the marker anywhere in the url, not just at its start, and neither
 * accepts a null url.
 */
package com.welrevo.android.utils;

import android.net.Uri;
import android.os.Bundle;

import java.util.Set;

/**
 * 解析网页中重写的原生操作链接
 */
public class OverrideAction
{
	private static final String TAG = "OverrideAction";

	public static final String KEY_TITLE = "title";
	public static final String KEY_DESC = "desc";
	public static final String KEY_IMGE = "imgUrl";
	public static final String KEY_LINK = "link";
	public static final String KEY_PHONE = "phone";
	public static final String KEY_VIDEO = "video";
	public static final String KEY_URL = "Url";
	// 重写action的前缀标志
	private static final String OVERRIDE_SUFFIX = "invhero-android:";
	private static final int OVERRIDE_SUFFIX_LEN = OVERRIDE_SUFFIX.length();

	// 操作类型相关数据
	private static final String ACTION_RECOMMEND = "recommend";
	private static final String ACTION_SHARE = "shareOrder";
	private static final String ACTION_SHARE_PROFILE = "shareProfile";
	private static final String ACTION_CALL = "call";
	private static final String ACTION_PLAY = "playVideo";
	private static final String ACTION_GO_TO_URL = "GoToUrl";

	// 操作动作
	public static enum Action
	{
		NONE, RECOMMEND, SHARE, SHARE_PROFILE, CALL, PLAY,GO_TO_URL
	}

	/**
	 * 检测url操作类型
	 */
	public static Action checkUrl(String url)
	{
		int pos = url.indexOf(OVERRIDE_SUFFIX);
		if (pos < 0)
			return Action.NONE;
		url = url.substring(pos + OVERRIDE_SUFFIX_LEN);
		pos = url.indexOf('?');
		// Rejects links with no '?' or with an empty action, so even actions without parameters
		// need a '?'; for example "invhero-android:call?phone=1" leaves "call?phone=1", '?' is at
		// pos 4, and the action "call" gives CALL.
		if (pos <= 0)
			return Action.NONE;
		String action = url.substring(0, pos);
		// Action names are compared case-insensitively; an unknown name falls through to NONE.
		if (ACTION_SHARE.equalsIgnoreCase(action))
		{
			return Action.SHARE;
		}
		else if (ACTION_SHARE_PROFILE.equalsIgnoreCase(action))
		{
			return Action.SHARE_PROFILE;
		}
		else if (ACTION_CALL.equalsIgnoreCase(action))
		{
			return Action.CALL;
		}
		else if (ACTION_PLAY.equalsIgnoreCase(action))
		{
			return Action.PLAY;
		}
		else if (ACTION_RECOMMEND.equalsIgnoreCase(action))
		{
			return Action.RECOMMEND;
		}
		else if (ACTION_GO_TO_URL.equalsIgnoreCase(action))
		{
			return Action.GO_TO_URL;
		}
		return Action.NONE;
	}

	/**
	 * 解析传达过来的具体数据
	 */
	public static Bundle parseUrl(String url)
	{
		Bundle values = null;
		int pos = url.indexOf(OVERRIDE_SUFFIX);
		if (pos < 0)
			return null;
		url = url.substring(pos + OVERRIDE_SUFFIX_LEN);
		Uri uri = Uri.parse(url);
		values = new Bundle();
		Set<String> keys = uri.getQueryParameterNames();
		for (String key : keys)
		{
			if (KEY_TITLE.equalsIgnoreCase(key) || KEY_DESC.equalsIgnoreCase(key) || KEY_IMGE.equalsIgnoreCase(key)
					|| KEY_LINK.equalsIgnoreCase(key) || KEY_PHONE.equalsIgnoreCase(key)
					|| KEY_VIDEO.equalsIgnoreCase(key) || KEY_URL.equalsIgnoreCase(key))
			{
				// Keys are stored as spelled in the link, not as the constant, so "TITLE=x" is
				// stored under "TITLE"; other keys are dropped, and a link with none of the keys
				// gives an empty Bundle rather than null.
				values.putString(key, uri.getQueryParameter(key));
			}
		}

		return values;
	}

}
