/*
 * Provides one shared unchecked exception instance, since the private constructor prevents
 * creating others.
 */
package fi.evrivan.snoozy.experimental.optional;

public class EmptyOptionalException
        extends RuntimeException
{
    private static final long serialVersionUID = -3398853218754085781L;

    /**
     * Built once at class initialization, so its stack trace shows that moment, not each throw.
     */
    public static final EmptyOptionalException INSTANCE = new EmptyOptionalException();

    private EmptyOptionalException()
    {
        super();
    }
}
