/*
 * Accepts LocalTime parameters written in ISO form, such as "10:15:30".
 */
package fi.evrivan.snoozy.experimental.converters.param;

import java.time.LocalTime;

public class LocalTimeConverterProvider extends IsoConverterProvider<LocalTime> {
    public LocalTimeConverterProvider() {
        super(LocalTime.class, LocalTime::parse);
    }
}
