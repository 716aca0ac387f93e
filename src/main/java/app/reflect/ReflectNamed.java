/*
 * Named classifier with simple and qualified names, and isInstance to test whether a value belongs
 * to it.
 */
package app.reflect;

public interface ReflectNamed extends kotlin.reflect.KDeclarationContainer, kotlin.reflect.KAnnotatedElement, kotlin.reflect.KClassifier {

    String getSimpleName();

    String getQualifiedName();

    boolean isInstance(Object value);

    @Override
    int hashCode();

}
