/*
 * Accepts OffsetTime parameters in ISO form, such as "10:15:30+01:00".
 */
package fi.evrivan.snoozy.experimental.converters.param;

import java.time.OffsetTime;

public class OffsetTimeConverterProvider extends IsoConverterProvider<OffsetTime> {
    public OffsetTimeConverterProvider() {
        super(OffsetTime.class, OffsetTime::parse);
    }
}
