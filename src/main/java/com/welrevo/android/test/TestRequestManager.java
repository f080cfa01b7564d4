/*
 * Sends the app's form-encoded POST and PUT calls and its query-string GET calls over one shared
 * OkHttp client, then hands each raw response body to a screen. A caller gets the single instance
 * through getInstanceActivity or getInstanceFragment and then calls requestPostByAsyn,
 * requestGetByAsyn or requestPutByAsyn with an action string. That string picks both the URL and,
 * in the callback, the static Handler of the screen that receives the answer. An answer travels as
 * a Message whose Bundle holds the body text under "key", and it is sent only when the action has
 * a matching branch. Callbacks run on OkHttp's worker threads, and the instance's main-looper
 * Handler also receives posted Runnables that carry the body text, or null after a failure.
 */
package com.welrevo.android.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.welrevo.android.LoginActivity;
import com.welrevo.android.MainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TestRequestManager {

    private final static String TAG = "RequestManager: ";
    /**
     * Holds the one shared instance; it is volatile so that a thread reading it outside the lock
     * in the getInstance methods sees a fully built object.
     */
    private static volatile TestRequestManager mInstance=null;
    /**
     * 接口站点与行情站点，可由系统属性 welrevo.api.site、welrevo.price.site 改指
     */
    private static final String API_SITE = System.getProperty("welrevo.api.site", "https://api.trading-app.example/");
    private static final String PRICE_SITE = System.getProperty("welrevo.price.site", "https://price.trading-app.example/");
    /**
     * One client, with 5-second connect, read and write timeouts and an in-memory cookie jar,
     * serves every request; the instance initializer builds it before the constructor body runs.
     */
    private OkHttpClient mOkHttpClient;
    public Handler okHttpHandler;//全局的Handler

    /**
     * nextFloat gives a value in [0.0, 1.0), drawn once per instance; since the manager is a
     * singleton, every request carries the same "_f" or "_r" text for the life of the process.
     */
    private float rand = new Random().nextFloat();  //获取0.0-1.0的随机数
    private String random=rand+"";  //将float类型的数据转化为String
    private int nameId= (int) (Math.random() * 900000.0) + 100000;
    /**
     * Each candle request writes this field and hands its value to its own response callback, so
     * each response goes back to the screen that sent that request.
     */
    private String flag=null;   //用于接口v3/price/candle?请求时辨别是哪个页面发出的请求

    {
        //创建OkHttpClient
        mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .cookieJar(new CookieJar() {
                    // Cookies are keyed by the full HttpUrl, query included, so a stored list is
                    // sent back only to a request for exactly the same URL.
                    private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // put replaces whatever list the same URL stored before, rather than
                        // merging with it.
                        cookieStore.put(url, cookies);
                    }
                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url);
                        // A URL with nothing stored gets a new empty list, because OkHttp uses the
                        // returned list directly.
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                }).build();
    }

    /**
     * 传入context以实例化okHttpHandler
     * @param context
     */
    public TestRequestManager(Context context) {
        // The Handler is bound to the main looper of the given context, so posted Runnables run on
        // the UI thread whichever thread built the manager.
        okHttpHandler = new Handler(context.getMainLooper());   //直接用context.getMainLooper()就能拿到主线程，当然前提是起始调用端一定是在主线程
    }

    /**
     * 获取实例，注意该函数参数为Activity的情况
     * @param context
     * @return
     */
    public static TestRequestManager getInstanceActivity(Activity context) {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building an instance.
        if (mInstance == null) {
            synchronized (TestRequestManager.class) {
                if (mInstance == null) {
                    // Of the context, only its main looper is kept, through the Handler.
                    mInstance = new TestRequestManager(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取实例，注意该函数参数为Fragment的情况
     * @param context
     * @return
     */
    public static TestRequestManager getInstanceFragment(Fragment context) {
        // Shares mInstance with getInstanceActivity, so whichever of the two runs first builds the
        // instance and the other only returns it.
        if (mInstance == null) {
            synchronized (TestRequestManager.class) {
                if (mInstance == null) {
                    // getContext() returns null for a fragment that is not attached, and the
                    // constructor would then fail on getMainLooper, so this must be called from an
                    // attached fragment.
                    mInstance = new TestRequestManager(context.getContext());   //Fragment是没有getApplicationContext()的
                }
            }
        }
        return mInstance;
    }

    //--------------------------------------------POST加异步程序---------------------------------------------------------
    /**
     * okHttp异步POST请求
     * @param action
     * @param param1
     * @param param2
     * @param param3
     * @param intent
     */
    public void requestPostByAsyn(final String action, String param1, String param2, String param3, Intent intent){
        final  String webSite=API_SITE;
        // String.format with "%s" returns webSite unchanged; the action-specific path is appended
        // in the branch below.
        String nameUrl= String.format("%s", webSite);   //独有的请求URL
        RequestBody body = null;
        // Each branch builds the form fields and the path for one action; "cc" and "wl" are fixed
        // values and "_f" is the per-instance random string.
        if(action.equals("v1/user/login")){
            body=new FormBody.Builder()
                    .add("phone", param1)
                    .add("password", param2)
                    .add("cc", "86")
                    .add("wl", "yhb")
                    .add("_f", random)
                    .build();
            nameUrl=nameUrl+"v1/user/login";
        }else if(action.equals("v1/captcha/")){
            body=new FormBody.Builder()
                    .add("cc", "86")
                    .add("wl", "yhb")
                    .add("_r",random)
                    .add("captcha",param2)
                    .add("_f", random)
                    .build();
            // The captcha path takes param1 as its last segment, while param2 goes in the
            // "captcha" field; e.g. param1 "abc" gives API_SITE + "v1/captcha/abc".
            nameUrl=nameUrl+"v1/captcha/"+param1;
        }else if(action.equals("v1/user/real/tradepassword/set/")){
            // This action needs a non-null intent carrying a "token" extra, which is sent as
            // access_token.
            String token=intent.getStringExtra("token");

            body=new FormBody.Builder()
                    .add("phone", param1)
                    .add("password",param2)
                    .add("vcode",param3)
                    .add("cc","86")
                    .add("access_token",token)
                    .add("_f", random)
                    .build();
            nameUrl=nameUrl+"v1/user/real/tradepassword/set/";
        }else if(action.equals("v1/user/push_device/register/")){

            // Here param1 is sent as access_token, param2 as device_push_id and param3 as channel;
            // unlike the other POST actions, no "_f" field is added.
            body=new FormBody.Builder()
                    .add("access_token", param1)
                    .add("device_push_id", param2)
                    .add("channel", param3)
                    .add("option", "")
                    .add("os", "android")
                    .build();
            nameUrl=API_SITE+"v1/user/push_device/register/";
        }
        Request request = new Request.Builder()
                .url(nameUrl)
                .post(body)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once; OkHttp runs the call on its own thread and then invokes one of
        // the two callbacks.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call reaches the screen's Handler as an empty answer, so it takes its
                // failure path.
                try {
                    // The synthetic 503 reply has an empty body, so onResponse reads "" and the
                    // login, captcha or push screen's Handler receives "" under "key"; the
                    // IOException that onResponse declares is caught and dropped here.
                    onResponse(call, failedResponse(call, e));
                } catch (IOException ignored) {
                }
                // So on failure the main-thread Handler gets two Runnables: first "" from
                // onResponse, then this null.
                postToMainThread(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and can be called only once per response, so the
                // text is kept in res and reused for every Message below.
                final  String res = response.body().string();
                Message message=new Message();
                Bundle bundle=new Bundle();
                bundle.putString("key",res);
                message.setData(bundle);

                // A Message can be queued only once; the shared message is sent by at most one of
                // these exclusive branches. The trade-password action has no branch here and
                // reaches only postToMainThread.
                if(action.equals("v1/user/login")){
                    if(LoginActivity.handlerLogin!=null){
                        LoginActivity.handlerLogin.sendMessage(message);
                    }
                }else if(action.equals("v1/captcha/")){
                    if(FindWordActivity.handlerFindSnsCode!=null){
                        Message messageSnsCode=new Message();
                        Bundle bundleSnsCode=new Bundle();
                        bundleSnsCode.putString("key",res);
                        messageSnsCode.setData(bundleSnsCode);
                        FindWordActivity.handlerFindSnsCode.sendMessage(messageSnsCode);
                    }
                }else if(action.equals("v1/user/push_device/register/")){
                    if(MainActivity.handlerPushRegister!=null){
                        MainActivity.handlerPushRegister.sendMessage(message);
                    }
                }
                postToMainThread(res);
            }
        });
    }

    /**
     * An empty answer that stands for a call that failed before any response came.
     */
    private static Response failedResponse(Call call, IOException e) {
        // Response.Builder needs request, protocol, code and message set before build; code 503
        // and the exception text mark the failure, and the body is an empty string with no media
        // type.
        return new Response.Builder().request(call.request()).protocol(Protocol.HTTP_1_1)
                .code(503).message(e.toString()).body(ResponseBody.create(null, "")).build();
    }

    //统一为子线程回调主线程的方法
    private void postToMainThread(final String result) {
        // post moves the Runnable onto the main looper; its body only tests result for null.
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                }
            }
        });
    }

    //----------------------------------------GET加异步程序---------------------------------------------------------------
    /**
     * okHttp异步GET请求
     * @param action
     * @param param1
     * @param param2
     * @param param3
     * @param intent
     */
    public synchronized void requestGetByAsyn(final String action, String param1, String param2, String param3, Intent intent){
        // synchronized makes writing the shared flag field and copying it into candleFlag happen
        // as one step, so concurrent candle requests cannot swap their target screens.
        String webSite=null;

        String nameUrl=null;
        Request request=null;
        // Each branch assembles the full URL by plain string concatenation, with parameters
        // appended as raw text, and builds a GET request.
        if(action.equals("v1/user/banner/home/?wl=yhb")){
            webSite=API_SITE+"v1/user/banner/home/?wl=yhb";
            nameUrl= String.format("%s", webSite);   //独有的请求URL
            request = new Request.Builder()
                    .url(nameUrl)
                    .build();
        }else if(action.equals("v1/marquee/?")){
            // E.g. param3 "news", param1 "0" and param2 "10" give API_SITE +
            // "v1/marquee/?tags=news&start=0&end=10&_f=" + random.
            webSite=API_SITE+"v1/marquee/?tags="+param3+"&start="+param1+"&end="+param2+"&_f="+random;
            nameUrl= String.format("%s", webSite);
            request = new Request.Builder()
                    .url(nameUrl)
                    .build();
        }else if(action.equals("v1/imagevcode/")){
            // random and param3 are appended as bare, unnamed query items; e.g. param1 "k1" and
            // param3 "t" give ".../v1/imagevcode/k1?" + random + "&t".
            webSite=API_SITE+"v1/imagevcode/"+param1+"?"+random+"&"+param3;
            nameUrl= String.format("%s", webSite);
            request = new Request.Builder()
                    .url(nameUrl)
                    .build();
        }else if(action.equals("v3/")){
            // "v3/" with a trailing slash asks for symbols6 of everything under param1, with
            // param2 as the token; "v3" below adds a symbols filter and routes to a different
            // screen, so the two action strings are not interchangeable.
            webSite=API_SITE+"v3/"+param1+"/symbols6/?access_token="+param2+"&_f="+random;    //请求symbols6时的接口
            nameUrl= String.format("%s", webSite);
            request = new Request.Builder()
                    .url(nameUrl)
                    .build();
        }else if(action.equals("v3")){
            webSite=API_SITE+"v3/"+param1+"/symbols6/?symbols="+param2+"&access_token="+param3+"&_f="+random;  //获取指定品种的symbols6信息
            nameUrl=String.format("%s", webSite);
            request = new Request.Builder()
                    .url(nameUrl)
                    .build();
        }else if(action.equals("v4/user/?")){
            webSite=API_SITE+"v4/user/?access_token="+param1+"&_r="+random+"&_f="+random;  //获取user信息
            nameUrl=String.format("%s", webSite);
            request = new Request.Builder()
                    .url(nameUrl)
                    .build();
        }else if(action.equals("v2/symbol/snapshot?")){
            // Needs a non-null intent; a missing "format" extra is appended as the text "null".
            // This branch uses PRICE_SITE rather than API_SITE.
            String format=intent.getStringExtra("format");
            webSite=PRICE_SITE+"v2/symbol/snapshot?access_token="+param1+"&invite_code=&group_name="+param2+"&symbols="+param3+"&format="+format+"&_f="+random;    //请求snapshot时的接口
            nameUrl= String.format("%s", webSite);
            request = new Request.Builder()
                    .url(nameUrl)
                    .build();
        }else if(action.equals("v3/price/candle?")){
            /**
             * 用于从PlaceFragment和ChartFragment发来的请求
             */
            // The intent must be non-null and carry "flag": "placeOrder", "chart" or "hold" selects
            // the receiving fragment.
            flag= intent.getStringExtra("flag");
            // Candle data comes from PRICE_SITE, with param1 as id, param2 as tf and param3 as
            // group_name.
            webSite=PRICE_SITE+"v3/price/candle?id="+param1+"&tf="+param2+"&group_name="+param3+"&_f="+random;    //请求candle接口
            nameUrl= String.format("%s", webSite);
            Log.i("TAH",TAG+"--------------------requestUrl="+nameUrl);
            request = new Request.Builder()
                    .url(nameUrl)
                    .build();
        }else if(action.equals("v1/user/inbox/message/number/?")){
            webSite=API_SITE+"v1/user/inbox/message/number/?access_token="+param1+"&_f="+random;    //用于请求未读消息个数
            nameUrl= String.format("%s", webSite);
            request = new Request.Builder()
                    .url(nameUrl)
                    .build();
        }else if(action.equals("v1/user/inbox/message/list/?")){
            String start=intent.getStringExtra("start");
            // A param2 of "-1" leaves out the type filter to list every message; any other value
            // is sent as type. E.g. param2 "2" adds "&type=2" before "&start=".
            if("-1".equals(param2)){
                webSite=API_SITE+"v1/user/inbox/message/list/?access_token="+param1+"&start="+start+"&limit="+param3+"&_f="+random;//用于请求全部消息
            }else {
                webSite=API_SITE+"v1/user/inbox/message/list/?access_token="+param1+"&type="+param2+"&start="+start+"&limit="+param3+"&_f="+random;//用于请求指定类型消息
            }
            nameUrl= String.format("%s", webSite);
            request = new Request.Builder()
                    .url(nameUrl)
                    .build();
        }else if(action.equals("v1/user/smart_tips/next/?")){
            webSite=API_SITE+"v1/user/smart_tips/next/?access_token="+param1+"&_f="+random;
            nameUrl= String.format("%s", webSite);
            request = new Request.Builder()
                    .url(nameUrl)
                    .build();
        }else if(action.equals("v1/article/title_list/?")){//---------使用帮助条目列表----------
            webSite=API_SITE+"v1/article/title_list/?type="+param1+"&access_token="+param2+"&_f="+random;
            nameUrl= String.format("%s", webSite);
            request=new Request.Builder()
                    .url(nameUrl)
                    .build();
        }else if(action.equals("v1/article/detail/?")){//---------使用帮助详情条目----------
            webSite=API_SITE+"v1/article/detail/?access_token="+param1+"&type="+param2+"&article_id="+param3+"&_f="+random;
            nameUrl= String.format("%s", webSite);
            request=new Request.Builder()
                    .url(nameUrl)
                    .build();
        }

        // The flag is copied into a final local now, because a later candle request may overwrite
        // the field before this response arrives.
        final String candleFlag = flag;
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure no screen Handler is messaged, unlike in the POST and PUT paths; only
                // null is posted to the main thread.
                getToMainThread(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final  String res = response.body().string();
                Message message=new Message();
                Bundle bundle=new Bundle();
                bundle.putString("key",res);
                message.setData(bundle);

                // The banner test stands apart from the else-if chain below, but its action string
                // matches none of that chain, so at most one branch runs.
                if(action.equals("v1/user/banner/home/?wl=yhb")){
                    if(HomeFragment.handlerBannerTest!=null){
                        HomeFragment.handlerBannerTest.sendMessage(message);
                    }
                }

                if(action.equals("v1/marquee/?")){
                    if(HomeFragment.handlerMarqueeTest!=null){
                        HomeFragment.handlerMarqueeTest.sendMessage(message);
                    }
                }else if(action.equals("v1/imagevcode/")){
                    if(FindWordActivity.handlerFindImage!=null){
                        Message messageImage=new Message();
                        Bundle bundleImage=new Bundle();
                        bundleImage.putString("key",res);
                        messageImage.setData(bundleImage);
                        FindWordActivity.handlerFindImage.sendMessage(messageImage);
                    }
                }else if(action.equals("v3/")){
                    //把symbols6结果发给期权频道
                    if(OptionFragment.handlerSymbols6Option!=null){
                        // The option and home screens each get their own Message, since one
                        // Message cannot be queued on two Handlers.
                        Message messageSymbolsOption=new Message();
                        Bundle bundleSymbolsOption=new Bundle();
                        bundleSymbolsOption.putString("key",res);
                        messageSymbolsOption.setData(bundleSymbolsOption);
                        OptionFragment.handlerSymbols6Option.sendMessage(messageSymbolsOption);
                    }
                    //把symbols6结果发给首页
                    if(HomeFragment.handlerSymbols6HomeTest!=null){
                        Message messageSymbolsHome=new Message();
                        Bundle bundleSymbolsHome=new Bundle();
                        bundleSymbolsHome.putString("key", res);
                        messageSymbolsHome.setData(bundleSymbolsHome);
                        HomeFragment.handlerSymbols6HomeTest.sendMessage(messageSymbolsHome);
                    }
                }else if(action.equals("v3")){
                    //把单个品种的结果发给PlaceOrderActivity
                    if(PlaceOrderActivity.handlerSingleSymbol!=null){
                        Message messageSing=new Message();
                        Bundle bundleSing=new Bundle();
                        bundleSing.putString("key",res);
                        messageSing.setData(bundleSing);
                        PlaceOrderActivity.handlerSingleSymbol.sendMessage(messageSing);
                    }
                }else if(action.equals("v4/user/?")){
                    if(MyFragment.handlerInitV4UserTest!=null){
                        Message messageUser=new Message();
                        Bundle bundleUser=new Bundle();
                        bundleUser.putString("key", res);
                        messageUser.setData(bundleUser);
                        MyFragment.handlerInitV4UserTest.sendMessage(messageUser);
                    }
                }else if(action.equals("v2/symbol/snapshot?")){
                    if(OptionFragment.handlerSnapShotOptionTest!=null){
                        Message messageSnapshot=new Message();
                        Bundle bundleSnapshot=new Bundle();
                        bundleSnapshot.putString("key", res);
                        messageSnapshot.setData(bundleSnapshot);
                        OptionFragment.handlerSnapShotOptionTest.sendMessage(messageSnapshot);
                    }
                }else if(action.equals("v3/price/candle?")){
                    // The candle answer goes to the screen that candleFlag names, e.g. "chart"
                    // sends it to ChartFragment.handlerChartCandleTest; a null or unknown flag
                    // sends it to no screen.
                    if(candleFlag!=null&&candleFlag.equals("placeOrder")){
                        if(PlaceFragment.handlerPlaceCandleTest!=null){
                            PlaceFragment.handlerPlaceCandleTest.sendMessage(message);
                        }
                    }else if(candleFlag!=null&&candleFlag.equals("chart")){
                        if(ChartFragment.handlerChartCandleTest!=null){
                            ChartFragment.handlerChartCandleTest.sendMessage(message);
                        }
                    }else if(candleFlag!=null&&candleFlag.equals("hold")){
                        if(HoldFragment.handlerHoldCandle!=null){
                            HoldFragment.handlerHoldCandle.sendMessage(message);
                        }
                    }
                }else if(action.equals("v1/user/inbox/message/list/?")){
                    // The last three branches send without a null check on the Handler, so the
                    // receiving screen must have set it before the request is made.
                    Message messageInboxList=new Message();
                    Bundle bundleInboxList=new Bundle();
                    bundleInboxList.putString("key", res);
                    messageInboxList.setData(bundleInboxList);
                    InboxActivity.handlerInboxMessageListTest.sendMessage(messageInboxList);
                }
                else if(action.equals("v1/article/title_list/?")){
                    Message messageHelpList=new Message();
                    Bundle bundleHelpList=new Bundle();
                    bundleHelpList.putString("key",res);
                    messageHelpList.setData(bundleHelpList);
                    UseHelpActivity.handlerUseHelpList.sendMessage(messageHelpList);
                }else if(action.equals("v1/article/detail/?")){
                    Message messageHelpDetail=new Message();
                    Bundle bundleHelpDetail=new Bundle();
                    bundleHelpDetail.putString("key",res);
                    messageHelpDetail.setData(bundleHelpDetail);
                    HelpDetailActivity.handlerHelpDetail.sendMessage(messageHelpDetail);
                }
                // Posted for every response, including actions with no screen branch, such as the
                // unread count and smart tips.
                getToMainThread(res);
            }
        });
    }

    //统一为子线程回调主线程的方法
    private void getToMainThread(final String result) {
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                }
            }
        });
    }

    //---------------------------------------PUT+异步程序---------------------------------------------------------------------
    /**
     * okHttp异步PUT请求
     * @param param1
     * @param param2
     * @param param3
     */
    public void requestPutByAsyn(final String action,String param1,String param2,String param3,Intent intent){
        final  String webSite=API_SITE;
        String nameUrl= String.format("%s", webSite);

        RequestBody body = null;
        // The only PUT action sends param1 as phone, param2 as password and param3 as vcode, plus
        // the intent's "token" extra as access_token, so the intent must not be null.
        if(action.equals("v1/user/password/")){
            String token=intent.getStringExtra("token");

            body=new FormBody.Builder()
                    .add("phone", param1)
                    .add("vcode", param3)
                    .add("cc", "86")
                    .add("wl", "yhb")
                    .add("password", param2)
                    .add("access_token",token)
                    .build();
            nameUrl=nameUrl+"v1/user/password/";
        }
        Request request = new Request.Builder()
                .url(nameUrl)
                .put(body)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                try {
                    // As in the POST path, the failure becomes an empty 503 reply, so
                    // FindWordActivity.handlerFindResult receives "" under "key"; null is then
                    // posted to the main thread.
                    onResponse(call, failedResponse(call, e));
                } catch (IOException ignored) {
                }
                putToMainThread(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final  String res = response.body().string();

                // Only this action sends a Message or posts to the main thread, and
                // handlerFindResult is used without a null check.
                if(action.equals("v1/user/password/")){
                    Message message=new Message();
                    Bundle bundle=new Bundle();
                    bundle.putString("key",res);
                    message.setData(bundle);
                    FindWordActivity.handlerFindResult.sendMessage(message);
                    putToMainThread(res);
                }
            }
        });
    }

    private void putToMainThread(final String result) {
        // As in postToMainThread, the Runnable runs on the main looper and only tests result for
        // null.
        okHttpHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {

                }
            }
        });
    }

}
