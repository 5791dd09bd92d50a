package instagram.panocut.adapter;

/**
 * Callback with one method receiving an int position for selection.
 */
public interface OnTabSelectListener {
    void onItemSelect(int position);
}
