/*
 * Shows the user's inbox as a list, with tabs per message type, an edit mode with select-all, and
 * delete and mark-read actions. Results arrive through three public static Handlers, and each one
 * reads a JSON string under "key" from the message's data. requestResultMessageList stores a fresh
 * list handler and then asks TestRequestManager for the list. On success that handler replaces
 * dataList and sets a new InboxAdapter. onResume loads the list and installs the delete and
 * mark-read handlers, which refresh the list on success and put the screen back in normal mode.
 * Each mode change builds a new adapter over dataList from flag and the select-all state.
 */
package com.welrevo.android.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.welrevo.android.MyApplication;
import com.welrevo.android.R;
import com.welrevo.android.bean.InboxBean;
import com.welrevo.android.constant.HeroData;
import com.welrevo.android.utils.ParseToolUtil;
import com.welrevo.android.utils.SharedPreferencesUtil;
import com.welrevo.android.utils.SnackBarUtil;
import com.welrevo.android.utils.ToolUtils;
import com.welrevo.android.views.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class InboxActivity extends AppCompatActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "InboxActivity";
    /**
     * Public and static, and replaced on each resume or list request, so only the latest instance
     * receives messages.
     */
    public static Handler handlerInboxMessageListTest = null;
    public static Handler handlerInboxMessageDeleteTest = null;
    public static Handler handlerInboxMessageMarkReadTest = null;
    @BindView(R.id.ll_back)
    public LinearLayout llBack;
    @BindView(R.id.ll_edit)
    public LinearLayout llEdit;
    @BindView(R.id.recycler_symbol)
    public RecyclerView rvSymbol;
    @BindView(R.id.tv_default)
    public TextView tvDefault;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.checkboxAll)
    public CheckBox checkBoxAll;
    @BindView(R.id.ll_delete)
    public LinearLayout llDelete;
    @BindView(R.id.ll_cancel)
    public LinearLayout llCancel;
    @BindView(R.id.ll_set)
    public LinearLayout llSet;
    @BindView(R.id.tv_mark_read)
    public TextView tvMarkRead;
    @BindView(R.id.tv_delete)
    public TextView tvDelete;

    /**
     * Starts empty so that size() works before the first response; a successful list response
     * replaces it.
     */
    private List<InboxBean.DataBean> dataList = new ArrayList<>();//inbox数据集合
    /**
     * Null until the first successful response or mode change.
     */
    private InboxAdapter inboxAdapter = null;
    String token = null;
    String type = null;
    String limit = null;
    String start = null;
    /**
     * Either "show" or "edit", and passed to every new InboxAdapter as its mode.
     */
    String flag=null;

    private Context context = null;
    /**
     * Holds the comma-joined ids from the last delete or mark-read tap; each tap resets it first.
     */
    String deleteString=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        ButterKnife.bind(this);
        ToolUtils.setWindowStatusBarColor(this,R.color.statusBarColor);
        // The application context, not this activity, is what every InboxAdapter here receives.
        context = MyApplication.getContext();//初始化
        token = SharedPreferencesUtil.getStringToken(this);
        //在tabLayout中添加tab
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Each tag is the type code sent with the list request. The first tab added becomes
        // selected, so the first request asks for "-1".
        tabLayout.addTab(tabLayout.newTab().setTag("-1").setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setTag("4").setText("账户"));
        tabLayout.addTab(tabLayout.newTab().setTag("5").setText("公告"));
        tabLayout.addTab(tabLayout.newTab().setTag("6").setText("市场"));

        // Hidden until a delete or mark-read result, or cancel, shows it again.
        llSet.setVisibility(View.GONE);
        //inbox消息列表初始化
        rvSymbol.setLayoutManager(new WrapContentLinearLayoutManager(rvSymbol.getContext()));

        //register
        llBack.setOnClickListener(this);
        llEdit.setOnClickListener(this);
        llSet.setOnClickListener(this);
        llCancel.setOnClickListener(this);
        // Set after the tabs were added, so the initial selection does not call onTabSelected; the
        // first load comes from onResume.
        tabLayout.setOnTabSelectedListener(this);
        checkBoxAll.setOnCheckedChangeListener(this);
        tvDelete.setOnClickListener(this);
        tvMarkRead.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //请求数据
        requestResultMessageList();

        // The delete and mark-read handlers act alike: they always hide the delete and cancel
        // bars, reload only on success, and always restore the edit controls and untick
        // select-all.
        handlerInboxMessageDeleteTest = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String json = null;
                json = bundle.getString("key");
                llDelete.setVisibility(View.INVISIBLE);
                llCancel.setVisibility(View.INVISIBLE);
                if (ParseToolUtil.getWhetherSucessRequest(json)){
                    // On success requestResultMessageList also resets flag to "show", so the
                    // rebuild caused by unticking select-all below is in normal mode.
                    dataList.clear();
                    requestResultMessageList();
                    SnackBarUtil.showSnackBarView(llBack,"删除成功");
                }

                llEdit.setVisibility(View.VISIBLE);
                llSet.setVisibility(View.VISIBLE);
                // If the box was ticked, this calls onCheckedChanged, which builds yet another
                // adapter with the current flag.
                checkBoxAll.setChecked(false);
            }
        };

        handlerInboxMessageMarkReadTest = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String json = null;
                json = bundle.getString("key");
                llDelete.setVisibility(View.INVISIBLE);
                llCancel.setVisibility(View.INVISIBLE);
                if (ParseToolUtil.getWhetherSucessRequest(json)){
                    dataList.clear();
                    requestResultMessageList();
                    SnackBarUtil.showSnackBarView(llBack,"标记成功");
                }
                llEdit.setVisibility(View.VISIBLE);
                llSet.setVisibility(View.VISIBLE);
                checkBoxAll.setChecked(false);
            }
        };
    }

    private void requestResultMessageList() {
        // Requests the selected tab's type, 20 items from offset 0.
        type = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag().toString();//(-1:全部消息，4:账户消息，5:公告消息，6：市场消息)
        limit = "20";//每次请求不超过多少条数据
        start = "0";
        //初始android intent
        Intent intent = new Intent();

        // Only start travels in the intent; type and limit go to the request call as arguments.
        intent.putExtra("start", start);
        // A reload always returns the list to normal mode.
        flag = "show";

        // Stored before the request is sent. It reads flag when it runs, not when it is created,
        // and leaves dataList unchanged if parsing fails or yields null.
        handlerInboxMessageListTest = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                String json = null;
                json = bundle.getString("key");
                Log.i("TAH", "InboxActivity---------------------------json="+json);
                if (ParseToolUtil.getWhetherSucessRequest(json)){
                    InboxBean dataBean = ParseToolUtil.stringToGson(json, new TypeToken<InboxBean>() {
                    });
                    if (dataBean != null) {
                        dataList = dataBean.getData();
                        inboxAdapter = new InboxAdapter(context,dataList,flag,"");//inbox消息适配器
                        rvSymbol.setAdapter(inboxAdapter);
                        tvDefault.setVisibility(View.GONE);
                        // The empty-state text shows only when the response list has no entries.
                        if (dataList.size()==0){tvDefault.setVisibility(View.VISIBLE);}
                    }
                }
            }
        };
        // Asynchronous, so this returns before any response arrives.
        TestRequestManager.getInstanceActivity(InboxActivity.this).requestGetByAsyn("v1/user/inbox/message/list/?", token, type, limit, intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_cancel://取消
                // Cancel leaves edit mode and rebuilds the adapter in show mode over the current
                // list.
                flag = "show";
                if (dataList != null) {
                    llSet.setVisibility(View.VISIBLE);
                    llEdit.setVisibility(View.VISIBLE);
                    llCancel.setVisibility(View.INVISIBLE);
                    inboxAdapter = new InboxAdapter(context,dataList,flag,"");//inbox消息适配器
                    rvSymbol.setAdapter(inboxAdapter);
                    tvDefault.setVisibility(View.GONE);
                    if (dataList.size()==0){tvDefault.setVisibility(View.VISIBLE);}
                    llDelete.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.ll_edit://编辑
                // In edit mode the delete bar appears only when there is at least one message.
                flag = "edit";
                if (dataList != null) {
                    llSet.setVisibility(View.INVISIBLE);
                    llEdit.setVisibility(View.INVISIBLE);
                    llCancel.setVisibility(View.VISIBLE);
                    inboxAdapter = new InboxAdapter(context,dataList,flag,"");//inbox消息适配器
                    rvSymbol.setAdapter(inboxAdapter);
                    tvDefault.setVisibility(View.GONE);
                    if (dataList.size()==0){tvDefault.setVisibility(View.VISIBLE);}else {
                        llDelete.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_delete://删除
                // Empties the shared mark-read selection so that it cannot mix with the delete ids
                // read next.
                HeroData.setMessageMarkRead(new ArrayList<>());
                List<String> messageDelete = HeroData.getMessageDelete();
                deleteString = null;
                if (dataList != null && messageDelete != null && messageDelete.size() > 0) {
                    // Joins the selected ids with commas, e.g. ["3", "7"] becomes "3,7".
                    for (int i = 0; i < messageDelete.size(); i++) {
                        if (deleteString == null) {
                            deleteString = messageDelete.get(i);
                        } else {
                            deleteString = deleteString + "," + messageDelete.get(i);
                        }
                    }
                } else {
                    // Shown when the list is null or no message is selected for deletion.
                    SnackBarUtil.showSnackBarView(llBack,"您未选择要删除的邮件");
                }
                break;
            case R.id.tv_mark_read://标记已读
                // Mirror of the delete case: the delete selection is emptied before the mark-read
                // ids are read.
                HeroData.setMessageDelete(new ArrayList<>());
                List<String> messageMarkRead = HeroData.getMessageMarkRead();
                deleteString = null;
                if (dataList != null && messageMarkRead != null && messageMarkRead.size() > 0) {
                    // Same join as for delete, written into the same deleteString field.
                    for (int i = 0; i < messageMarkRead.size(); i++) {
                        if (deleteString == null) {
                            deleteString = messageMarkRead.get(i);
                        } else {
                            deleteString = deleteString + "," + messageMarkRead.get(i);
                        }
                    }
                } else {
                    SnackBarUtil.showSnackBarView(llBack,"您未选择要标记已读的邮件");
                }
                break;
        }
    }

    //tab选中的回调
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Lists the messages of the tab's type code.
        type = tab.getTag().toString();
        // Asks for up to 100 items, where requestResultMessageList asks for 20. It neither stores
        // a new list handler nor resets flag.
        limit = "100";
        start = "0";
        //初始android intent
        Intent intent = new Intent();
        intent.putExtra("start", start);
        TestRequestManager.getInstanceActivity(InboxActivity.this).requestGetByAsyn("v1/user/inbox/message/list/?", token, type, limit, intent);
    }
    //未选择回调
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the select-all box is registered for this callback.
        switch (buttonView.getId()){
            case R.id.checkboxAll:
                if (isChecked){
                    // "allSelect" tells the new adapter to mark every row, and the current flag
                    // keeps the mode unchanged.
                    inboxAdapter = new InboxAdapter(context,dataList,flag,"allSelect");//inbox消息适配器
                }else {
                    inboxAdapter = new InboxAdapter(context,dataList,flag,"");//inbox消息适配器
                }
                rvSymbol.setAdapter(inboxAdapter);
                tvDefault.setVisibility(View.GONE);
                if (dataList.size()==0){tvDefault.setVisibility(View.VISIBLE);}
                break;
        }
    }
}
