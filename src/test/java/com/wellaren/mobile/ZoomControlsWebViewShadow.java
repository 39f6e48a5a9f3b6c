/*
 * Shadows WebView so that every getZoomControls call builds a new ZoomControls widget in the
 * WebView's own context, while all other WebView behaviour comes from ShadowWebView.
 */
package com.wellaren.mobile;

import android.view.View;
import android.webkit.WebView;
import android.widget.ZoomControls;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's part: Robolectric's WebView has no zoom controls (null), where the platform's
 * WebView hands out a view for them. Registered in robolectric.properties.
 */
@Implements(WebView.class)
public class ZoomControlsWebViewShadow extends ShadowWebView {
    /**
     * Robolectric injects the WebView this shadow belongs to, and its context is what the new
     * widget needs.
     */
    @RealObject
    private WebView webView;

    @Implementation
    protected View getZoomControls() {
        return new ZoomControls(webView.getContext());
    }
}
