/*
 * Stand-in for the sticker server, the remote service behind Global.urlMain that the sticker
 * maker's three category fragments (through WebService) and StickerAdapter talk to. It is a
 * small HTTP server on 127.0.0.1 that answers from the image files in its own folder:
 *
 *   <dir>/<list>/<category>/<stickerId>.png
 *
 *   GET /sticker/<list>?cat=<category>  a JSON array [{"stickerId":"..."}, ...], one entry per
 *                                       PNG file in <dir>/<list>/<category>/, in name order;
 *                                       404 when that folder does not exist, 400 without cat.
 *   GET /sticker/image/<stickerId>.png  the file <stickerId>.png from any list/category folder
 *                                       (the first in name order); 404 when there is none.
 *
 * Names (list, category, stickerId) are letters, digits, '_' and '-'. Nothing is cached: every
 * request reads the folder again. Plain JDK classes only, so it can run inside a Robolectric
 * test's JVM.
 */
package org.telegram.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;

public class StickerServer {

    private static final Pattern NAME = Pattern.compile("[A-Za-z0-9_-]+");
    private static final String PREFIX = "/sticker/";
    private static final String IMAGE = "image";
    private static final String EXTENSION = ".png";

    private final File dir;
    private final HttpServer server;
    private final ExecutorService executor;

    private StickerServer(File dir, HttpServer server, ExecutorService executor) {
        this.dir = dir;
        this.server = server;
        this.executor = executor;
    }

    /**
     * Starts a server on 127.0.0.1 on a free port, answering from the files under dir.
     */
    public static StickerServer start(File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "sticker-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        final StickerServer stickerServer = new StickerServer(dir.getAbsoluteFile(), server, executor);
        server.createContext(PREFIX, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    stickerServer.answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.setExecutor(executor);
        server.start();
        return stickerServer;
    }

    /**
     * The URL to put in Global.urlMain, ending in "/".
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void answer(HttpExchange exchange) throws IOException {
        if (!"GET".equals(exchange.getRequestMethod())) {
            sendText(exchange, 405, "only GET");
            return;
        }
        String path = exchange.getRequestURI().getRawPath();
        String rest = path.substring(PREFIX.length());
        String[] parts = rest.split("/", -1);
        if (parts.length == 2 && IMAGE.equals(parts[0])) {
            answerImage(exchange, parts[1]);
        } else if (parts.length == 1 && NAME.matcher(parts[0]).matches() && !IMAGE.equals(parts[0])) {
            answerList(exchange, parts[0], queryParameter(exchange.getRequestURI().getRawQuery(), "cat"));
        } else {
            sendText(exchange, 404, "not found");
        }
    }

    private void answerList(HttpExchange exchange, String list, String category) throws IOException {
        if (category == null || !NAME.matcher(category).matches()) {
            sendText(exchange, 400, "cat missing or malformed");
            return;
        }
        File folder = new File(new File(dir, list), category);
        if (!folder.isDirectory()) {
            sendText(exchange, 404, "unknown list or category");
            return;
        }
        StringBuilder json = new StringBuilder("[");
        for (String stickerId : stickerIds(folder)) {
            if (json.length() > 1) {
                json.append(',');
            }
            json.append("{\"stickerId\":\"").append(stickerId).append("\"}");
        }
        json.append(']');
        send(exchange, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void answerImage(HttpExchange exchange, String fileName) throws IOException {
        if (!fileName.endsWith(EXTENSION)) {
            sendText(exchange, 404, "not found");
            return;
        }
        String stickerId = fileName.substring(0, fileName.length() - EXTENSION.length());
        File image = NAME.matcher(stickerId).matches() ? findImage(stickerId) : null;
        if (image == null) {
            sendText(exchange, 404, "no such sticker");
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
    }

    /**
     * The ids of the PNG files directly in folder, in name order.
     */
    private static List<String> stickerIds(File folder) {
        List<String> ids = new ArrayList<>();
        for (File file : sortedFiles(folder)) {
            String name = file.getName();
            if (file.isFile() && name.endsWith(EXTENSION)) {
                String id = name.substring(0, name.length() - EXTENSION.length());
                if (NAME.matcher(id).matches()) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    private File findImage(String stickerId) {
        for (File list : sortedFiles(dir)) {
            for (File category : sortedFiles(list)) {
                File image = new File(category, stickerId + EXTENSION);
                if (image.isFile()) {
                    return image;
                }
            }
        }
        return null;
    }

    private static File[] sortedFiles(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    private static String queryParameter(String rawQuery, String name) throws UnsupportedEncodingException {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * Runs the server until the process ends: args[0] is the folder (default
     * "stubs/sticker-server"). Prints the base URL to set as the "sticker.server.url" property.
     */
    public static void main(String[] args) throws Exception {
        File folder = new File(args.length > 0 ? args[0] : "stubs/sticker-server");
        final StickerServer stickerServer = start(folder);
        System.out.println(stickerServer.baseUrl());
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                stickerServer.stop();
            }
        });
        new CountDownLatch(1).await();
    }
}
