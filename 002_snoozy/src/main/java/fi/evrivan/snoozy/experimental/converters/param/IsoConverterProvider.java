/*
 * Base for JAX-RS parameter converters that handle one value class: subclasses pass the class and
 * its parse function, and getConverter offers a converter only for that exact class.
 */
package fi.evrivan.snoozy.experimental.converters.param;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.function.Function;

import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;

/**
 * Converts parameters of exactly one type from ISO-8601 text, and back with toString().
 */
abstract class IsoConverterProvider<V> implements ParamConverterProvider {
    private final Class<V> type;
    private final Function<String, V> parse;

    IsoConverterProvider(Class<V> type, Function<String, V> parse) {
        this.type = type;
        this.parse = parse;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
        // This is an identity check, so subclasses and other types get null, which tells the
        // JAX-RS runtime to try other providers.
        if (rawType != type) {
            return null;
        }
        // The unchecked cast holds because T equals V here.
        return (ParamConverter<T>) new ParamConverter<V>() {
            @Override
            public V fromString(String value) {
                return parse.apply(value);
            }

            @Override
            public String toString(V value) {
                return value.toString();
            }
        };
    }
}
