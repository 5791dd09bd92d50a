// Stand-in for Google Analytics for Firebase (measurement): a supplier of one flag value, as Java callers name it.
package app.audience;

public interface FlagValueSupplier {
    Object getFlagValue();
}
