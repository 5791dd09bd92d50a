// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), renamed package as the app names it.
package tasks;

public interface CanceledListener {
    void onCanceled();
}
