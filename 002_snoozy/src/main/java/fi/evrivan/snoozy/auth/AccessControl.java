package fi.evrivan.snoozy.auth;

import fi.evrivan.snoozy.MethodAccess;

import java.lang.reflect.AnnotatedElement;
import java.util.Set;
import java.util.function.Supplier;

import javax.annotation.security.PermitAll;
import javax.annotation.security.RolesAllowed;
import javax.inject.Inject;
import javax.inject.Provider;
import javax.ws.rs.ForbiddenException;
import javax.ws.rs.NotAuthorizedException;
import javax.ws.rs.Priorities;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.container.DynamicFeature;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.container.ResourceInfo;
import javax.ws.rs.core.FeatureContext;

/**
 * Finds the user of each request of an {@link AuthenticatedApplication} and lets the request
 * through to a resource method only as far as the method's {@link MethodAccess} allows.
 */
@PreMatching
public class AccessControl<P extends UserPrincipal> implements ContainerRequestFilter, DynamicFeature {
    private static final String USER = AccessControl.class.getName() + ".user";

    private final Authentication<P> authentication;

    public AccessControl(Authentication<P> authentication) {
        this.authentication = authentication;
    }

    @Override
    public void filter(ContainerRequestContext request) {
        request.setProperty(USER, authentication.tokenParser().parse(request)
                .flatMap(authentication.authenticator()::authenticate)
                .orElse(null));
    }

    @Override
    public void configure(ResourceInfo resourceInfo, FeatureContext context) {
        MethodAccess access = methodAccess(resourceInfo.getResourceMethod(), resourceInfo.getResourceClass());
        context.register((ContainerRequestFilter) request -> check(access, request), Priorities.AUTHORIZATION);
    }

    /**
     * @throws NotAuthorizedException when the access needs a user and nobody signed in
     * @throws ForbiddenException when the authorizer refuses the user
     */
    public void check(MethodAccess access, ContainerRequestContext request) {
        if (access.level() == MethodAccess.Level.PUBLIC) {
            return;
        }
        P user = authentication.userClass().cast(request.getProperty(USER));
        if (user == null) {
            throw new NotAuthorizedException("Not signed in", "Bearer");
        }
        if (access.level() == MethodAccess.Level.AUTHORIZED && !authentication.authorizer().authorize(user, access.values())) {
            throw new ForbiddenException();
        }
    }

    /**
     * @return the access that the method's annotations, or else its class's, give
     */
    static MethodAccess methodAccess(AnnotatedElement... elements) {
        for (AnnotatedElement element : elements) {
            if (element.isAnnotationPresent(PermitAll.class)) {
                return new MethodAccess.Builder().setLevel(MethodAccess.Level.PUBLIC).setValues(Set.of()).build();
            }
            RolesAllowed roles = element.getAnnotation(RolesAllowed.class);
            if (roles != null) {
                return new MethodAccess.Builder().setLevel(MethodAccess.Level.AUTHORIZED).setValues(Set.of(roles.value())).build();
            }
        }
        return new MethodAccess.Builder().setLevel(MethodAccess.Level.AUTHENTICATED).setValues(Set.of()).build();
    }

    /**
     * Hands the request's user, or null, to resources that ask for {@code @Context P user}.
     */
    public static class UserSupplier implements Supplier<UserPrincipal> {
        @Inject
        private Provider<ContainerRequestContext> request;

        @Override
        public UserPrincipal get() {
            return (UserPrincipal) request.get().getProperty(USER);
        }
    }
}
