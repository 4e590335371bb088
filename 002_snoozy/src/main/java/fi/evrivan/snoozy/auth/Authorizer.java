package fi.evrivan.snoozy.auth;

import java.util.Set;

public interface Authorizer<P extends UserPrincipal> {
    /**
     * @param values the values of the method's {@code @RolesAllowed}
     * @return whether the user may call the method
     */
    boolean authorize(P user, Set<String> values);
}
