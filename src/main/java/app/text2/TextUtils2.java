/*
 * Joins list elements into one string, and throws unsupported-operation errors on request. In
 * joinToString, the bits of mask pick default arguments: bit 1 resets separator to ", " and bit 32
 * drops transform, while other bits have no effect here. Any throwable, including the checked
 * IOException that Appendable.append declares, passes through rethrow unchanged and unwrapped.
 */
package app.text2;

import java.util.List;

import callbacks.Function1;

public abstract class TextUtils2 {
    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    public static String joinToString(List list, String separator, Function1 transform, int mask) {
        try {
            // Bits of mask select the default arguments
            if ((mask & 1) != 0) {
                separator = ", ";
            }

            if ((mask & 32) != 0) {
                transform = null;
            }

            Appendable buffer = new StringBuilder();
            buffer.append((CharSequence) "");

            int size = list.size();
            int count = 0;
            // For the list [a, 1, 'c'] with mask 1 and no transform, the result is "a, 1, c"; a
            // null element is appended as "null".
            for (int index = 0; index < size; index++) {
                Object element = list.get(index);
                if (++count > 1) {
                    buffer.append((CharSequence) separator);
                }

                if(transform != null) {
                    buffer.append((CharSequence) transform.invoke(element));
                } else if (element == null ? true : element instanceof CharSequence) {
                    buffer.append((CharSequence) element);
                } else if (element instanceof Character) {
                    buffer.append(((Character) element).charValue());
                } else {
                    buffer.append((CharSequence) String.valueOf(element));
                }
            }

            buffer.append((CharSequence) "");
            return buffer.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
