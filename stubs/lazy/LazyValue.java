// Stand-in for kotlin.Lazy under its renamed name.
package lazy;

public interface LazyValue {
    Object getValue();
}
