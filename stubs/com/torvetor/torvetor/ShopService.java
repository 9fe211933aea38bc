package com.torvetor.torvetor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in for the shop service, a server on loopback. Starting it points the JVM's HTTPS proxy
 * settings at it, so requests to https://api.shop.example/ reach it unchanged: it answers CONNECT,
 * then speaks TLS with the key in javax.net.ssl.keyStore (made for api.shop.example at build time)
 * and answers GET /react_services.asmx/HelloWorld with the given status and body.
 */
public class ShopService implements Runnable {

    private final ServerSocket server;
    private final int status;
    private final String body;
    private volatile int served;

    private ShopService(int status, String body) throws IOException {
        this.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        this.status = status;
        this.body = body;
    }

    public static ShopService start(int status, String body) throws IOException {
        ShopService shop = new ShopService(status, body);
        System.setProperty("https.proxyHost", shop.server.getInetAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(shop.server.getLocalPort()));
        Thread thread = new Thread(shop, "shop-service");
        thread.setDaemon(true);
        thread.start();
        return shop;
    }

    /** Requests for HelloWorld answered so far. */
    public int served() {
        return served;
    }

    public void stop() throws IOException {
        server.close();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                answer(socket);
            } catch (IOException e) {
                // a closed server ends the loop; a failed connection is dropped
            }
        }
    }

    private void answer(Socket socket) throws IOException {
        String head = readHead(socket.getInputStream());
        if (!head.startsWith("CONNECT ")) {
            reply(socket.getOutputStream(), 405, "");
            return;
        }
        socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        SSLSocket tls = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
                .createSocket(socket, null, socket.getPort(), false);
        tls.setUseClientMode(false);
        String request = readHead(tls.getInputStream());
        if (request.startsWith("GET /react_services.asmx/HelloWorld ")) {
            reply(tls.getOutputStream(), status, body);
            served++;
        } else {
            reply(tls.getOutputStream(), 404, "");
        }
        tls.close();
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int c, last = 0;
        while ((c = in.read()) != -1) {
            head.write(c);
            last = last << 8 | c;
            if (last == 0x0D0A0D0A)
                break;
        }
        return head.toString(StandardCharsets.ISO_8859_1);
    }

    private static void reply(OutputStream out, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: application/json; charset=utf-8\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }
}
