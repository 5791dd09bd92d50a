// Stand-in for Hilt's SavedStateHandleHolder (name used by the retained view model).
package store;

public class ViewModelStore extends viewmodel.ViewModelStore {
}
