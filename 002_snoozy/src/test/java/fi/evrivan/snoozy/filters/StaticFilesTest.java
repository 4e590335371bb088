/*
 * Serves the "web" class path folder at "/", with a rewrite of "/app/..." paths to "/index.html",
 * and again at "/assets" without one, next to a plain @Path resource. The application is not
 * authenticated, so the AUTHENTICATED access is never checked and files come without a token.
 */
package fi.evrivan.snoozy.filters;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fi.evrivan.snoozy.Application;
import fi.evrivan.snoozy.MethodAccess;
import fi.evrivan.snoozy.StaticFiles;
import fi.evrivan.snoozy.server.TestServer;

import java.net.http.HttpResponse;
import java.util.Set;

import javax.ws.rs.GET;
import javax.ws.rs.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StaticFilesTest {
    private static TestServer server;

    @Path("api")
    public static class Api {
        @GET
        public String get() {
            return "api";
        }
    }

    @BeforeAll
    static void start() throws Exception {
        StaticFiles files = new StaticFiles.Builder()
                .setPath("/")
                .setPrefix("web")
                .setClassLoader(StaticFilesTest.class.getClassLoader())
                .setMethodAccess(new MethodAccess.Builder().setLevel(MethodAccess.Level.AUTHENTICATED).setValues(Set.of()).build())
                .setRewrite(new UrlRewrite.Builder().setFrom("/app/.*").setTo("/index.html").build())
                .build();
        server = new TestServer(new Application() {
            @Override
            public Set<Class<?>> getClasses() {
                return Set.of(Api.class);
            }

            @Override
            public Set<StaticFiles> getStaticFiles() {
                // toBuilder keeps the prefix, class loader and access. setRewrite(null) keeps the
                // rewrite filter from getting a second copy.
                return Set.of(files, files.toBuilder().setPath("/assets").setRewrite(null).build());
            }
        });
    }

    @AfterAll
    static void stop() {
        server.close();
    }

    private static void assertFile(String type, String body, HttpResponse<String> response) {
        assertEquals(200, response.statusCode());
        assertEquals(type, response.headers().firstValue("Content-Type").orElse(null));
        assertEquals(body, response.body());
    }

    @Test
    void servesFilesBesideResources() throws Exception {
        assertFile("text/html", "<!DOCTYPE html>\n<title>Test</title>\n", server.get("/index.html"));
        assertFile("text/css", "body { color: red; }\n", server.get("/css/site.css"));
        // The "/assets/" part is cut off, so the lookup is again "web/css/site.css".
        assertFile("text/css", "body { color: red; }\n", server.get("/assets/css/site.css"));
        HttpResponse<String> missing = server.get("/missing.txt");
        // With no such file the request reaches resource matching, finds nothing and gets the
        // mapper's 404 body.
        assertEquals(404, missing.statusCode());
        assertEquals("{\"code\":404,\"message\":\"HTTP 404 Not Found\"}", missing.body());
        // The "/" entry looks for "web/api", finds none, and lets the request reach the resource.
        assertFile("text/plain", "api", server.get("/api"));
    }

    @Test
    void rewritesWholeMatchingPathsOnly() throws Exception {
        assertFile("text/html", "<!DOCTYPE html>\n<title>Test</title>\n", server.get("/app/some/deep/link"));
        // There is no rewrite, since the pattern must match the whole path, and no file
        // "web/web/app/some/deep/link".
        assertEquals(404, server.get("/web/app/some/deep/link").statusCode());
    }
}
