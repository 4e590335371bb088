/*
 * Exchanges a login body for a token. Sessions checks the credentials; when it refuses them, the
 * resource throws NotAuthorizedException, which JAX-RS answers with 401 and a Bearer challenge.
 */
package fi.evrivan.snoozy.auth.implementation;

import javax.annotation.security.PermitAll;
import javax.ws.rs.Consumes;
import javax.ws.rs.NotAuthorizedException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * {@code POST /login} with a JSON {@link LoginRequest} answers a token for the Bearer header.
 */
@Path("login")
public class LoginResource {
    private final Sessions<?> sessions;

    public LoginResource(Sessions<?> sessions) {
        this.sessions = sessions;
    }

    @POST
    @PermitAll
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.TEXT_PLAIN)
    public String login(LoginRequest request) {
        return sessions.login(request).orElseThrow(() -> new NotAuthorizedException("Wrong username or password", "Bearer"));
    }
}
