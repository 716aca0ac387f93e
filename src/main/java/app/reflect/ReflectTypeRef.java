package app.reflect;

import java.util.List;

/**
 * A type use: its classifier, its type arguments, and whether it is nullable.
 */
public interface ReflectTypeRef extends ReflectAnnotated {

    ReflectType getClassifier();

    List getArguments();

    boolean isMarkedNullable();
}
