package com.welrevo.android.stomp;

import java.util.Map;

/**
 * Receives the MESSAGE frames of one subscription, on the client's reader thread.
 */
public interface Listener {

    void message(Map headers, String body);
}
