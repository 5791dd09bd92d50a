// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), renamed package as the app names it.
package tasks;

public interface SuccessListener {
    void onSuccess(Object result);
}
