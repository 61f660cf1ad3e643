/*
 * Looks up connect_button under a root view, by default the window's decor view, and stores it in
 * the activity. unbind clears it again and then calls the base binding for inherited views.
 * findRequiredViewAsType throws when the id is absent or has another type.
 */
package com.ixridor.movievilla.ui.account.tmdb;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseMvpActivity_ViewBinding;

public class TmdbLoginActivity_ViewBinding extends BaseMvpActivity_ViewBinding {
  private TmdbLoginActivity target;

  @UiThread public TmdbLoginActivity_ViewBinding(TmdbLoginActivity target) {
    // Uses the decor view, so the layout must already be set when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TmdbLoginActivity_ViewBinding(TmdbLoginActivity target, View source) {
    super(target, source);
    this.target = target;

    target.connectButton = Utils.findRequiredViewAsType(source, R.id.connect_button, "field 'connectButton'", AppCompatButton.class);
  }

  @Override public void unbind() {
    TmdbLoginActivity target = this.target;
    // The target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connectButton = null;

    super.unbind();
  }
}
