/*
 * Sets up a demo application. Sessions checks usernames and passwords against two fixed maps and
 * issues Bearer tokens. The authorizer passes a role check when the user holds any of the required
 * roles. ExampleResource and LoginResource serve the API, and files under web on the class path
 * are served from /. main() starts the server on the PORT variable or 8080, then starts a Worker
 * with a startup log task and a repeating log task.
 */
package fi.evrivan.example;

import fi.evrivan.snoozy.MethodAccess;
import fi.evrivan.snoozy.StaticFiles;
import fi.evrivan.snoozy.TaskScheduler;
import fi.evrivan.snoozy.Worker;
import fi.evrivan.snoozy.auth.AuthenticatedApplication;
import fi.evrivan.snoozy.auth.Authentication;
import fi.evrivan.snoozy.auth.implementation.BearerTokenParser;
import fi.evrivan.snoozy.auth.implementation.LoginResource;
import fi.evrivan.snoozy.auth.implementation.Sessions;
import fi.evrivan.snoozy.experimental.converters.Converters;
import fi.evrivan.snoozy.filters.UrlRewrite;
import fi.evrivan.snoozy.server.Server;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Signs in alice (an admin, password wonderland) and bob (password builder), serves the page in
 * web/ and runs two logging tasks.
 */
public class Example extends AuthenticatedApplication<User> {
    private static final Logger LOGGER = Logger.getLogger(Example.class.getName());
    private static final Map<String, String> PASSWORDS = Map.of("alice", "wonderland", "bob", "builder");
    /**
     * Only one user holds the admin role, which /admin requires.
     */
    private static final Map<String, User> USERS = Map.of(
            "alice", new User("alice", Set.of("admin")),
            "bob", new User("bob", Set.of()));

    /**
     * An unknown username gives an empty Optional before any password check; a known user is kept
     * only when the password matches the entry for that user's name.
     */
    private final Sessions<User> sessions = new Sessions<>(request -> Optional.ofNullable(USERS.get(request.username()))
            .filter(user -> request.password().equals(PASSWORDS.get(user.getName()))));

    @Override
    public Authentication<User> getAuthentication() {
        return new Authentication.Builder<User>()
                .setTokenParser(new BearerTokenParser())
                .setAuthenticator(sessions)
                .setAuthorizer((user, roles) -> user.roles().stream().anyMatch(roles::contains))
                .setUserClass(User.class)
                .build();
    }

    @Override
    public Set<Class<?>> getClasses() {
        return Set.of(ExampleResource.class);
    }

    @Override
    public Set<Object> getSingletons() {
        // Copied into a HashSet so the LoginResource can be added next to the built-in converters.
        Set<Object> singletons = new HashSet<>(Converters.builtins());
        singletons.add(new LoginResource(sessions));
        return singletons;
    }

    @Override
    public Set<StaticFiles> getStaticFiles() {
        // Any path under /app/ is rewritten to /index.html, so deep links into the page load the
        // page itself.
        return Set.of(new StaticFiles.Builder()
                .setPath("/")
                .setPrefix("web")
                .setClassLoader(Example.class.getClassLoader())
                .setMethodAccess(new MethodAccess.Builder().setLevel(MethodAccess.Level.PUBLIC).setValues(Set.of()).build())
                .setRewrite(new UrlRewrite.Builder().setFrom("/app/.*").setTo("/index.html").build())
                .build());
    }

    public static void main(String[] args) {
        // Falls back to 8080 when PORT is unset; a non-numeric value throws NumberFormatException.
        int port = Integer.parseInt(Objects.requireNonNullElse(System.getenv("PORT"), "8080"));
        new Server(new Example()).start(port);
        TaskScheduler worker = new Worker();
        // Both tasks are registered through the chained calls before start() is called.
        worker.registerStartupTask(() -> LOGGER.info("Example started on port " + port))
                .registerTask("*/10 * * * * ?", () -> LOGGER.info("Example still running"))
                .start();
    }
}
