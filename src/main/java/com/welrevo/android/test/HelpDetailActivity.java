/*
 * Shows one help article. onCreate first shows the "title" extra and installs the static
 * handlerHelpDetail. It then asks TestRequestManager for the article by the "type" and
 * "article_id" extras. The reply arrives in that handler as JSON under "key". A successful reply
 * replaces the title and fills the content with the data object's HTML.
 */
package com.welrevo.android.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.welrevo.android.R;
import com.welrevo.android.utils.ParseToolUtil;
import com.welrevo.android.utils.SharedPreferencesUtil;
import com.welrevo.android.utils.ToolUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助文章详情：按 "type" 与 "article_id" 请求文章并显示
 */
public class HelpDetailActivity extends AppCompatActivity {
    private static final String TAG = "HelpDetailActivity";

    /**
     * Static so the request code can reach it by name; each onCreate replaces it with a handler
     * tied to the newest instance's views.
     */
    public static Handler handlerHelpDetail = null;

    TextView tvTitle;
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_detail);
        ToolUtils.setWindowStatusBarColor(this, R.color.statusBarColor);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // The extra's title stays on screen while the request is pending, and it remains if the
        // reply fails.
        tvTitle.setText(intent.getStringExtra("title"));
        // The response is sent to this handler without a null check, so it is set first.
        handlerHelpDetail = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String json = msg.getData().getString("key");
                // A failed reply leaves both views as they are; a JSON error is only printed.
                if (ParseToolUtil.getWhetherSucessRequest(json)) {
                    try {
                        JSONObject data = new JSONObject(json).getJSONObject("data");
                        tvTitle.setText(data.optString("title"));
                        // Html.fromHtml turns the content's markup into styled text, so tags are
                        // rendered rather than shown.
                        tvContent.setText(Html.fromHtml(data.optString("content")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        TestRequestManager.getInstanceActivity(this).requestGetByAsyn("v1/article/detail/?",
                SharedPreferencesUtil.getStringToken(this), intent.getStringExtra("type"), intent.getStringExtra("article_id"), new Intent());
    }
}
