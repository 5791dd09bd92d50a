// Stand-in for Firebase datatransport (Transformer, renamed package as the app names it).
package transport;

public interface DataTransformer {
    Object apply(Object o);
}
