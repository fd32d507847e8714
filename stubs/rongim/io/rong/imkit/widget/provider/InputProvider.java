/*
 * Stand-in for the IM SDK's chat input plug-ins (io.rong.imkit 2.x). There are no chat screens
 * here, so a plug-in only holds the context it was made with.
 */
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public abstract class InputProvider {
    protected final RongContext context;

    protected InputProvider(RongContext context) {
        this.context = context;
    }

    public abstract static class ExtendProvider extends InputProvider {
        protected ExtendProvider(RongContext context) {
            super(context);
        }
    }
}
