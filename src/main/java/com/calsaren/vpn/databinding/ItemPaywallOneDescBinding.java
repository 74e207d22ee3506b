/*
 * Gives typed access to the two text views, pagerDesc and pagerTitle, of the item_paywall_one_desc
 * layout under a ConstraintLayout root. inflate builds the layout and hands its root to bind. bind
 * resolves both views by id and constructs the binding only when both are found. A missing view
 * ends in a NullPointerException carrying that id's resource name.
 */
package com.calsaren.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calsaren.vpn.R;

public final class ItemPaywallOneDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pagerDesc;

  @NonNull
  public final TextView pagerTitle;

  private ItemPaywallOneDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pagerDesc, @NonNull TextView pagerTitle) {
    this.rootView = rootView;
    this.pagerDesc = pagerDesc;
    this.pagerTitle = pagerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaywallOneDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaywallOneDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root rather than the parent. The manual addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_paywall_one_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaywallOneDescBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // pager_desc is looked up before pager_title, so if both are absent the error names
      // pager_desc. A view of another type under either id throws ClassCastException instead.
      id = R.id.pager_desc;
      TextView pagerDesc = ViewBindings.findChildViewById(rootView, id);
      if (pagerDesc == null) {
        break missingId;
      }

      id = R.id.pager_title;
      TextView pagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pagerTitle == null) {
        break missingId;
      }

      // Reached only when both views were found. The root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new ItemPaywallOneDescBinding((ConstraintLayout) rootView, pagerDesc, pagerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
