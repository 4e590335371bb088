/*
 * Accepts OffsetDateTime parameters in ISO-8601 form with an offset, read by OffsetDateTime.parse.
 */
package fi.evrivan.snoozy.experimental.converters.param;

import java.time.OffsetDateTime;

public class OffsetDateTimeConverterProvider extends IsoConverterProvider<OffsetDateTime> {
    public OffsetDateTimeConverterProvider() {
        super(OffsetDateTime.class, OffsetDateTime::parse);
    }
}
