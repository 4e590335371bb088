/*
 * Starts Example on a TestServer and walks one path through it. It signs in the user without
 * roles, gets a greeting with the token, is refused /admin with 403, converts a time, gets 404 for
 * an unknown capital, and loads the index page through the /app rewrite. The try-with-resources
 * closes the server at the end.
 */
package fi.evrivan.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fi.evrivan.snoozy.server.TestServer;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.http.HttpRequest;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ExampleTest {
    @Test
    void signsInAndServesThePage() throws Exception {
        try (TestServer server = new TestServer(new Example())) {
            String token = server.send(server.request("/login", "Content-Type", "application/json")
                    .POST(HttpRequest.BodyPublishers.ofString("{\"username\":\"bob\",\"password\":\"builder\"}"))).body();
            assertEquals("{\"greeting\":\"Hello, bob!\"}", server.get("/hello", "Authorization", "Bearer " + token).body());
            assertEquals(403, server.get("/admin", "Authorization", "Bearer " + token).statusCode());
            assertEquals(Map.of("utc", "2026-12-17T08:15:30Z", "open", true), new ObjectMapper().readValue(
                    server.get("/time?at=2026-12-17T10:15:30%2B02:00&opens=09:00&closes=17:00%2B02:00").body(), Map.class));
            assertEquals(404, server.get("/capitals/atlantis").statusCode());
            // /app/some/deep/link matches /app/.* and is served as /index.html from the web
            // folder.
            assertTrue(server.get("/app/some/deep/link").body().contains("<h1>Example</h1>"));
        }
    }
}
