// Stand-in for Google Play services' ErrorDialogFragment under the second name the project's copy uses.
package app.services.error;

public class DialogHolder extends AlertDialogHolder {
    public final int kind;

    public DialogHolder(int kind) {
        this.kind = kind;
    }
}
