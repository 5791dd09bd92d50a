/*
 * commitContent repackages the InputContentInfo inside an x_2 and requests read permission when
 * the flags ask for it. It records the info in the extras and builds a ClipData from the
 * description and content URI. It then wraps these in a payload built through c_2 and passes the
 * payload to q0_2.g for the edit text. The payload always uses source value 2, and the choice of
 * builder depends only on the API level.
 */
package app.ime;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.c_2;
import androidx.core.view.d_2;
import androidx.core.view.q0_2;

import app.graphic.ui.Action;

import content.ContentInfoHelper;

import retrofit2.h_2;
import retrofit2.x_2;

/**
 * Turns IME content commits into a content payload for the view held by callback (its function). The wrapped connection gets
 * the commit whenever the view step is skipped or returns non-null.
 */
public final class ContentCommitConnection extends InputConnectionWrapper {
    public final Action callback;

    public ContentCommitConnection(InputConnection inputConnection, Action callback) {
        super(inputConnection, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        x_2 inputContentInfo2;
        if (inputContentInfo == null) {
            inputContentInfo2 = null;
        } else {
            inputContentInfo2 = new x_2(new h_2(inputContentInfo, 5));
        }
        Action callback = this.callback;
        Bundle extras;
        // Flag 1 asks for read permission on the content URI
        if ((flags & 1) != 0) {
            try {
                ((InputContentInfo) (((h_2) inputContentInfo2.c).x)).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // When requestPermission throws, the view is never asked and the wrapped
                // connection receives the original arguments unchanged.
                return super.commitContent(inputContentInfo, flags, opts);
            }
            InputContentInfo topLevelUri = (InputContentInfo) (((h_2) inputContentInfo2.c).x);
            // Copies opts so the caller's bundle is left untouched before the info is added under
            // the androidx key; without the permission flag, opts is passed on as is, possibly
            // null.
            extras = opts == null ? new Bundle() : new Bundle(opts);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", topLevelUri);
        } else {
            extras = opts;
        }
        h_2 linkUri = (h_2) inputContentInfo2.c;
        ClipData clip = new ClipData(((InputContentInfo) linkUri.x).getDescription(), new ClipData.Item(((InputContentInfo) linkUri.x).getContentUri()));
        c_2 builder;
        // On API 31 and later ContentInfoHelper builds the payload, while earlier levels fill a
        // d_2 directly with the same clip and source value.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentInfoHelper(clip, 2);
        } else {
            d_2 compatBuilder = new d_2();
            builder = compatBuilder;
            compatBuilder.x = clip;
            compatBuilder.y = 2;
        }
        builder.w(((InputContentInfo) ((h_2) inputContentInfo2.c).x).getLinkUri());
        builder.i(extras);
        // A null result from q0_2.g reports the commit as handled with true; any other result
        // hands the original commit to the wrapped connection.
        return q0_2.g((AppCompatEditText) callback.getFunction(), builder.e()) == null ? true : super.commitContent(inputContentInfo, flags, opts);
    }
}
