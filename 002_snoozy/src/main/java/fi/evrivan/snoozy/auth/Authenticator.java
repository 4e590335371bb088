package fi.evrivan.snoozy.auth;

import java.util.Optional;

public interface Authenticator<P extends UserPrincipal> {
    /**
     * @return the user that the token stands for, if any
     */
    Optional<P> authenticate(String token);
}
