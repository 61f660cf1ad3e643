/*
 * Binds a ReviewViewHolder's authorText and contentText fields to the author_text and content_text
 * children of the row view, and unbind() sets both back to null.
 */
package com.ixridor.movievilla.ui.movies.detail.review;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixridor.movievilla.R;

public class ReviewAdapter$ReviewViewHolder_ViewBinding implements Unbinder {
  private ReviewAdapter.ReviewViewHolder target;

  @UiThread
  public ReviewAdapter$ReviewViewHolder_ViewBinding(ReviewAdapter.ReviewViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, so a review_item layout without
    // either id fails here rather than at bind time.
    target.authorText = Utils.findRequiredViewAsType(source, R.id.author_text, "field 'authorText'", AppCompatTextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewAdapter.ReviewViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authorText = null;
    target.contentText = null;
  }
}
