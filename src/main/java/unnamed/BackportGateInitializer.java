/*
 * On initialize, looks up the SpanComponent entry point through the application context and stores
 * the BackportPair it returns in the static BackportPairHolder.instance field.
 */
package unnamed;

import android.content.Context;

public final class BackportGateInitializer implements AppInitializer {
    private final Context context;

    public BackportGateInitializer(Context context) {
        this.context = context;
    }

    @Override
    public final void initialize() {
        BackportPairHolder.instance = ((SpanComponent) ContextUtils.getEntryPoint(this.context.getApplicationContext(), SpanComponent.class)).getBackportPair();
    }
}
