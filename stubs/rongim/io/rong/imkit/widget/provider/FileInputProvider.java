/*
 * Stand-in for the IM SDK's file input plug-in (io.rong.imkit 2.x); see InputProvider.
 */
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class FileInputProvider extends InputProvider.ExtendProvider {
    public FileInputProvider(RongContext context) {
        super(context);
    }
}
