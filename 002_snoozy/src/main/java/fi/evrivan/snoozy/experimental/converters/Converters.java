package fi.evrivan.snoozy.experimental.converters;

import fi.evrivan.snoozy.experimental.converters.param.LocalTimeConverterProvider;
import fi.evrivan.snoozy.experimental.converters.param.OffsetDateTimeConverterProvider;
import fi.evrivan.snoozy.experimental.converters.param.OffsetTimeConverterProvider;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.ws.rs.ext.ParamConverterProvider;

/**
 * Contains built-in converter providers for Snoozy applications to make working with
 * Java 8 Date & Time API slightly less painful than usual.
 */
public final class Converters {
    /**
     * @return A set of built-in converter providers
     */
    public static Set<Object> builtins() {
        // Each call creates new provider instances. The type witness keeps the elements typed as
        // ParamConverterProvider while the result is collected as Set<Object>, so the iteration
        // order is not fixed.
        return Stream.<ParamConverterProvider>of(
                new OffsetDateTimeConverterProvider(),
                new OffsetTimeConverterProvider(),
                new LocalTimeConverterProvider()
        ).collect(Collectors.toSet());
    }
}
