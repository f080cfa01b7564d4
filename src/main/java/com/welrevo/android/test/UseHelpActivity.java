/*
 * Shows the titles of help articles for one category, chosen by the "flag" extra, in a
 * RecyclerView. onCreate maps the flag to a screen title and to the type sent to the server, and
 * reads the stored token. onResume then installs the static handlerUseHelpList and asks
 * TestRequestManager for "v1/article/title_list/?", whose callback sends the JSON body to that
 * Handler. The Handler parses the body and either sets an adapter or shows the default hint.
 */
package com.welrevo.android.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.welrevo.android.MyApplication;
import com.welrevo.android.R;
import com.welrevo.android.bean.UseHelpBean;
import com.welrevo.android.utils.ParseToolUtil;
import com.welrevo.android.utils.SharedPreferencesUtil;
import com.welrevo.android.utils.ToolUtils;
import com.welrevo.android.views.ViewTools;
import com.welrevo.android.views.WrapContentLinearLayoutManager;

import java.util.List;

public class UseHelpActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "UseHelpActivity";

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.default_hint)
    TextView tvDefalutHint;

    /**
     * Static so that TestRequestManager can reach it; each onResume replaces it with a Handler
     * tied to this activity.
     */
    public static Handler handlerUseHelpList=null;

    UseHelpAdapter adapter=null;

    String flag=null;
    String type=null;
    String token=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_help);
        ButterKnife.bind(this);
        ToolUtils.setWindowStatusBarColor(this, R.color.statusBarColor);

        token= SharedPreferencesUtil.getStringToken(this);

        Intent intent=getIntent();
        flag=intent.getStringExtra("flag");
        // "course" is sent to the server as type "tutorial"; any other flag leaves type null, so
        // the URL carries "type=null" and the title keeps its layout text.
        if("help".equals(flag)){
            tvTitle.setText("使用帮助");
            type="help";
        }else if("course".equals(flag)){
            tvTitle.setText("交易学堂");
            type="tutorial";
        }else if("read".equals(flag)){
            tvTitle.setText("新手必读");
            type="read";
        }

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(recyclerView.getContext()));
        llBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created on the main thread with no Looper argument, so it binds to the main looper and
        // handleMessage runs on the UI thread, where views may be changed.
        handlerUseHelpList=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                String helpJsonStr=msg.getData().getString("key");
                boolean isSuccess=ParseToolUtil.getWhetherSucessRequest(helpJsonStr);
                if(isSuccess){
                    UseHelpBean useHelpBean=ParseToolUtil.stringToGson(helpJsonStr,new TypeToken<UseHelpBean>(){});
                    List<UseHelpBean.DataBean> dataBeanList=useHelpBean==null?null:useHelpBean.getData();
                    // A missing, unreadable or empty list shows the default hint, while a failed
                    // request shows nothing.
                    if(dataBeanList!=null&&dataBeanList.size()>0){
                        // A new adapter is built each time a list arrives, e.g. on each resume,
                        // and it receives the application context rather than this activity.
                        adapter=new UseHelpAdapter(MyApplication.getContext(),dataBeanList,type);
                        ViewTools.setRecyclerDividerLineColor(recyclerView,2,
                                getResources().getColor(R.color.itemDividerLineColor));
                        recyclerView.setAdapter(adapter);
                    }else {
                        tvDefalutHint.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        // The response goes to handlerUseHelpList without a null check, so the request is sent
        // once that Handler is set. The empty Intent is passed because this action reads no extras.
        TestRequestManager.getInstanceActivity(this).requestGetByAsyn("v1/article/title_list/?",type,token,"",new Intent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                // Only the back area has a click action: it closes the screen.
                finish();
                break;
            default:
                break;
        }
    }
}
