/*
 * Activity base that exposes an sp lifecycle through m() and lets pl.i on the window's decor view
 * see each key event before any other handler.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public class BaseActivity extends Activity implements ss, og {
    public final sp lifecycle;

    public BaseActivity() {
        // The instance is not kept.
        new ky(null);
        lifecycle = new sp(this);
    }

    @Override
    public final boolean d(KeyEvent keyEvent) {
        keyEvent.getClass();
        // Reaches Activity.dispatchKeyEvent directly, skipping the pl.i and oh.a routing of the
        // override below.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override // android.app.Activity
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        keyEvent.getClass();
        View decorView = getWindow().getDecorView();
        decorView.getClass();
        // oh.a is consulted only when pl.i returns false; the result says whether either one
        // consumed the event.
        return pl.i(decorView, keyEvent) || oh.a((Activity) this, decorView, (Object) this, keyEvent);
    }

    @Override // android.app.Activity
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        keyEvent.getClass();
        View decorView = getWindow().getDecorView();
        decorView.getClass();
        if (pl.i(decorView, keyEvent)) {
            return true;
        }
        // Shortcut events never reach oh.a: only pl.i can intercept them before the default
        // handling.
        return super.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override
    public final sp m() {
        return this.lifecycle;
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int i = te.a;
        pd.l(this);
    }

    @Override // android.app.Activity
    protected void onSaveInstanceState(Bundle bundle) {
        bundle.getClass();
        // The lifecycle moves to CREATED before the superclass saves state.
        this.lifecycle.d(so.CREATED);
        super.onSaveInstanceState(bundle);
    }
}
