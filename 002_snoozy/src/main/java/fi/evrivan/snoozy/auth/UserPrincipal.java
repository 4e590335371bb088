package fi.evrivan.snoozy.auth;

import java.security.Principal;

/**
 * The signed-in user of an {@link AuthenticatedApplication}.
 */
public interface UserPrincipal extends Principal {
}
