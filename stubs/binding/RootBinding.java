// Stand-in for AndroidX ViewBinding under the renamed interface the code uses.
package binding;

public interface RootBinding extends androidx.viewbinding.ViewBinding {
}
