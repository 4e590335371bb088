/*
 * Builds a Jersey configuration from an Application and serves it on a Grizzly HTTP server.
 * start() registers JSON support, the exception mapper, access control when the application
 * authenticates, and the URL rewrite and static file filters. It then walks the @Path resource
 * classes to record each resource method before the server starts listening. The same
 * AccessControl instance is both a registered filter and the checker handed to StaticFilesFilter.
 * stop() needs a prior start(), since only start() sets httpServer.
 */
package fi.evrivan.snoozy.server;

import fi.evrivan.snoozy.Application;
import fi.evrivan.snoozy.StaticFiles;
import fi.evrivan.snoozy.auth.AccessControl;
import fi.evrivan.snoozy.auth.AuthenticatedApplication;
import fi.evrivan.snoozy.auth.Authentication;
import fi.evrivan.snoozy.auth.UserPrincipal;
import fi.evrivan.snoozy.filters.StaticFilesFilter;
import fi.evrivan.snoozy.filters.UrlRewriteFilter;
import fi.evrivan.snoozy.mappers.exceptions.ExceptionViewMapper;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.ws.rs.Path;
import javax.ws.rs.Priorities;

import org.glassfish.grizzly.http.server.HttpServer;
import org.glassfish.jersey.grizzly2.httpserver.GrizzlyHttpServerFactory;
import org.glassfish.jersey.internal.inject.AbstractBinder;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.server.model.Resource;
import org.glassfish.jersey.server.model.ResourceMethod;

/**
 * Serves an {@link Application} over HTTP, with JSON error bodies, its static files and, for an
 * {@link AuthenticatedApplication}, its access control.
 */
public class Server {
    private static final Logger LOGGER = Logger.getLogger(Server.class.getName());

    private final Application application;
    /**
     * Filled by start() in walk order and empty before it. This same list is returned to callers.
     */
    private final List<RegisteredResource> registeredResources = new ArrayList<>();
    private HttpServer httpServer;

    public Server(Application application) {
        this.application = application;
    }

    public void start(int port) {
        ResourceConfig config = ResourceConfig.forApplication(application)
                .register(JacksonFeature.class)
                .register(ExceptionViewMapper.class);
        // Stays null for a plain Application, which makes StaticFilesFilter serve files with no
        // access check.
        AccessControl<?> accessControl = null;
        if (application instanceof AuthenticatedApplication) {
            accessControl = accessControl(config, ((AuthenticatedApplication<?>) application).getAuthentication());
        }
        Set<StaticFiles> staticFiles = application.getStaticFiles();
        // Only non-null rewrites are passed on. Both filters are pre-matching, and the rewrite's
        // lower priority makes it run first, so a path like "/app/x" is rewritten before static
        // files are looked up.
        config.register(new UrlRewriteFilter(staticFiles.stream().map(StaticFiles::rewrite).filter(Objects::nonNull)
                .collect(Collectors.toList())), Priorities.AUTHENTICATION - 1);
        config.register(new StaticFilesFilter(staticFiles, accessControl), Priorities.AUTHORIZATION);
        Stream.concat(application.getClasses().stream(), application.getSingletons().stream().map(Object::getClass))
                .filter(resourceClass -> resourceClass.isAnnotationPresent(Path.class))
                .forEach(resourceClass -> register("", Resource.from(resourceClass)));
        // Listens on all interfaces at the given port. The registry is already complete before the
        // server starts.
        httpServer = GrizzlyHttpServerFactory.createHttpServer(URI.create("http://0.0.0.0:" + port + "/"), config);
    }

    public void stop() {
        httpServer.shutdownNow();
    }

    public List<RegisteredResource> registeredResources() {
        return registeredResources;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <P extends UserPrincipal> AccessControl<P> accessControl(ResourceConfig config, Authentication<P> authentication) {
        AccessControl<P> accessControl = new AccessControl<>(authentication);
        config.register(accessControl, Priorities.AUTHENTICATION).register(new AbstractBinder() {
            @Override
            protected void configure() {
                // The raw cast lets the user supplier be bound to a user class known only at run
                // time, so resources can take the user through @Context.
                bindFactory((Class) AccessControl.UserSupplier.class).to(authentication.userClass());
            }
        });
        return accessControl;
    }

    /**
     * Logs and keeps each resource method of the resource and of its sub-resources.
     */
    private void register(String parentPath, Resource resource) {
        // Joins the paths and collapses repeated slashes. A "/" root gives "//" and then "/", and
        // its child "public" gives "/public". "admin" with child "status" gives "/admin/status".
        String path = (parentPath + "/" + resource.getPath()).replaceAll("/+", "/");
        // Drops one trailing slash except on the root, so "/api/" shows as "/api".
        String shownPath = path.length() > 1 ? path.replaceAll("/$", "") : path;
        for (ResourceMethod method : resource.getResourceMethods()) {
            RegisteredResource registered = new RegisteredResource.Builder()
                    .setMethod(method.getHttpMethod())
                    .setPath(shownPath)
                    .setResource(method.getInvocable().getHandler().getHandlerClass().getName()
                            + "#" + method.getInvocable().getDefinitionMethod().getName())
                    .build();
            LOGGER.info(registered.method() + " " + registered.path() + " -> " + registered.resource());
            registeredResources.add(registered);
        }
        resource.getChildResources().forEach(child -> register(path, child));
    }
}
