package fi.evrivan.snoozy.auth.implementation;

import fi.evrivan.snoozy.auth.Authenticator;
import fi.evrivan.snoozy.auth.UserPrincipal;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Signs users in with a new random token each and remembers whom each token stands for.
 */
public class Sessions<P extends UserPrincipal> implements Authenticator<P> {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, P> users = new ConcurrentHashMap<>();
    private final Function<LoginRequest, Optional<P>> credentials;

    /**
     * @param credentials gives the user whose username and password the request holds, if any
     */
    public Sessions(Function<LoginRequest, Optional<P>> credentials) {
        this.credentials = credentials;
    }

    /**
     * @return a new token for the user, or nothing when the credentials are refused
     */
    public Optional<String> login(LoginRequest request) {
        return credentials.apply(request).map(user -> {
            byte[] bytes = new byte[32];
            random.nextBytes(bytes);
            String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
            users.put(token, user);
            return token;
        });
    }

    @Override
    public Optional<P> authenticate(String token) {
        return Optional.ofNullable(users.get(token));
    }
}
