/*
 * Abstract class that adds no members of its own to PatternSupport.
 */
package text.regex;

public abstract class PatternBase extends PatternSupport {}
