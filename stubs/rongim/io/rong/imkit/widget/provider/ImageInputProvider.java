/*
 * Stand-in for the IM SDK's image input plug-in (io.rong.imkit 2.x); see InputProvider.
 */
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class ImageInputProvider extends InputProvider.ExtendProvider {
    public ImageInputProvider(RongContext context) {
        super(context);
    }
}
