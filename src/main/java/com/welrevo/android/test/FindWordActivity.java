/*
 * Drives a password-reset screen: the phone number, the new password typed twice and an SMS code
 * are checked as the user types, and the results are kept in three pass flags that the click
 * handler reads. Tapping the SMS-code label first asks for an image captcha. handlerFindImage
 * shows that image in a popup, confirming the popup sends the captcha request, and
 * handlerFindSnsCode then starts a 60-second countdown or fetches a new image. The edit button
 * sends the change, and handlerFindResult or handlerFindLoginResult read the reply, store tokens
 * in the "register" preferences and close the screen on status 200.
 */
package com.welrevo.android.test;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrevo.android.LoginActivity;
import com.welrevo.android.R;
import com.welrevo.android.bean.ImageCodeBean;
import com.welrevo.android.bean.RegisterBean;
import com.welrevo.android.utils.FormatUtils;
import com.welrevo.android.utils.ParseToolUtil;
import com.welrevo.android.utils.SharedPreferencesUtil;
import com.welrevo.android.utils.SnackBarUtil;
import com.welrevo.android.utils.ToolUtils;
import com.welrevo.android.views.HeroPopupWindow;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the single TextWatcher for all four inputs and the single click listener for the
 * back row, the SMS label and the edit button, so both callbacks must tell the sources apart by
 * focus or by view id.
 */
public class FindWordActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {
	private final static String TAG = FindWordActivity.class.getSimpleName();

	@BindView(R.id.ll_back) public LinearLayout llBack;
	@BindView(R.id.tab_layout) public TabLayout tabLayout;

	@BindView(R.id.et_phone) public EditText etPhone;
	@BindView(R.id.et_word_one) public EditText etWordOne;//输入密码
	@BindView(R.id.et_word_two) public EditText etWordTwo; //确认密码
	@BindView(R.id.et_sns_code) public EditText etSnsCode;
	@BindView(R.id.phone_tip) public TextView tvPhoneTips;
	@BindView(R.id.password_one_tip) public TextView tvPassordOneTips;
	@BindView(R.id.password_two_tip) public TextView tvPasswordTwoTips;
	@BindView(R.id.sns_code_tip) public TextView tvSNSCodeTips;
	@BindView(R.id.tv_sns_code) public TextView tvSnsCode;
	@BindView(R.id.btn_edit) public Button btnEdit;

	/**
	 * Holds the selected tab's Integer tag as a string. In onClick, "0" picks the login-password
	 * PUT and "1" the trade-password POST.
	 */
	String currentTag = "0";

	/**
	 * These handlers stay null until the first onResume and are replaced on every resume. Each one
	 * reads the response body from the "key" string in the message's Bundle.
	 */
	public static Handler handlerFindImage = null;
	public static Handler handlerFindSnsCode = null;
	public static Handler handlerFindResult = null;
	public static Handler handlerFindLoginResult = null;

	Context context = null;
	/**
	 * phone is captured only on clicks and is reused by the image-refresh requests.
	 * stringImageCode holds the encoded image from the response, which is decoded into bitmap.
	 */
	String phone, wordOne, wordTwo, stringImageCode;  //四个字符串，分别代表 手机号，密码，确认密码，图片验证码
	/**
	 * Both token and toke come from SharedPreferencesUtil.getStringToken. token travels as an
	 * intent extra with the edit request, while toke only decides whether tab "1" may stay open.
	 */
	String token = null;
	String phoneStr = null;
	String passwordOneStr = null;
	String passwordTwoStr = null;
	String snsCodeStr = null;
	/**
	 * Reset to 0 at the start of each handlerFindResult message, so a reply that fails to parse
	 * counts as a failure.
	 */
	int statusRegister;

	/**
	 * phonePass and snsCodePass follow each edit that onTextChanged sees in their field while it
	 * has focus. passwordPass, once true, stays true after either password is edited, so the click
	 * paths compare the passwords again.
	 */
	private boolean phonePass = false;
	private boolean passwordPass = false;
	private boolean snsCodePass = false;

