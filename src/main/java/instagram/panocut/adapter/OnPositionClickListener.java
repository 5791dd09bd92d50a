package instagram.panocut.adapter;

/**
 * Single-method callback handed an int position through onItemSelect.
 */
public interface OnPositionClickListener {
    void onItemSelect(int position);
}
