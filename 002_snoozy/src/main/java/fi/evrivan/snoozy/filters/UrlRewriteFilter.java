/*
 * Rewrites the request path before resource matching, using rewrites compiled once in the
 * constructor and kept in their given order. Each rewrite tests the path as the previous one left
 * it, so the rules chain.
 */
package fi.evrivan.snoozy.filters;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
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
    private final Map<Pattern, String> rewrites = new LinkedHashMap<>();

    public UrlRewriteFilter(Collection<UrlRewrite> rewrites) {
        rewrites.forEach(rewrite -> this.rewrites.put(Pattern.compile(rewrite.from()), rewrite.to()));
    }

    @Override
    public void filter(ContainerRequestContext request) {
        for (Map.Entry<Pattern, String> rewrite : rewrites.entrySet()) {
            Matcher matcher = rewrite.getKey().matcher(request.getUriInfo().getRequestUri().getPath());
            // matches() needs the whole path, so from "/app/.*" turns "/app/some/deep/link" into
            // "/index.html" but leaves "/web/app/some/deep/link" alone. replacePath changes only
            // the path and keeps the rest of the URI.
            if (matcher.matches()) {
                StringBuilder path = new StringBuilder();
                matcher.appendReplacement(path, rewrite.getValue());
                request.setRequestUri(request.getUriInfo().getRequestUriBuilder().replacePath(path.toString()).build());
            }
        }
    }
}
