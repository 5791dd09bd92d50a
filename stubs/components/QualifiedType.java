// Stand-in for Firebase components (Qualified, renamed package as the app names it).
package components;

public final class QualifiedType<T> {
    private final Class<T> type;

    private QualifiedType(Class<T> type) {
        this.type = type;
    }

    public static <T> QualifiedType<T> of(Class<T> type) {
        return new QualifiedType<>(type);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QualifiedType && ((QualifiedType<?>) o).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
