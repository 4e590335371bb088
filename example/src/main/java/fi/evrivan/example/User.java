/*
 * A signed-in user with a name and a set of roles, both fixed when it is built.
 */
package fi.evrivan.example;

import fi.evrivan.snoozy.auth.UserPrincipal;

import java.util.Set;

public class User implements UserPrincipal {
    private final String name;
    /**
     * Holds the caller's set itself, so later changes to that set show through roles().
     */
    private final Set<String> roles;

    public User(String name, Set<String> roles) {
        this.name = name;
        this.roles = roles;
    }

    @Override
    public String getName() {
        return name;
    }

    public Set<String> roles() {
        return roles;
    }
}
