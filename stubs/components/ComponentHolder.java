// Stand-in for Hilt's GeneratedComponent marker under the second renamed package the code uses.
package components;

public interface ComponentHolder {
}
