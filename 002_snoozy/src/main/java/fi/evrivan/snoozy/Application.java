package fi.evrivan.snoozy;

import java.util.Collections;
import java.util.Set;

/**
 * A JAX-RS application that may also serve static files.
 */
public class Application extends javax.ws.rs.core.Application {
    public Set<StaticFiles> getStaticFiles() {
        return Collections.emptySet();
    }
}
