/*
 * Butter Knife binding for OpenSourceActivity. The constructor looks up the required web_view,
 * either in the window's decor view or in a given root, and stores it in the activity's field.
 * unbind clears that field.
 */
package com.ixridor.movievilla.ui.about;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class OpenSourceActivity_ViewBinding implements Unbinder {
  private OpenSourceActivity target;

  @UiThread
  public OpenSourceActivity_ViewBinding(OpenSourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenSourceActivity_ViewBinding(OpenSourceActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenSourceActivity target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws instead of
    // running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
