/*
 * Declares the one text-rendering method that the reader result types share.
 */
package app.evsalia;

public interface Displayable {
    String display();
}
