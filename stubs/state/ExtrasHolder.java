// Stand-in for Hilt's SavedStateHandleHolder (holds the activity's creation extras).
package state;

public class ExtrasHolder {
    public Object extras;
}
