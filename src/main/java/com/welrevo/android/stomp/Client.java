package com.welrevo.android.stomp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.security.auth.login.LoginException;

/**
 * STOMP 1.0 client over a plain socket. The constructor connects and logs in; a reader thread
 * then hands each MESSAGE frame to the Listener of its destination.
 */
public class Client {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    private final Map<String, Listener> listeners = new ConcurrentHashMap<>();

    /**
     * @param timeout milliseconds to wait for the connection and for the CONNECTED frame
     * @throws LoginException when the server answers CONNECT with anything but CONNECTED
     */
    public Client(String host, int port, int timeout, String user, String password) throws IOException, LoginException {
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), timeout);
        in = socket.getInputStream();
        out = socket.getOutputStream();
        Map<String, String> headers = new HashMap<>();
        headers.put("login", user);
        headers.put("passcode", password);
        send("CONNECT", headers);
        socket.setSoTimeout(timeout);
        Frame reply;
        try {
            reply = readFrame();
        } catch (SocketTimeoutException e) {
            socket.close();
            throw new LoginException("no CONNECTED frame within " + timeout + " ms");
        }
        if (reply == null || !"CONNECTED".equals(reply.command)) {
            socket.close();
            throw new LoginException(reply == null ? "connection closed" : reply.headers.get("message") + "");
        }
        socket.setSoTimeout(0);
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop();
            }
        }, "stomp-reader");
        reader.setDaemon(true);
        reader.start();
    }

    /**
     * Subscribes to destination; the given headers (such as "id") go into the SUBSCRIBE frame.
     */
    public void subscribe(String destination, Listener listener, Map headers) throws IOException {
        Map<String, String> frameHeaders = new HashMap<>();
        if (headers != null) {
            for (Object key : headers.keySet()) {
                frameHeaders.put(key.toString(), String.valueOf(headers.get(key)));
            }
        }
        frameHeaders.put("destination", destination);
        listeners.put(destination, listener);
        send("SUBSCRIBE", frameHeaders);
    }

    /**
     * Closes the connection; the reader thread then ends.
     */
    public void disconnect() {
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized void send(String command, Map<String, String> headers) throws IOException {
        StringBuilder sb = new StringBuilder(command).append('\n');
        for (Map.Entry<String, String> header : headers.entrySet()) {
            sb.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        sb.append('\n');
        out.write(sb.toString().getBytes(UTF8));
        out.write(0);
        out.flush();
    }

    private void readLoop() {
        try {
            Frame frame;
            while ((frame = readFrame()) != null) {
                if ("MESSAGE".equals(frame.command)) {
                    Listener listener = listeners.get(frame.headers.get("destination"));
                    if (listener != null) {
                        listener.message(frame.headers, frame.body);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads one frame: the command line, header lines up to a blank line, then the body up to NUL.
     * Blank lines between frames are skipped. Returns null at the end of the stream.
     */
    private Frame readFrame() throws IOException {
        String command;
        do {
            command = readLine();
            if (command == null) {
                return null;
            }
        } while (command.isEmpty());
        Frame frame = new Frame(command);
        String line;
        while ((line = readLine()) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                frame.headers.put(line.substring(0, colon), line.substring(colon + 1));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) > 0) {
            body.write(b);
        }
        frame.body = new String(body.toByteArray(), UTF8);
        return frame;
    }

    private String readLine() throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != '\n') {
            if (b < 0) {
                return null;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return new String(line.toByteArray(), UTF8);
    }

    private static class Frame {
        final String command;
        final Map<String, String> headers = new HashMap<>();
        String body;

        Frame(String command) {
            this.command = command;
        }
    }
}
