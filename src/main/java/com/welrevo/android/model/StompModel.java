/*
 * Keeps a live price map filled from STOMP quote subscriptions and republishes it once a second.
 * buildStompConnection first closes any earlier timer and client. It then starts a thread that
 * connects and subscribes one quote topic per symbol with this object as listener. It also starts
 * a timer that wraps HeroData's map in a StompPrice for EventBus and the IStomp callback. message
 * parses each quote into [symbol, ask, bid, time] and stores it in HeroData keyed by symbol. That
 * map is state shared between message, which writes it, and the timer, which reads it.
 */
package com.welrevo.android.model;

import com.welrevo.android.bean.StompPrice;
import com.welrevo.android.constant.HeroData;
import com.welrevo.android.constant.HeroURL;
import com.welrevo.android.interfaces.IStomp;
import com.welrevo.android.stomp.Client;
import com.welrevo.android.stomp.Listener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.security.auth.login.LoginException;

import org.greenrobot.eventbus.EventBus;

public class StompModel implements Listener {
    public static final String TAG = "StompModel: ";
    StompThread thread;
    /**
     * Assigned on the StompThread once it connects, not when the connection is built.
     */
    Client stompClient = null;
    Timer timer = null;
    /**
     * One map is shared by all subscriptions, and its "id" is overwritten before each subscribe
     * call.
     */
    HashMap<String, String> subParams = new HashMap<String, String>();
    List<String> symbols = null;
    String group;

    private IStomp stompInterface;// 快照价格回调

    public StompModel(IStomp stompInterface) {
        this.stompInterface = stompInterface;
    }

    public void buildStompConnection(List<String> symbols, String group) {
        // Closing first cancels the earlier timer and disconnects the earlier client before their
        // fields are replaced.
        closeStompConnection();
        this.group = group;
        this.symbols = symbols;
        thread = new StompThread();
        thread.start();

        // Every call starts a new thread and a new Timer, in place of those of the call before.
        // The timer fires from time 0 every 1000 ms on its own thread and posts to both EventBus
        // and the callback.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                StompPrice stompPrice = new StompPrice();
                stompPrice.setStompPrice(HeroData.getStompPrice());
                EventBus.getDefault().post(stompPrice);

                stompInterface.priceBack(stompPrice);
            }
        }, 0, 1000);
    }

    /**
     * Stops the timer and closes the connection of the last buildStompConnection, for a model
     * that is replaced or discarded.
     */
    public void closeStompConnection() {
        if (timer != null) {
            timer.cancel();
        }
        if (stompClient != null) {
            stompClient.disconnect();
        }
    }


    class StompThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // Host and port come from the system properties welrevo.stomp.host and
                // welrevo.stomp.port, each with a built-in default; 1000 is passed as the third
                // constructor argument.
                stompClient = new Client(System.getProperty("welrevo.stomp.host", "rtprice.example"), Integer.getInteger("welrevo.stomp.port", HeroURL.HOST_STOMP_PORT), 1000, "YOUR_STOMP_USER", "YOUR_STOMP_PASSWORD");

                // Subscribes one topic per symbol, quote.<group>.<symbol>, with all of them
                // delivered to this model's message. A connect or login failure is only printed,
                // which leaves no subscriptions while the timer keeps posting.
                for (int i = 0; i < symbols.size(); i++) {
                    subParams.put("id", symbols.get(i));
                    stompClient.subscribe("quote." + group + "." + symbols.get(i) + "?format=v2&throttle=1", StompModel.this, subParams);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (LoginException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void message(Map header, String body) {
        // The body is comma separated. Field 1 without its first 5 characters is the symbol, field
        // 2 the ask, field 4 the bid and field 8 the received time. A body with fewer than 9
        // fields throws ArrayIndexOutOfBoundsException.
        String[] bodyArry = body.split(",");
        String symbol = bodyArry[1].substring(5);
        String askPrice = bodyArry[2];
        String bitPrice = bodyArry[4];
        String receivedTime = bodyArry[8];

        // This order is relied on elsewhere: CommodityInfoModel reads index 1 as ask and index 2
        // as bid.
        List<String> list = new ArrayList<>();
        list.add(0, symbol);
        list.add(1, askPrice);
        list.add(2, bitPrice);
        list.add(3, receivedTime);

        // When HeroData has no map yet, a new HashMap is created and stored. Later quotes update
        // that map in place and set it again.
        Map<String, List> mapStomp = HeroData.getStompPrice();
        if (mapStomp != null) {
            // 以商品代码为键更新最新价格
            mapStomp.put(symbol, list);
        } else {
            mapStomp = new HashMap<>();
            mapStomp.put(list.get(0), list);
        }

        HeroData.setStompPrice(mapStomp);
    }



}
