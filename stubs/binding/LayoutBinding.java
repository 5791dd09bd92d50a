// Stand-in for AndroidX ViewBinding under the renamed interface the code uses.
package binding;

public interface LayoutBinding extends androidx.viewbinding.ViewBinding {
}
