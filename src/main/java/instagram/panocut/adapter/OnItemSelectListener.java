package instagram.panocut.adapter;

/**
 * Callback that receives the int position of a selected item.
 */
public interface OnItemSelectListener {
    void onItemSelect(int position);
}
