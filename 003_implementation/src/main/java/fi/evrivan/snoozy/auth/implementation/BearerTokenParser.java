/*
 * Takes the token from the Authorization header only when its value starts with "Bearer " exactly,
 * case and single space included.
 */
package fi.evrivan.snoozy.auth.implementation;

import fi.evrivan.snoozy.auth.TokenParser;

import java.util.Optional;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.core.HttpHeaders;

/**
 * Reads the token of an {@code Authorization: Bearer <token>} header.
 */
public class BearerTokenParser implements TokenParser {
    private static final String BEARER = "Bearer ";

    @Override
    public Optional<String> parse(ContainerRequestContext request) {
        // A missing header or another scheme, such as "Basic abc", gives an empty result. "Bearer
        // abc " gives "abc" after trimming, and "Bearer " alone gives an empty token.
        return Optional.ofNullable(request.getHeaderString(HttpHeaders.AUTHORIZATION))
                .filter(header -> header.startsWith(BEARER))
                .map(header -> header.substring(BEARER.length()).trim());
    }
}
