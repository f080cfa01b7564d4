/*
 * Stand-in for the quote stream (STOMP 1.0 on port 61613), which can't be had here. It answers
 * CONNECT with CONNECTED and SUBSCRIBE to "quote.<group>.<symbol>?format=v2&throttle=1" with a
 * MESSAGE every quarter second carrying the symbol's moving quote from Market, in the v2 body
 * "v2,name=<symbol>,<ask>,<ask size>,<bid>,<bid size>,<last>,<last size>,<time>".
 */
package com.welrevo.stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuoteServer {
    private final ServerSocket serverSocket;
    private final List<Connection> connections = new CopyOnWriteArrayList<>();

    /** Listens on 127.0.0.1 at the port (0 picks a free one) and starts serving. */
    public QuoteServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, java.net.InetAddress.getLoopbackAddress());
        daemon(this::acceptLoop, "quote-accept");
        daemon(this::tickLoop, "quote-ticks");
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Stops listening and drops every client. */
    public void close() throws IOException {
        serverSocket.close();
        for (Connection connection : connections) {
            connection.socket.close();
        }
        connections.clear();
    }

    private static void daemon(Runnable task, String name) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        thread.start();
    }

    private void acceptLoop() {
        try {
            while (true) {
                Connection connection = new Connection(serverSocket.accept());
                connections.add(connection);
                daemon(connection::readLoop, "quote-connection");
            }
        } catch (IOException e) {
            System.out.println("[quote stand-in] stopped: " + e);
        }
    }

    private void tickLoop() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long messageId = 0;
        while (!serverSocket.isClosed()) {
            long now = System.currentTimeMillis();
            for (Connection connection : connections) {
                for (Map.Entry<String, String> subscription : connection.subscriptions.entrySet()) {
                    Market.Symbol s = Market.SYMBOLS.get(subscription.getValue());
                    String body = "v2,name=" + s.symbol + "," + Market.ask(s, now) + ",1," + Market.bid(s, now) + ",1,"
                            + Market.round(s, Market.mid(s, now)) + ",0," + format.format(new Date(now));
                    connection.send("MESSAGE\ndestination:" + subscription.getKey() + "\nmessage-id:" + (++messageId) + "\n\n" + body);
                }
            }
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private class Connection {
        final Socket socket;
        final Map<String, String> subscriptions = new ConcurrentHashMap<>();

        Connection(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(String frame) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(frame.getBytes(StandardCharsets.UTF_8));
                out.write(0);
                out.flush();
            } catch (IOException e) {
                connections.remove(this);
            }
        }

        void readLoop() {
            try {
                InputStream in = socket.getInputStream();
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                int b;
                while ((b = in.read()) >= 0) {
                    if (b != 0) {
                        frame.write(b);
                        continue;
                    }
                    handle(new String(frame.toByteArray(), StandardCharsets.UTF_8).trim());
                    frame.reset();
                }
            } catch (IOException e) {
                // the client went away
            }
            connections.remove(this);
        }

        private void handle(String frame) {
            String[] lines = frame.split("\n");
            String destination = null;
            for (String line : lines) {
                if (line.startsWith("destination:")) {
                    destination = line.substring("destination:".length());
                }
            }
            // Frames other than CONNECT, STOMP, SUBSCRIBE and DISCONNECT are ignored here. So an
            // UNSUBSCRIBE leaves its destination in subscriptions, and the ticks keep coming until
            // the connection ends. In STOMP, UNSUBSCRIBE stops the messages for that destination.
            // Likewise, a receipt header gets no RECEIPT frame here, though a STOMP server answers
            // such a frame with RECEIPT.
            if ("CONNECT".equals(lines[0]) || "STOMP".equals(lines[0])) {
                send("CONNECTED\nsession:" + System.identityHashCode(this) + "\n\n");
            } else if ("SUBSCRIBE".equals(lines[0]) && destination != null) {
                // quote.<group>.<symbol>?format=v2&throttle=1, and symbols may hold dots
                String path = destination.replaceFirst("^quote\\.", "").replaceFirst("\\?.*$", "");
                String symbol = path.substring(path.indexOf('.') + 1);
                if (Market.SYMBOLS.containsKey(symbol)) {
                    subscriptions.put(destination, symbol);
                } else {
                    send("ERROR\nmessage:unknown symbol " + symbol + "\n\n");
                }
            } else if ("DISCONNECT".equals(lines[0])) {
                connections.remove(this);
            }
        }
    }
}
