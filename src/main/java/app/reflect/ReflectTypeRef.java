/*
 * A type use: its classifier, its type arguments and whether it is marked nullable.
 */
package app.reflect;

import java.util.List;
import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;

public interface ReflectTypeRef extends KAnnotatedElement {

    KClassifier getClassifier();

    List getArguments();

    boolean isMarkedNullable();
}
