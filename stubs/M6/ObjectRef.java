// Stand-in for kotlin.jvm.internal.Ref.ObjectRef (a captured, mutable object variable) under an obfuscated name.
package M6;

public final class ObjectRef {
    public Object element;
}
