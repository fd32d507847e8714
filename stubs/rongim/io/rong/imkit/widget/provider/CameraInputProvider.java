/*
 * Stand-in for the IM SDK's camera input plug-in (io.rong.imkit 2.x); see InputProvider.
 */
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class CameraInputProvider extends InputProvider.ExtendProvider {
    public CameraInputProvider(RongContext context) {
        super(context);
    }
}
