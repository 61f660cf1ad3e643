/*
 * Wires AboutActivity to its layout with ButterKnife. The constructor looks up three views into
 * the activity's fields and attaches a click listener to eight more, each forwarding to one
 * activity method. The clicked views are kept in this binding so unbind() can detach every
 * listener and clear the activity's fields. The base drawer binding is set up first and torn down
 * last, and unbind() may run only once.
 */
package com.ixridor.movievilla.ui.about;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;
import com.ixridor.movievilla.ui.base.BaseDrawerActivity_ViewBinding;

public class AboutActivity_ViewBinding extends BaseDrawerActivity_ViewBinding {
  /**
   * Set to null by unbind(), which is how a second call is detected.
   */
  private AboutActivity target;

  /**
   * Each of these eight fields holds a view that got a click listener, kept only so unbind() can
   * remove it.
   */
  private View view7f090142;

  private View view7f0902df;

  private View view7f080092;

  private View view7f080097;

  private View view7f0800d7;

  private View view7f0800f0;

  private View view7f0800d9;

  private View view7f0800cf;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    // The base class binds the shared drawer views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the text names the field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'logoImage'", AppCompatImageView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.open_source_lic_text, "method 'showOpenSourceLicence'");
    view7f090142 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive together, so a quick double tap
    // calls the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOpenSourceLicence();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_text, "method 'showPrivacyPolicy'");
    view7f0902df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tmdb_credit_text, "method 'openTmdb'");
    view7f080092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTmdb();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_text, "method 'sendFeedback'");
    view7f080097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_image, "method 'openFb'");
    view7f0800d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFb();
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter_image, "method 'openTwitter'");
    view7f0800f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.instagram_in_image, "method 'openInstagram'");
    view7f0800d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.g_plus_image, "method 'openGPlus'");
    view7f0800cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGPlus();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind() ends here with an exception rather than reaching the already cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.logoImage = null;
    target.versionText = null;

    // Removing the listeners drops their hold on the activity, which each anonymous listener
    // captures through target.
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
    view7f0902df.setOnClickListener(null);
    view7f0902df = null;
    view7f080092.setOnClickListener(null);
    view7f080092 = null;
    view7f080097.setOnClickListener(null);
    view7f080097 = null;
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
    view7f0800f0.setOnClickListener(null);
    view7f0800f0 = null;
    view7f0800d9.setOnClickListener(null);
    view7f0800d9 = null;
    view7f0800cf.setOnClickListener(null);
    view7f0800cf = null;

    // Base bindings are released after this class's own, the reverse of the constructor's order.
    super.unbind();
  }
}
