package fi.evrivan.snoozy.filters;

import fi.evrivan.snoozy.StaticFiles;
import fi.evrivan.snoozy.auth.AccessControl;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.Objects;

import javax.ws.rs.HttpMethod;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Answers a GET under {@link StaticFiles#path()} with the class loader resource of the same name
 * under {@link StaticFiles#prefix()}. A request for a file that is not there goes on to the
 * resources.
 */
@PreMatching
public class StaticFilesFilter implements ContainerRequestFilter {
    private final Collection<StaticFiles> staticFiles;
    private final AccessControl<?> accessControl;

    /**
     * @param accessControl checks {@link StaticFiles#methodAccess()}, or null to check nothing
     */
    public StaticFilesFilter(Collection<StaticFiles> staticFiles, AccessControl<?> accessControl) {
        this.staticFiles = staticFiles;
        this.accessControl = accessControl;
    }

    @Override
    public void filter(ContainerRequestContext request) throws IOException {
        String requestPath = request.getUriInfo().getRequestUri().getPath();
        if (!HttpMethod.GET.equals(request.getMethod()) || requestPath.endsWith("/")) {
            return;
        }
        for (StaticFiles files : staticFiles) {
            String path = files.path().endsWith("/") ? files.path() : files.path() + "/";
            if (!requestPath.startsWith(path)) {
                continue;
            }
            String name = files.prefix() + "/" + requestPath.substring(path.length());
            URL file = files.classLoader().getResource(name);
            if (file != null) {
                if (accessControl != null) {
                    accessControl.check(files.methodAccess(), request);
                }
                String type = Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(name), MediaType.APPLICATION_OCTET_STREAM);
                request.abortWith(Response.ok(file.openStream(), type).build());
                return;
            }
        }
    }
}
