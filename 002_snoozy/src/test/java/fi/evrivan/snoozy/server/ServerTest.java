/*
 * Starts one TestServer for the whole class, with the Things resource and the built-in converters,
 * then checks it over real HTTP. The tests cover a JSON body for a found resource, the list of
 * registered routes, the error views for four kinds of failure, and date and time query
 * parameters. start() must run before any test and stop() after all of them, because every test
 * shares the static server. Error bodies are read back as ExceptionView values through
 * assertError.
 */
package fi.evrivan.snoozy.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fi.evrivan.snoozy.Application;
import fi.evrivan.snoozy.experimental.converters.Converters;
import fi.evrivan.snoozy.experimental.optional.EmptyOptionalException;
import fi.evrivan.snoozy.mappers.exceptions.AutoValue_ExceptionView;
import fi.evrivan.snoozy.mappers.exceptions.ExceptionView;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.http.HttpResponse;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServerTest {
    /**
     * Shared by all tests; set in start() and closed in stop().
     */
    private static TestServer server;

    @Path("/")
    @Produces(MediaType.APPLICATION_JSON)
    public static class Things {
        @GET
        @Path("things/{name}")
        public Map<String, String> thing(@PathParam("name") String name) {
            // Only "ball" is known, so any other name gives an empty Optional. The
            // EmptyOptionalException thrown then comes back as 404 with the message "Not Found",
            // as answersErrorsWithExceptionViews expects for "kite".
            return Optional.ofNullable(Map.of("ball", "red").get(name))
                    .map(color -> Map.of("name", name, "color", color))
                    .orElseThrow(() -> EmptyOptionalException.INSTANCE);
        }

        @GET
        @Path("conflict")
        public String conflict() {
            // The status and message of a WebApplicationException reach the client unchanged: code
            // 409, message "Taken".
            throw new WebApplicationException("Taken", 409);
        }

        @GET
        @Path("broken")
        public String broken() {
            // An unexpected exception is answered as 500 with the generic message "Internal Server
            // Error", not with "broken".
            throw new IllegalStateException("broken");
        }

        @GET
        @Path("times")
        public Map<String, String> times(@QueryParam("at") OffsetDateTime at, @QueryParam("opens") LocalTime opens,
                                         @QueryParam("closes") OffsetTime closes) {
            // Each value shows a different conversion: at 10:15:30+02:00 gives the instant
            // 08:15:30Z, opens 09:00 plus one hour gives 10:00, and closes 17:30+02:00 moved to
            // UTC gives 15:30Z.
            return Map.of("at", at.toInstant().toString(), "opens", opens.plusHours(1).toString(),
                    "closes", closes.withOffsetSameInstant(java.time.ZoneOffset.UTC).toString());
        }
    }

    @BeforeAll
    static void start() throws Exception {
        server = new TestServer(new Application() {
            @Override
            public Set<Class<?>> getClasses() {
                return Set.of(Things.class);
            }

            @Override
            public Set<Object> getSingletons() {
                // Registered as singletons next to the resource class; the date and time query
                // parameters of times() are read with these converters.
                return Converters.builtins();
            }
        });
    }

    @AfterAll
    static void stop() {
        server.close();
    }

    /**
     * Checks both the status code and the JSON body, which must deserialize to exactly the view
     * built from the same code and message.
     */
    private static void assertError(int code, String message, HttpResponse<String> response) throws Exception {
        assertEquals(code, response.statusCode());
        assertEquals(new ExceptionView.Builder().setCode(code).setMessage(message).build(),
                new ObjectMapper().readValue(response.body(), AutoValue_ExceptionView.class));
    }

    @Test
    void servesResourcesAsJsonAndListsThemOnce() throws Exception {
        HttpResponse<String> response = server.get("/things/ball");
        assertEquals(200, response.statusCode());
        assertEquals(Map.of("name", "ball", "color", "red"), new ObjectMapper().readValue(response.body(), Map.class));

        List<RegisteredResource> resources = server.server().registeredResources();
        // Four routes, one per method of Things: thing, conflict, broken and times.
        assertEquals(4, resources.size());
        // The route must appear exactly once, matched on HTTP method, template path with its
        // leading slash, and the class#method name.
        assertEquals(1, resources.stream().filter(new RegisteredResource.Builder().setMethod("GET")
                .setPath("/things/{name}").setResource(Things.class.getName() + "#thing").build()::equals).count());
    }

    @Test
    void answersErrorsWithExceptionViews() throws Exception {
        // An unmatched path gets the server's own 404, whose message differs from the 404 made
        // from EmptyOptionalException on the next line.
        assertError(404, "HTTP 404 Not Found", server.get("/nothing/here"));
        assertError(404, "Not Found", server.get("/things/kite"));
        assertError(409, "Taken", server.get("/conflict"));
        assertError(500, "Internal Server Error", server.get("/broken"));
    }

    @Test
    void parsesDateAndTimeParameters() throws Exception {
        // The plus signs of the offsets are sent as %2B, because a bare + in a query string is
        // read as a space.
        HttpResponse<String> response = server.get("/times?at=2026-12-17T10:15:30%2B02:00&opens=09:00&closes=17:30%2B02:00");
        assertEquals(200, response.statusCode());
        assertEquals(Map.of("at", "2026-12-17T08:15:30Z", "opens", "10:00", "closes", "15:30Z"),
                new ObjectMapper().readValue(response.body(), Map.class));
        // A query parameter that cannot be converted makes JAX-RS answer 404, not 400.
        assertError(404, "HTTP 404 Not Found", server.get("/times?at=yesterday&opens=09:00&closes=17:30Z"));
    }
}
