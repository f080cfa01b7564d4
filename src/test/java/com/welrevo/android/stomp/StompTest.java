/*
 * Tests the STOMP Client against a loopback peer that records every frame it reads and answers
 * each one with the same fixed bytes, and tests how StompModel handles quote bodies. The client
 * must send CONNECT from its constructor and throw LoginException when the peer answers ERROR or
 * stays silent past the timeout. Once connected, subscribe must send a SUBSCRIBE frame with the
 * destination and the extra headers, and MESSAGE frames must reach the listener with their
 * headers. StompModel is fed bodies directly and must keep one entry per symbol in HeroData's
 * shared price map.
 */
package com.welrevo.android.stomp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welrevo.android.constant.HeroData;
import com.welrevo.android.model.StompModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.security.auth.login.LoginException;

/**
 * The STOMP client's frames and login errors, and the quote body that StompModel splits.
 */
@RunWith(RobolectricTestRunner.class)
public class StompTest {

    /** A one-connection server that reads one frame and answers with the given bytes. */
    static ServerSocket peer(final String answer, final BlockingQueue<String> received) throws IOException {
        // Port 0 picks a free port, binding to loopback keeps the peer local, and the backlog of 1
        // admits the client's single connection.
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // The peer runs on its own thread because the Client constructor waits for the answer to
        // its CONNECT on the test thread.
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                StringBuilder frame = new StringBuilder();
                int b;
                while (true) {
                    // Reads bytes up to the NUL that ends a STOMP frame, or up to -1 at end of
                    // stream; the NUL itself is not appended.
                    while ((b = socket.getInputStream().read()) > 0) {
                        frame.append((char) b);
                    }
                    // The frame is queued even at end of stream, so a last empty or partial string
                    // may arrive; the tests poll only the frames they expect.
                    received.add(frame.toString());
                    frame.setLength(0);
                    // At end of stream the peer stops; otherwise it answers every frame with the
                    // same bytes, so in the first test the answer goes out again after SUBSCRIBE.
                    if (b < 0) {
                        return;
                    }
                    OutputStream out = socket.getOutputStream();
                    out.write(answer.getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            } catch (IOException e) {
                // closed
            }
        }).start();
        return server;
    }

    @Test
    public void connectsSubscribesAndHandsMessagesToTheirListener() throws Exception {
        BlockingQueue<String> received = new ArrayBlockingQueue<>(10);
        // A CONNECTED frame, a newline that STOMP allows between frames, then a MESSAGE frame for
        // the subscribed destination.
        String answer = "CONNECTED\nsession:1\n\n\0\n"
                + "MESSAGE\ndestination:quote.g.XAUUSD?format=v2\nmessage-id:7\n\nv2,name=XAUUSD,2650.10,1,2650.08,1,2650.09,0,2026-12-18 09:00:00\0";
        ServerSocket server = peer(answer, received);
        final BlockingQueue<String> bodies = new ArrayBlockingQueue<>(10);
        Client client = new Client("127.0.0.1", server.getLocalPort(), 2000, "user", "secret");
        // The constructor connects and sends CONNECT before it returns, so CONNECT is the first
        // frame the peer queues.
        assertTrue(received.poll(2, TimeUnit.SECONDS).startsWith("CONNECT\n"));
        Map<String, String> headers = new HashMap<>();
        headers.put("id", "XAUUSD");
        // The listener records message-id together with the body, so the assertion checks that
        // both headers and body reach it.
        client.subscribe("quote.g.XAUUSD?format=v2", (h, body) -> bodies.add(h.get("message-id") + "|" + body), headers);
        String subscribe = received.poll(2, TimeUnit.SECONDS);
        // The expected SUBSCRIBE has its header lines and a blank line ending them, with an empty
        // body; because the peer strips the NUL, the frame ends in "\n\n".
        assertTrue(subscribe, subscribe.startsWith("SUBSCRIBE\n") && subscribe.contains("\ndestination:quote.g.XAUUSD?format=v2\n")
                && subscribe.contains("\nid:XAUUSD\n") && subscribe.endsWith("\n\n"));
        // The answer is written again after SUBSCRIBE, so a MESSAGE for this destination arrives
        // after the listener is registered.
        assertEquals("7|v2,name=XAUUSD,2650.10,1,2650.08,1,2650.09,0,2026-12-18 09:00:00", bodies.poll(2, TimeUnit.SECONDS));
        server.close();
    }

    @Test
    public void aRefusedOrSilentLoginThrows() throws Exception {
        // The ERROR frame's message header becomes the LoginException message.
        ServerSocket refusing = peer("ERROR\nmessage:bad login\n\n\0", new ArrayBlockingQueue<>(10));
        try {
            new Client("127.0.0.1", refusing.getLocalPort(), 2000, "user", "wrong");
            fail();
        } catch (LoginException e) {
            assertEquals("bad login", e.getMessage());
        }
        // The backlog completes the connection without accept(), so the client connects but never
        // gets CONNECTED; with a 300 ms timeout the exception names that wait.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        try {
            new Client("127.0.0.1", silent.getLocalPort(), 300, "user", "secret");
            fail();
        } catch (LoginException e) {
            assertTrue(e.getMessage().contains("300 ms"));
        }
        refusing.close();
        silent.close();
    }

    @Test
    public void stompModelKeepsTheLatestQuotePerSymbol() {
        // The price map is static and shared across tests, so it is cleared first.
        HeroData.setStompPrice(null);
        // The price callback is a no-op; the test reads only HeroData.
        StompModel model = new StompModel(price -> { });
        // The kept entry is the symbol without "name=", the third and fifth comma fields and the
        // last field: XAUUSD, 2650.10, 2650.08 and the time.
        model.message(new HashMap(), "v2,name=XAUUSD,2650.10,1,2650.08,1,2650.09,0,2026-12-18 09:00:00");
        model.message(new HashMap(), "v2,name=EURUSD,1.05010,1,1.04990,1,1.05000,0,2026-12-18 09:00:01");
        // A second XAUUSD body replaces the first entry instead of adding one, so the map still
        // holds two symbols.
        model.message(new HashMap(), "v2,name=XAUUSD,2651.10,1,2651.08,1,2651.09,0,2026-12-18 09:00:02");
        assertEquals(2, HeroData.getStompPrice().size());
        assertEquals(Arrays.asList("XAUUSD", "2651.10", "2651.08", "2026-12-18 09:00:02"), HeroData.getStompPrice().get("XAUUSD"));
        assertEquals(Arrays.asList("EURUSD", "1.05010", "1.04990", "2026-12-18 09:00:01"), HeroData.getStompPrice().get("EURUSD"));
    }
}
