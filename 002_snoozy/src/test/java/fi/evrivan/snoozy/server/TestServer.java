/*
 * Wraps a Server for tests. The constructor finds a free port and starts the server on it at once.
 * The request helpers then send HTTP/1.1 requests to localhost on that port until close() stops
 * the server.
 */
package fi.evrivan.snoozy.server;

import fi.evrivan.snoozy.Application;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Serves an application on a free port for a test and sends requests to it.
 */
public final class TestServer implements AutoCloseable {
    private final HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
    private final Server server;
    private final int port;

    public TestServer(Application application) throws IOException {
        // Binding port 0 lets the system pick a free port; the socket is closed again so the
        // Server can bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new Server(application);
        server.start(port);
    }

    public Server server() {
        return server;
    }

    /**
     * @param headers header names and values, in turns
     */
    public HttpResponse<String> get(String path, String... headers) throws Exception {
        return send(request(path, headers).GET());
    }

    public HttpRequest.Builder request(String path, String... headers) {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path));
        // Headers come as name, value, name, value and so on; when none are given the builder is
        // returned untouched.
        return headers.length == 0 ? request : request.headers(headers);
    }

    public HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Override
    public void close() {
        server.stop();
    }
}
