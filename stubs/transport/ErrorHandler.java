// Stand-in for Firebase datatransport (error callback, renamed package as the app names it).
package transport;

public interface ErrorHandler {
    void onError(Exception e);
}
