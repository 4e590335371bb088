/*
 * Starts one TestServer for the whole class with an AuthenticatedApplication, then checks the
 * status codes and bodies that its access rules produce. The token comes from the Token header,
 * USERS maps it to a user, and the authorizer passes when the user's role is among the given
 * values. Errors arrive as ExceptionView JSON bodies.
 */
package fi.evrivan.snoozy.auth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import fi.evrivan.snoozy.MethodAccess;
import fi.evrivan.snoozy.StaticFiles;
import fi.evrivan.snoozy.server.TestServer;

import java.net.http.HttpResponse;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.security.PermitAll;
import javax.annotation.security.RolesAllowed;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AccessControlTest {
    /**
     * Only these two tokens sign in: alice has role admin and bob has role guest. Any other token
     * finds no user.
     */
    private static final Map<String, User> USERS = Map.of("a-token", new User("alice", "admin"), "b-token", new User("bob", "guest"));
    private static TestServer server;

    public static class User implements UserPrincipal {
        private final String name;
        private final String role;

        User(String name, String role) {
            this.name = name;
            this.role = role;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    @Path("/")
    public static class Open {
        /**
         * Injected for each request through the binding made for the authentication's user class.
         */
        @Context
        private User user;

        @GET
        @Path("public")
        @PermitAll
        public String open() {
            return "open";
        }

        /**
         * Has no access annotation, yet the tests expect 401 without a known user, so a method
         * with no annotation requires sign-in.
         */
        @GET
        @Path("me")
        public String me() {
            return user.getName();
        }
    }

    @Path("admin")
    @RolesAllowed("admin")
    public static class Admin {
        @GET
        public String admin(@Context User user) {
            return "admin " + user.getName();
        }

        @GET
        @Path("status")
        @PermitAll
        public String status() {
            return "up";
        }
    }

    @BeforeAll
    static void start() throws Exception {
        server = new TestServer(new AuthenticatedApplication<User>() {
            @Override
            public Authentication<User> getAuthentication() {
                return new Authentication.Builder<User>()
                        .setTokenParser(request -> Optional.ofNullable(request.getHeaderString("Token")))
                        .setAuthenticator(token -> Optional.ofNullable(USERS.get(token)))
                        .setAuthorizer((user, values) -> values.contains(user.role))
                        .setUserClass(User.class)
                        .build();
            }

            @Override
            public Set<Class<?>> getClasses() {
                return Set.of(Open.class, Admin.class);
            }

            @Override
            public Set<StaticFiles> getStaticFiles() {
                // Files under "/" come from the "web" resource folder and need only a signed-in
                // user. The empty values set names no role.
                return Set.of(new StaticFiles.Builder().setPath("/").setPrefix("web")
                        .setClassLoader(AccessControlTest.class.getClassLoader())
                        .setMethodAccess(new MethodAccess.Builder().setLevel(MethodAccess.Level.AUTHENTICATED).setValues(Set.of()).build())
                        .build());
            }
        });
    }

    @AfterAll
    static void stop() {
        server.close();
    }

    private static void assertAnswer(int code, String body, HttpResponse<String> response) {
        assertEquals(code, response.statusCode());
        assertEquals(body, response.body());
    }

    @Test
    void signedInMethodsNeedAUserAndGetIt() throws Exception {
        assertAnswer(200, "open", server.get("/public"));
        assertAnswer(401, "{\"code\":401,\"message\":\"Not signed in\"}", server.get("/me"));
        // An unknown token fails like a missing header, because the authenticator finds no user.
        assertAnswer(401, "{\"code\":401,\"message\":\"Not signed in\"}", server.get("/me", "Token", "made-up"));
        assertAnswer(200, "bob", server.get("/me", "Token", "b-token"));
    }

    @Test
    void rolesAllowedMethodsAskTheAuthorizer() throws Exception {
        assertEquals(401, server.get("/admin").statusCode());
        // bob's role guest is not in {admin}, so the authorizer refuses, and the message is the
        // exception's own.
        assertAnswer(403, "{\"code\":403,\"message\":\"HTTP 403 Forbidden\"}", server.get("/admin", "Token", "b-token"));
        assertAnswer(200, "admin alice", server.get("/admin", "Token", "a-token"));
        assertAnswer(200, "up", server.get("/admin/status"));
    }

    @Test
    void staticFilesFollowTheirAccess() throws Exception {
        // The file exists, so the access check runs and refuses before any content is sent.
        assertEquals(401, server.get("/index.html").statusCode());
        assertAnswer(200, "<!DOCTYPE html>\n<title>Test</title>\n", server.get("/index.html", "Token", "a-token"));
    }
}
