/*
 * Serves the example's JSON routes: a time conversion with an opening check, a capital lookup, and
 * two routes that read the signed-in user. The public routes carry @PermitAll; hello has no role
 * annotation, and admin needs "admin".
 */
package fi.evrivan.example;

import fi.evrivan.snoozy.experimental.optional.EmptyOptionalException;

import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.ZoneOffset;
import java.util.Map;
import java.util.Optional;

import javax.annotation.security.PermitAll;
import javax.annotation.security.RolesAllowed;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

@Path("/")
@Produces(MediaType.APPLICATION_JSON)
public class ExampleResource {
    private static final Map<String, String> CAPITALS = Map.of("finland", "Helsinki", "sweden", "Stockholm");

    /**
     * GET /time?at=2026-12-17T10:15:30%2B02:00&amp;opens=09:00&amp;closes=17:00%2B02:00
     */
    @GET
    @Path("time")
    @PermitAll
    public Map<String, Object> time(@QueryParam("at") OffsetDateTime at, @QueryParam("opens") LocalTime opens,
                                    @QueryParam("closes") OffsetTime closes) {
        // With at 10:15:30+02:00, opens 09:00 and closes 17:00+02:00, utc is 08:15:30Z and open is
        // true. 10:15:30 is not before 09:00, and 10:15:30+02:00 is before 17:00+02:00. opens is
        // compared with the clock time of at in its own offset, while closes is compared as an
        // OffsetTime, so its offset counts.
        return Map.of("utc", at.withOffsetSameInstant(ZoneOffset.UTC).toString(),
                "open", !at.toLocalTime().isBefore(opens) && at.toOffsetTime().isBefore(closes));
    }

    @GET
    @Path("capitals/{country}")
    @PermitAll
    public Map<String, String> capital(@PathParam("country") String country) {
        // An unknown country ends in EmptyOptionalException, which ExampleTest sees as 404.
        return Optional.ofNullable(CAPITALS.get(country))
                .map(capital -> Map.of("country", country, "capital", capital))
                .orElseThrow(() -> EmptyOptionalException.INSTANCE);
    }

    @GET
    @Path("hello")
    public Map<String, String> hello(@Context User user) {
        // Needs a signed-in user to inject; ExampleTest calls it with a Bearer token.
        return Map.of("greeting", "Hello, " + user.getName() + "!");
    }

    @GET
    @Path("admin")
    @RolesAllowed("admin")
    public Map<String, String> admin(@Context User user) {
        return Map.of("message", user.getName() + " is an admin");
    }
}
