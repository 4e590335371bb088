package fi.evrivan.snoozy.auth;

import java.util.Optional;

import javax.ws.rs.container.ContainerRequestContext;

public interface TokenParser {
    /**
     * @return the token that the request carries, if any
     */
    Optional<String> parse(ContainerRequestContext request);
}
