/*
 * An EditText that routes its input-method connection through one DeleteInterceptInputConnection,
 * so a DeleteHandler set with setBackSpaceListener stays attached however often the keyboard
 * reconnects.
 */
package app.zalletix.hemao.view.customView;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class PwdEditText extends AppCompatEditText {
    private DeleteInterceptInputConnection inputConnection;

    public PwdEditText(Context context) {
        super(context);
        initConnection();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConnection();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConnection();
    }

    private void initConnection() {
        //只创建一个InputConnection,每次onCreateInputConnection都复用它
        inputConnection = new DeleteInterceptInputConnection(null, true);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Each call wraps the fresh connection from the superclass in the shared wrapper and
        // replaces the previous target.
        inputConnection.setTarget(super.onCreateInputConnection(outAttrs));
        return inputConnection;
    }

    public void setBackSpaceListener(DeleteInterceptInputConnection.DeleteHandler deleteHandler) {
        // This can be called before the keyboard first connects, because the wrapper exists from
        // construction.
        inputConnection.setDeleteHandler(deleteHandler);
    }
}
