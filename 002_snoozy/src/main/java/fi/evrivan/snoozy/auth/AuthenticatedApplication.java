/*
 * Marks an Application that supplies an Authentication typed to its principal class.
 */
package fi.evrivan.snoozy.auth;

import fi.evrivan.snoozy.Application;

public abstract class AuthenticatedApplication<P extends UserPrincipal> extends Application {
    public abstract Authentication<P> getAuthentication();
}
