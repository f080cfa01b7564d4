package com.welrevo.android;

import android.os.Build;
import android.webkit.WebView;

/**
 * 杀死bug(Bug慎千古)
 */

public class KillBug {

  /**
   * MI NOTE PRO webView手机兼容问题
   * @param webView 实例
   */
  public static void dealMiNoteProWebView(WebView webView) {
    //型号同时含有 mi、note、pro 时改用软件渲染
    String model = Build.MODEL.toLowerCase();
    // Matching is by substring on the lowercased model name, so any model whose name contains all
    // three words is affected.
    if (model.contains("mi")
        && model.contains("note")
        && model.contains("pro")) {

      webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
    }
  }

}
