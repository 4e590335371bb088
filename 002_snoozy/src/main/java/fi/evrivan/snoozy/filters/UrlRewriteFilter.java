package fi.evrivan.snoozy.filters;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.PreMatching;

/**
 * Applies each {@link UrlRewrite} in turn to the request path before anything is matched.
 */
@PreMatching
public class UrlRewriteFilter implements ContainerRequestFilter {
    private final Collection<UrlRewrite> rewrites;

    public UrlRewriteFilter(Collection<UrlRewrite> rewrites) {
        this.rewrites = rewrites;
    }

    @Override
    public void filter(ContainerRequestContext request) {
        for (UrlRewrite rewrite : rewrites) {
            Matcher matcher = Pattern.compile(rewrite.from()).matcher(request.getUriInfo().getRequestUri().getPath());
            if (matcher.matches()) {
                StringBuilder path = new StringBuilder();
                matcher.appendReplacement(path, rewrite.to());
                request.setRequestUri(request.getUriInfo().getRequestUriBuilder().replacePath(path.toString()).build());
            }
        }
    }
}
