// Stand-in for Hilt's SavedStateHandleHolder (name used by the media activity base).
package viewmodel;

public class ViewModelStore extends state.ExtrasHolder {
}
