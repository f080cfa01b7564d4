/*
 * Shows the user's phone and free margin, switches between real and demo accounts and between
 * quick and pro modes, and opens the inbox, help pages and password recovery from its rows. The
 * user record lives in HeroData. onResume draws it at once and asks for a fresh copy, and the
 * static handler, when given a JSON reply, stores the parsed record and redraws. Switch changes
 * write the new mode to HeroData first and then notify: real/demo through a sticky EventBus post,
 * and quick/pro through OptionFragment's handler when that handler is set.
 */
package com.welrevo.android.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.welrevo.android.R;
import com.welrevo.android.bean.V4UserBean;
import com.welrevo.android.constant.HeroData;
import com.welrevo.android.utils.ParseToolUtil;
import com.welrevo.android.utils.SharedPreferencesUtil;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的：账户资金、真实/模拟与快速/专业切换，以及消息、帮助和找回密码的入口
 */
public class MyFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "MyFragment";

    /**
     * Created with the fragment, so the account answer is taken even before this tab is shown.
     */
    public static Handler handlerInitV4UserTest = null;

    TextView tvPhone;
    TextView tvFreeMargin;
    Switch switchRealDemo;
    Switch switchQuickPro;
    /**
     * Formats with two fixed decimals and no grouping, so 1234.5 shows as "1234.50".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    public MyFragment() {
        // The handler is built in the constructor, before any view exists, and a no-argument
        // Handler is tied to the looper of the constructing thread; a reply arriving before
        // onCreateView still stores the user, because showAccount skips drawing while tvPhone is
        // null.
        handlerInitV4UserTest = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The reply JSON is read from the bundle entry "key"; only replies that
                // getWhetherSucessRequest accepts are parsed, so a failed one leaves the stored
                // user untouched.
                String json = msg.getData().getString("key");
                if (ParseToolUtil.getWhetherSucessRequest(json)) {
                    V4UserBean v4UserBean = ParseToolUtil.stringToGson(json, new TypeToken<V4UserBean>() {
                    });
                    HeroData.setV4UserDataBean(v4UserBean.getData());
                    showAccount();
                }
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewMain = inflater.inflate(R.layout.test_fragment_my, container, false);
        tvPhone = viewMain.findViewById(R.id.tv_my_phone);
        tvFreeMargin = viewMain.findViewById(R.id.tv_my_free_margin);
        switchRealDemo = viewMain.findViewById(R.id.switch_real_demo);
        switchQuickPro = viewMain.findViewById(R.id.switch_quick_pro);
        // The switches are set before their listeners are attached, so restoring the saved modes
        // does not write HeroData, post an event or message OptionFragment.
        switchRealDemo.setChecked("real".equals(HeroData.getRealDemo()));
        switchQuickPro.setChecked("pro".equals(HeroData.getProQuick()));
        switchRealDemo.setOnCheckedChangeListener(this);
        switchQuickPro.setOnCheckedChangeListener(this);
        viewMain.findViewById(R.id.ll_my_inbox).setOnClickListener(this);
        viewMain.findViewById(R.id.ll_my_help).setOnClickListener(this);
        viewMain.findViewById(R.id.ll_my_course).setOnClickListener(this);
        viewMain.findViewById(R.id.ll_my_read).setOnClickListener(this);
        viewMain.findViewById(R.id.ll_my_find_word).setOnClickListener(this);
        return viewMain;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Draws the stored user straight away, so the screen is filled while the request below is
        // in flight.
        showAccount();
        // The token kept in SharedPreferences authenticates the user request.
        TestRequestManager.getInstanceFragment(this).requestGetByAsyn("v4/user/?", SharedPreferencesUtil.getStringToken(getContext()), "", "", null);
    }

    /**
     * 显示当前账户（真实或模拟）的可用资金
     */
    private void showAccount() {
        V4UserBean.DataBean user = HeroData.getV4UserDataBean();
        // Nothing is drawn before onCreateView has found the views, or before any user record is
        // stored.
        if (tvPhone == null || user == null) {
            return;
        }
        V4UserBean.DataBean.AccountBean account = user.getAccount();
        // Any mode other than "demo" shows the real account's margin.
        double freeMargin = "demo".equals(HeroData.getRealDemo()) ? account.getDemo().getFree_margin() : account.getReal().getFree_margin();
        tvPhone.setText(user.getPhone());
        tvFreeMargin.setText("可用资金($) " + df.format(freeMargin));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == switchRealDemo) {
            // Checked means "real"; the mode is written before the post, and showAccount then
            // redraws with the other account's margin.
            HeroData.setRealDemo(isChecked ? "real" : "demo");
            // Posted sticky, so a subscriber that registers later still receives the current mode.
            EventBus.getDefault().postSticky(HeroData.getRealDemo());
            showAccount();
        } else {
            HeroData.setProQuick(isChecked ? "pro" : "quick");
            // The quick/pro change is always saved, but OptionFragment is told only when its
            // handler exists.
            if (OptionFragment.handlerStatusQuickPro != null) {
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("key", HeroData.getProQuick());
                message.setData(bundle);
                OptionFragment.handlerStatusQuickPro.sendMessage(message);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_my_inbox:
                intent = new Intent(getActivity(), InboxActivity.class);
                break;
            case R.id.ll_my_find_word:
                intent = new Intent(getActivity(), FindWordActivity.class);
                break;
            case R.id.ll_my_course:
                intent = new Intent(getActivity(), UseHelpActivity.class).putExtra("flag", "course");
                break;
            case R.id.ll_my_read:
                intent = new Intent(getActivity(), UseHelpActivity.class).putExtra("flag", "read");
                break;
            // Covers the help row, the one registered row without its own case; it opens the same
            // page as course and read, with flag "help".
            default:
                intent = new Intent(getActivity(), UseHelpActivity.class).putExtra("flag", "help");
                break;
        }
        startActivity(intent);
    }
}