	/**
	 * Replaced each time an image response arrives. The popup's listeners always dismiss whichever
	 * window is current.
	 */
	HeroPopupWindow windImageCode;
	View viewMain;
	/**
	 * Inflated once and reused by every popup, which is why editPopWindow clears its input and tip
	 * text each time.
	 */
	View viewImageCode;
	Bitmap bitmap;
	String captcha;
	/**
	 * Assigned only in editPopWindow, and written by handlerFindSnsCode when a captcha is
	 * rejected.
	 */
	TextView tvTips;
	String toke = null;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_word);
		// Binding must come before the lines below, because they all touch the bound views.
		ButterKnife.bind(this);
		SnackBarUtil.showNetStatusMessage(llBack);
		ToolUtils.setWindowStatusBarColor(this,R.color.statusBarColor);
		viewMain = findViewById(R.id.ll_find_word);
		viewImageCode = getLayoutInflater().inflate(R.layout.window_imagecode,null);
		toke = SharedPreferencesUtil.getStringToken(getApplicationContext());
		//设置输入框前部的图标
		dealEditLeftDrawable();

		token = SharedPreferencesUtil.getStringToken(this);

		// This is the only tab added. Its tag is Integer 0, so currentTag reads "0" when the tab
		// is selected.
		tabLayout.addTab(tabLayout.newTab().setText("登录密码").setTag(0));

		etPhone.addTextChangedListener(this);
		etWordOne.addTextChangedListener(this);
		etWordTwo.addTextChangedListener(this);
		etSnsCode.addTextChangedListener(this);

		llBack.setOnClickListener(this);
		tvSnsCode.setOnClickListener(this);
		btnEdit.setOnClickListener(this);

		TabLayout.Tab tab = tabLayout.getTabAt(0);
		// The tab is selected before the listener is attached, so the field-clearing code in
		// onTabSelected does not run at start-up.
		tab.select();
		tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override public void onTabSelected(TabLayout.Tab tab) {
				currentTag = tab.getTag().toString();

				// setText fires onTextChanged, but that only updates the flag of the field that
				// has focus. The other fields' pass flags keep their earlier values.
				etPhone.setText("");
				etWordOne.setText("");
				etWordTwo.setText("");
				etSnsCode.setText("");
				if ("0".equals(currentTag)) {
					etWordOne.setHint("请输入登录密码");
					etWordTwo.setHint("请再次输入登录密码");
				} else if ("1".equals(currentTag)) {
					// With no stored token, tag "1" sends the user to LoginActivity and closes
					// this screen.
					if (TextUtils.isEmpty(toke)) {
						Intent intent = new Intent(FindWordActivity.this, LoginActivity.class);
						startActivity(intent);
						finish();
					} else {
						etWordOne.setHint("请输入交易密码");
						etWordTwo.setHint("请再次输入交易密码");
					}
				}
				tvPhoneTips.setText("");
				tvPassordOneTips.setText("");
				tvPasswordTwoTips.setText("");
				tvSNSCodeTips.setText("");
				tvSnsCode.setText("获取验证码");
				tvSnsCode.setEnabled(true);
			}
			@Override public void onTabUnselected(TabLayout.Tab tab) {

			}
			@Override public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	@Override protected void onResume() {
		super.onResume();
		// On a successful response the image is decoded, a popup is shown 220 px below the top of
		// viewMain, and the window is dimmed to 0.4. Dismissing the popup restores the window to
		// 1. A failed response changes nothing.
		handlerFindImage = new Handler(){
			@Override public void handleMessage(Message message) {
				String json = message.getData().getString("key");
				if (ParseToolUtil.getWhetherSucessRequest(json)) {
					ImageCodeBean bean = ParseToolUtil.stringToGson(json, new TypeToken<ImageCodeBean>() {});
					if (bean != null) {
						stringImageCode = bean.getData();
						bitmap = FormatUtils.stringtoBitmap(stringImageCode);
						//showAtLocation:参数 1:代表父窗口 2:代表出现的位置 3位置x 4位置Y
						windImageCode = new HeroPopupWindow.PopupWindowBuilder(getApplicationContext())
								.setView(viewImageCode)
								.setOnDissmissListener(new PopupWindow.OnDismissListener() {
									@Override public void onDismiss() {
										HeroPopupWindow.setPopWindowsBackground(FindWordActivity.this, 1f);
										windImageCode.dissmiss();
									}
								}).setAnimationStyle(R.style.PopupAnimation).create()
								.showAtLocation(viewMain, Gravity.TOP, 0, 220);
						HeroPopupWindow.setPopWindowsBackground(FindWordActivity.this, 0.4f);
						if (windImageCode != null) {
							editPopWindow();
						}
					}
				}
			}
		};
		//处理短信验证码请求响应结果
		reponseSNSCode();
		//直接忘记密码后登录的
		handlerFindLoginResult = new Handler() {
			@Override public void handleMessage(Message msg) {
				String json = msg.getData().getString("key");
				// The token values are stored only for status 200, which carries the data object.
				RegisterBean resbean = new Gson().fromJson(json, RegisterBean.class);
				// If the parse gives null, or any status other than 200 comes back, the SMS-code
				// error snackbar is shown and the screen stays open.
				if (resbean != null && resbean.getStatus() == 200) {
					RegisterBean.DataBean dataBean = resbean.getData();
					String token = dataBean.getToken();
					String real_token = dataBean.getReal_token();

					// The file is private to the app and is shared with handlerFindResult, which
					// writes only real_token into it.
					SharedPreferences sp = getSharedPreferences("register", MODE_PRIVATE);//生成一个配置文件
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("token", token);
					editor.putString("real_token", real_token);
					editor.commit();
					finish();
				} else {
					Snackbar.make(llBack,"短信验证码错误",Snackbar.LENGTH_SHORT).show();
				}
			}
		};
		//忘记登录密码响应结果
		handlerFindResult = new Handler() {
			@Override public void handleMessage(Message msg) {
				String json = msg.getData().getString("key");
				// If parsing fails, real_token stays null and is not stored, and statusRegister
				// stays 0.
				String real_token = null;
				statusRegister = 0;

				try {
					JSONObject object = new JSONObject(json);
					String status = object.getString("status");
					// Status is parsed before data is read, so a reply carrying status 200 but no
					// "data" object still counts as a success, while real_token stays null and is
					// not stored.
					statusRegister = Integer.parseInt(status);
					JSONObject data = object.getJSONObject("data");
					real_token = data.getString("real_token");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (real_token != null) {
					SharedPreferences sp = getSharedPreferences("register", MODE_PRIVATE);//生成一个配置文件
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("real_token", real_token);
					editor.commit();
				}

				if (statusRegister == 200) {
					Snackbar.make(llBack,"您已修改成功",Snackbar.LENGTH_SHORT).show();
					finish();
				} else {
					Snackbar.make(llBack,"短信验证码错误",Snackbar.LENGTH_SHORT).show();
				}
			}
		};
	}

	/**
	 * 设置点击获取短信验证码的时候 弹出框
	 */
	public void editPopWindow(){
		// Wires the shared popup layout: it shows the current bitmap, clears the old input and
		// tip, and attaches one listener to the image, cancel and confirm views.
		final EditText etInput = viewImageCode.findViewById(R.id.imagecode_input);
		ImageView ivImageCode = viewImageCode.findViewById(R.id.imagecode);
		tvTips = viewImageCode.findViewById(R.id.imagecode_tips);
		TextView tvConfirm = viewImageCode.findViewById(R.id.imagecode_confirm);
		ivImageCode.setImageBitmap(bitmap);
		etInput.setText("");
		tvTips.setText("");

		//内部类方式处理点击：刷新验证码图像、取消、确认
		View.OnClickListener listener = new View.OnClickListener() {
			@Override public void onClick(View v) {
				if (windImageCode == null) {
					windImageCode.dissmiss();
				}
				// The captcha is read before the switch, so every branch sees the text as it was
				// at the moment of the tap.
				captcha = etInput.getText().toString();
				switch (v.getId()) {
					case R.id.imagecode:
						// Tapping the image asks for a new one using phone, the number last
						// captured by a click, and closes this popup. The reply opens a fresh
						// popup through handlerFindImage.
						TestRequestManager.getInstanceActivity(FindWordActivity.this).requestGetByAsyn(
								"v1/imagevcode/", phone, "", "", new Intent());
						windImageCode.dissmiss();
						break;

					case R.id.imagecode_canncel:
						windImageCode.dissmiss();
						HeroPopupWindow.setPopWindowsBackground(FindWordActivity.this, 1f);
						break;

					case R.id.imagecode_confirm: //点击了确认
						captcha = etInput.getText().toString();
						// Here the phone is read from the field itself, not from phone. If either
						// value is empty the popup stays open and nothing is sent.
						if (!TextUtils.isEmpty(etPhone.getText().toString()) && !TextUtils.isEmpty(captcha)) {
							//输入的正确的图片验证码后才提交短信验证码请求
							windImageCode.dissmiss();
							TestRequestManager.getInstanceActivity(FindWordActivity.this).requestPostByAsyn(
									"v1/captcha/", etPhone.getText().toString(), captcha,"", new Intent());
						}
						break;
				}
			}
		};
		viewImageCode.findViewById(R.id.imagecode_canncel).setOnClickListener(listener);
		tvConfirm.setOnClickListener(listener);
		ivImageCode.setOnClickListener(listener);
	}

	/**
	 * 设置点击获取短信验证码响应
	 */
	private void reponseSNSCode() {
		// Success shows a snackbar, restores the background, turns the edit button blue and locks
		// the label for a countdown. Failure marks the popup tip red and requests a fresh image,
		// which arrives as a new popup.
		handlerFindSnsCode = new Handler() {
			@Override public void handleMessage(android.os.Message message) {
				String json = message.getData().getString("key");
				if (ParseToolUtil.getWhetherSucessRequest(json)) {
					Snackbar.make(llBack,R.string.code_success,Snackbar.LENGTH_SHORT).show();
					HeroPopupWindow.setPopWindowsBackground(FindWordActivity.this, 1f);
					btnEdit.setBackgroundResource(R.drawable.btn_bg_click_blue);
					// The timer runs for 60000 ms and ticks every 1000 ms. The label shows whole
					// seconds left, for example 45500 ms shows "45", and it stays disabled until
					// onFinish enables it again.
					new CountDownTimer(60000, 1000) {
						@Override
						public void onTick(long millisUntilFinished) {//倒计时进行中
							tvSnsCode.setText(millisUntilFinished / 1000 + "");
							tvSnsCode.setEnabled(false);//设置不可点击
						}
						@Override
						public void onFinish() {//倒计时完成
							tvSnsCode.setText("重新获取验证码");
							tvSnsCode.setEnabled(true);//重新获得点击
						}
					}.start();//开始计时
				} else {
					Snackbar.make(llBack,R.string.code_err,Snackbar.LENGTH_SHORT).show();
					tvTips.setText("验证码错误");
					tvTips.setTextColor(getResources().getColor(R.color.errTextColor));

					TestRequestManager.getInstanceActivity(FindWordActivity.this).requestGetByAsyn(
							"v1/imagevcode/", phone, "", "", new Intent());
				}
			}
		};
	}

	//点击处理事件
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_back:
				// The dim-behind flag is cleared from the window before it finishes, since the
				// popup may have dimmed it.
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				getWindow().setAttributes(lp);
				finish();
				break;

			case R.id.tv_sns_code:
				//点击发送 请求手机验证码
				phone = etPhone.getText().toString();
				wordOne = etWordOne.getText().toString();
				wordTwo = etWordTwo.getText().toString();
				// Both flags must be true. An empty first password or a mismatch shows a snackbar,
				// and otherwise the image captcha is requested for phone.
				if (phonePass && passwordPass) {
					if (TextUtils.isEmpty(wordOne) || !wordTwo.equals(wordOne)) {
						Snackbar.make(llBack,"密码不一致",Snackbar.LENGTH_SHORT).show();
					} else {//向后台请求图片验证码
						TestRequestManager.getInstanceActivity(this)
								.requestGetByAsyn("v1/imagevcode/", phone, "", "", new Intent());
					}
				} else {
					Snackbar.make(llBack,"手机号或密码不为空",Snackbar.LENGTH_SHORT).show();
				}
				break;

			case R.id.btn_edit:
				//修改按钮
				phone = etPhone.getText().toString();
				String pass = etWordOne.getText().toString();
				String vcode = etSnsCode.getText().toString();
				// A new intent is built on each click so that only the current token is attached.
				Intent intent = new Intent();
				intent.putExtra("token", token);

				// All three flags must be true and the passwords must still match. The tab tag picks
				// the endpoint, and token travels in the intent extras.
				if (phonePass && passwordPass && snsCodePass && !TextUtils.isEmpty(pass) && pass.equals(etWordTwo.getText().toString())) {
					if ("0".equals(currentTag)) {
						TestRequestManager.getInstanceActivity(this).requestPutByAsyn(
								"v1/user/password/", phone, pass, vcode,intent);
					} else if("1".equals(currentTag)) {
						TestRequestManager.getInstanceActivity(this).requestPostByAsyn(
								"v1/user/real/tradepassword/set/", phone, pass, vcode,intent);
					}
				} else {
					Snackbar.make(llBack,"请补充完整修改信息",Snackbar.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
		}
	}

	//对输入框进行监听，对输入的文本进行处理
	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**
	 * All four fields share this watcher, and s does not say which field changed, so focus
	 * decides. A change made by code to a field without focus updates no flag.
	 */
	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (etPhone.hasFocus()) {
			phoneStr = s.toString();
			if (TextUtils.isEmpty(phoneStr)) {
				tvPhoneTips.setText("手机号无能为空");
				phonePass = false;
			} else if (!ToolUtils.isMobileNO(phoneStr)) {
				tvPhoneTips.setText("请输入正确的手机号");
				phonePass = false;
			} else {
				tvPhoneTips.setText("");
				phonePass = true;
			}
		}
		if (etWordOne.hasFocus()) {
			passwordOneStr = s.toString();
			// The typed text is compared with the other field's last captured string. For example,
			// before the second field has been typed in, passwordTwoStr is null, so this branch
			// always shows the empty-password tip.
			if (TextUtils.isEmpty(passwordOneStr) || TextUtils.isEmpty(passwordTwoStr)) {
				tvPassordOneTips.setText("密码不能为空");
			} else if (!passwordOneStr.equals(passwordTwoStr)) {
				tvPassordOneTips.setText("两次输入密码不一致");
			} else {
				tvPasswordTwoTips.setText("");
				tvPassordOneTips.setText("");
				passwordPass = true;
			}
		}
		if (etWordTwo.hasFocus()) {
			passwordTwoStr = s.toString();
			if (TextUtils.isEmpty(passwordOneStr) || TextUtils.isEmpty(passwordTwoStr)) {
				tvPasswordTwoTips.setText("密码不能为空");
			} else if (!passwordOneStr.equals(passwordTwoStr)) {
				// A mismatch found while typing in the second field is reported under the first
				// field.
				tvPassordOneTips.setText("两次输入密码不一致");
			} else {
				tvPasswordTwoTips.setText("");
				tvPassordOneTips.setText("");
				passwordPass = true;
			}
		}
		if (etSnsCode.hasFocus()) {
			snsCodeStr = s.toString();
			if (TextUtils.isEmpty(snsCodeStr)) {
				tvSNSCodeTips.setText("短信验证码不为空");
				snsCodePass = false;
			} else {
				tvSNSCodeTips.setText("");
				snsCodePass = true;
			}
		} else {
			if (phonePass && passwordPass && snsCodePass) {
				btnEdit.setBackgroundResource(R.drawable.btn_bg_click_blue);
			}
		}
	}

	@Override public void afterTextChanged(Editable s) {

	}

	/**
	 * 处理输入框最左边图标的大小
	 */
	private void dealEditLeftDrawable() {
		// Index 0 is the left drawable. setCompoundDrawables uses the bounds exactly as they are
		// set, so each icon is drawn at 80×80 px.
		Drawable wordOneDrawable = etWordOne.getCompoundDrawables()[0];
		if (wordOneDrawable != null) {
			//保证图标大小 80px
			wordOneDrawable.setBounds(0, 0, 80, 80);
			//将修改后的Drawable通知到系统
			etWordOne.setCompoundDrawables(wordOneDrawable, etWordOne.getCompoundDrawables()[1],
					etWordOne.getCompoundDrawables()[2], etWordOne.getCompoundDrawables()[3]);
		}
		Drawable phoneDrawable = etPhone.getCompoundDrawables()[0];
		if (phoneDrawable != null) {
			phoneDrawable.setBounds(0, 0, 80, 80);
			etPhone.setCompoundDrawables(phoneDrawable, etPhone.getCompoundDrawables()[1],
					etPhone.getCompoundDrawables()[2], etPhone.getCompoundDrawables()[3]);
		}
		Drawable wordTwoDrawable = etWordTwo.getCompoundDrawables()[0];
		if (wordTwoDrawable != null) {
			wordTwoDrawable.setBounds(0, 0, 80, 80);
			etWordTwo.setCompoundDrawables(wordTwoDrawable, etWordTwo.getCompoundDrawables()[1],
					etWordTwo.getCompoundDrawables()[2], etWordTwo.getCompoundDrawables()[3]);
		}
	}

}
