/*
 * Closes an AutoCloseable without hiding an earlier failure. Close errors are attached to that
 * failure, or passed on as they are when there is none.
 */
package closeutil;

import kotlin.ExceptionsKt;

public abstract class Closeables
{

    public static final void closeSafely( AutoCloseable autoClosable, Throwable cause )
    {
        try
        {
            if( autoClosable != null )
            {
                if( cause == null )
                {
                    autoClosable.close();
                    return;
                }
                try
                {
                    autoClosable.close();
                }
                catch( Throwable e )
                {
                    // The earlier failure stays the one the caller sees, and the close error rides
                    // along as a suppressed exception.
                    ExceptionsKt.addSuppressed( cause, e );
                }

            }
        }
        catch( Throwable e )
        {
            // close() declares a checked exception; it is passed on unchanged
            throw Closeables.<RuntimeException>rethrow( e );
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so checked exceptions need no throws
     * clause. The erased cast throws the original object unchanged.
     */
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
    {
        throw (T) thrown;
    }
}
