/*
 * Wraps an input-method connection so that deletes can be vetoed. Before forwarding a
 * surrounding-text delete or a delete key press, it asks the optional DeleteHandler. When that
 * handler says to intercept, the call reports success without reaching the wrapped connection.
 */
package app.zalletix.hemao.view.customView;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class DeleteInterceptInputConnection extends InputConnectionWrapper{

    /**
     * Asked on every delete; returning true swallows that delete.
     */
    public interface DeleteHandler{
        boolean shouldInterceptDelete();
    }

    private DeleteHandler deleteHandler;

    /**
     * Initializes a wrapper.
     *
     * @param interceptedConnect         the {@link InputConnection} to be proxied.
     * @param mutable    set {@code true} to protect this object from being reconfigured to target
     *                   another {@link InputConnection}.
     */
    public DeleteInterceptInputConnection(InputConnection interceptedConnect, boolean mutable) {
        super(interceptedConnect, mutable);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // With no handler set, deletes pass through unchanged.
        if(deleteHandler != null && deleteHandler.shouldInterceptDelete()) {
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    public void setDeleteHandler(DeleteHandler deleteHandler) {
        this.deleteHandler = deleteHandler;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
            // Only the key-down of a delete is checked, so the matching key-up is still forwarded.
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                if(deleteHandler != null && deleteHandler.shouldInterceptDelete())
                    return true;
            }
        }
        return super.sendKeyEvent(event);
    }
}
