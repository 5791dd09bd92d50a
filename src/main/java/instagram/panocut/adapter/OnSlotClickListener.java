package instagram.panocut.adapter;

/**
 * Callback with one method taking the int position of a slot.
 */
public interface OnSlotClickListener {
    void onItemSelect(int position);
}
