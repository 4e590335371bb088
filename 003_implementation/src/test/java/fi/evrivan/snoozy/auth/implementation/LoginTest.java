/*
 * Runs a TestServer with Sessions as authenticator, BearerTokenParser as token parser and a
 * LoginResource. It checks that a valid login returns a token that /me accepts only under the
 * Bearer scheme, and that wrong passwords, incomplete bodies and unknown tokens are refused. The
 * same Sessions instance serves both the login resource and the authentication, so tokens it hands
 * out are the ones authenticate() finds.
 */
package fi.evrivan.snoozy.auth.implementation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fi.evrivan.snoozy.auth.AuthenticatedApplication;
import fi.evrivan.snoozy.auth.Authentication;
import fi.evrivan.snoozy.auth.UserPrincipal;
import fi.evrivan.snoozy.server.TestServer;

import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoginTest {
    private static final Map<String, String> PASSWORDS = Map.of("alice", "secret");
    /**
     * Shared by both tests; started in start() and closed in stop().
     */
    private static TestServer server;

    public static class User implements UserPrincipal {
        private final String name;

        User(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    @Path("me")
    public static class Me {
        @GET
        public String me(@Context User user) {
            return user.getName();
        }
    }

    @BeforeAll
    static void start() throws Exception {
        // Makes a User for any username but keeps it only when the password matches. For an
        // unknown name PASSWORDS.get gives null and equals(null) is false, so the result is empty.
        Sessions<User> sessions = new Sessions<>(request -> Optional.of(new User(request.username()))
                .filter(user -> request.password().equals(PASSWORDS.get(request.username()))));
        server = new TestServer(new AuthenticatedApplication<User>() {
            @Override
            public Authentication<User> getAuthentication() {
                // The authorizer refuses every role check.
                return new Authentication.Builder<User>()
                        .setTokenParser(new BearerTokenParser())
                        .setAuthenticator(sessions)
                        .setAuthorizer((user, values) -> false)
                        .setUserClass(User.class)
                        .build();
            }

            @Override
            public Set<Class<?>> getClasses() {
                return Set.of(Me.class);
            }

            @Override
            public Set<Object> getSingletons() {
                // The same sessions object as the authenticator, so a token from /login is known
                // to /me.
                return Set.of(new LoginResource(sessions));
            }
        });
    }

    @AfterAll
    static void stop() {
        server.close();
    }

    private static HttpResponse<String> login(String body) throws Exception {
        // Sets the JSON content type so the body is read as a LoginRequest.
        return server.send(server.request("/login", "Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)));
    }

    @Test
    void loginGivesABearerToken() throws Exception {
        HttpResponse<String> login = login("{\"username\":\"alice\",\"password\":\"secret\"}");
        assertEquals(200, login.statusCode());
        HttpResponse<String> me = server.get("/me", "Authorization", "Bearer " + login.body());
        assertEquals(200, me.statusCode());
        assertEquals("alice", me.body());
        // The same token under "Basic" is not parsed by BearerTokenParser, so the request counts
        // as unauthenticated and gets 401.
        assertEquals(401, server.get("/me", "Authorization", "Basic " + login.body()).statusCode());
    }

    @Test
    void refusesWrongCredentialsAndTokens() throws Exception {
        assertEquals(401, login("{\"username\":\"alice\",\"password\":\"wrong\"}").statusCode());
        // Without a password the builder cannot build a LoginRequest, so the body is rejected with
        // 400 before any credentials are checked.
        assertEquals(400, login("{\"username\":\"alice\"}").statusCode());
        // A token that Sessions never issued gives an empty authenticate() result and 401.
        assertEquals(401, server.get("/me", "Authorization", "Bearer made-up").statusCode());
    }
}
