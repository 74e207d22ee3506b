/*
 * Holds typed references to the views of the activity_purchase layout, so a screen can reach them
 * as final fields instead of looking each one up. Either inflate overload builds the layout and
 * passes its root to bind. bind resolves every child view by id in a fixed order and hands them,
 * with the root, to the private constructor. Instances come only through inflate or bind, and the
 * references never change after construction. A layout that lacks a bound id, or holds one under a
 * different view type, fails inside bind rather than later in the caller.
 */
package com.calsaren.vpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calsaren.vpn.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityPurchaseBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, which
   * narrows the ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundOverlay;

  @NonNull
  public final ImageView circle1;

  @NonNull
  public final ImageView circle2;

  @NonNull
  public final TextView connectDesc;

  @NonNull
  public final TextView connectTitle;

  /**
   * continueBtn and continueBtnOverlay are two separate button instances bound from distinct ids,
   * so a change to one does not reach the other. The same holds for description and
   * descriptionOverlay, and for restorePurchaseText and restorePurchaseTextOverlay.
   */
  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final MaterialButton continueBtnOverlay;

  @NonNull
  public final ImageView continueGradientOverlay;

  @NonNull
  public final ImageView crystalIcon;

  /**
   * descPager and imagePager are distinct ViewPager2 instances. This class sets no adapter on
   * either and does nothing to tie their positions together.
   */
  @NonNull
  public final ViewPager2 descPager;

  /**
   * descTouchHandler and imageTouchHandler are typed as ConstraintLayout. The views carrying those
   * ids must therefore be ConstraintLayout or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout descTouchHandler;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView descriptionOverlay;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ViewPager2 imagePager;

  @NonNull
  public final ConstraintLayout imageTouchHandler;

  /**
   * The month fields and the year fields below form two parallel sets of seven views with matching
   * suffixes (BottomText, CalculatedPrice, Card, Desc, PopularText, Price, Title). Each set is
   * bound from its own ids, so the two cards share no view.
   */
  @NonNull
  public final TextView monthBottomText;

  @NonNull
  public final TextView monthCalculatedPrice;

  @NonNull
  public final MaterialCardView monthCard;

  @NonNull
  public final TextView monthDesc;

  @NonNull
  public final TextView monthPopularText;

  @NonNull
  public final TextView monthPrice;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final TextView restorePurchaseText;

  @NonNull
  public final TextView restorePurchaseTextOverlay;

  @NonNull
  public final TextView saveText;

  /**
   * The view with id scroll_view must be a ScrollView or a subclass of it for the lookup in bind
   * to succeed.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView yearBottomText;

  @NonNull
  public final TextView yearCalculatedPrice;

  @NonNull
  public final MaterialCardView yearCard;

  @NonNull
  public final TextView yearDesc;

  @NonNull
  public final TextView yearPopularText;

  @NonNull
  public final TextView yearPrice;

  @NonNull
  public final TextView yearTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself stores the arguments without any check.
   */
  private ActivityPurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundOverlay, @NonNull ImageView circle1, @NonNull ImageView circle2,
      @NonNull TextView connectDesc, @NonNull TextView connectTitle,
      @NonNull MaterialButton continueBtn, @NonNull MaterialButton continueBtnOverlay,
      @NonNull ImageView continueGradientOverlay, @NonNull ImageView crystalIcon,
      @NonNull ViewPager2 descPager, @NonNull ConstraintLayout descTouchHandler,
      @NonNull TextView description, @NonNull TextView descriptionOverlay,
      @NonNull LinearLayout dotsLayout, @NonNull ImageView icClose, @NonNull ViewPager2 imagePager,
      @NonNull ConstraintLayout imageTouchHandler, @NonNull TextView monthBottomText,
      @NonNull TextView monthCalculatedPrice, @NonNull MaterialCardView monthCard,
      @NonNull TextView monthDesc, @NonNull TextView monthPopularText, @NonNull TextView monthPrice,
      @NonNull TextView monthTitle, @NonNull TextView restorePurchaseText,
      @NonNull TextView restorePurchaseTextOverlay, @NonNull TextView saveText,
      @NonNull ScrollView scrollView, @NonNull TextView yearBottomText,
      @NonNull TextView yearCalculatedPrice, @NonNull MaterialCardView yearCard,
      @NonNull TextView yearDesc, @NonNull TextView yearPopularText, @NonNull TextView yearPrice,
      @NonNull TextView yearTitle) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.connectDesc = connectDesc;
    this.connectTitle = connectTitle;
    this.continueBtn = continueBtn;
    this.continueBtnOverlay = continueBtnOverlay;
    this.continueGradientOverlay = continueGradientOverlay;
    this.crystalIcon = crystalIcon;
    this.descPager = descPager;
    this.descTouchHandler = descTouchHandler;
    this.description = description;
    this.descriptionOverlay = descriptionOverlay;
    this.dotsLayout = dotsLayout;
    this.icClose = icClose;
    this.imagePager = imagePager;
    this.imageTouchHandler = imageTouchHandler;
    this.monthBottomText = monthBottomText;
    this.monthCalculatedPrice = monthCalculatedPrice;
    this.monthCard = monthCard;
    this.monthDesc = monthDesc;
    this.monthPopularText = monthPopularText;
    this.monthPrice = monthPrice;
    this.monthTitle = monthTitle;
    this.restorePurchaseText = restorePurchaseText;
    this.restorePurchaseTextOverlay = restorePurchaseTextOverlay;
    this.saveText = saveText;
    this.scrollView = scrollView;
    this.yearBottomText = yearBottomText;
    this.yearCalculatedPrice = yearCalculatedPrice;
    this.yearCard = yearCard;
    this.yearDesc = yearDesc;
    this.yearPopularText = yearPopularText;
    this.yearPrice = yearPrice;
    this.yearTitle = yearTitle;
  }

  /**
   * Returns the same root on every call. A caller that used inflate(inflater) must attach this
   * view itself, because that overload attaches nothing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach. The XML layout parameters of the root are then not resolved
   * against any parent, and the caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is used only to build fitting layout parameters for the root. attachToParent
   * then decides whether the root is added to that parent. If attachToParent is true, parent must
   * be non-null.
   */
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the returned view is the layout's own root rather
    // than the parent, which is what bind needs. Any attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so at any break it holds the id whose view was not found.
      // Lookups run in constructor-argument order, and when several views are missing only the
      // first one is reported.
      id = R.id.background_overlay;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is
      // assigned to ImageView, so a view of another type under this id throws ClassCastException
      // here.
      ImageView backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.circle_1;
      ImageView circle1 = ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle_2;
      ImageView circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.connect_desc;
      TextView connectDesc = ViewBindings.findChildViewById(rootView, id);
      if (connectDesc == null) {
        break missingId;
      }

      id = R.id.connect_title;
      TextView connectTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectTitle == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.continue_btn_overlay;
      MaterialButton continueBtnOverlay = ViewBindings.findChildViewById(rootView, id);
      if (continueBtnOverlay == null) {
        break missingId;
      }

      id = R.id.continue_gradient_overlay;
      ImageView continueGradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (continueGradientOverlay == null) {
        break missingId;
      }

      id = R.id.crystal_icon;
      ImageView crystalIcon = ViewBindings.findChildViewById(rootView, id);
      if (crystalIcon == null) {
        break missingId;
      }

      id = R.id.desc_pager;
      ViewPager2 descPager = ViewBindings.findChildViewById(rootView, id);
      if (descPager == null) {
        break missingId;
      }

      id = R.id.desc_touch_handler;
      ConstraintLayout descTouchHandler = ViewBindings.findChildViewById(rootView, id);
      if (descTouchHandler == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_overlay;
      TextView descriptionOverlay = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOverlay == null) {
        break missingId;
      }

      id = R.id.dots_layout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.ic_close;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.image_pager;
      ViewPager2 imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.image_touch_handler;
      ConstraintLayout imageTouchHandler = ViewBindings.findChildViewById(rootView, id);
      if (imageTouchHandler == null) {
        break missingId;
      }

      id = R.id.month_bottom_text;
      TextView monthBottomText = ViewBindings.findChildViewById(rootView, id);
      if (monthBottomText == null) {
        break missingId;
      }

      id = R.id.month_calculated_price;
      TextView monthCalculatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthCalculatedPrice == null) {
        break missingId;
      }

      id = R.id.month_card;
      MaterialCardView monthCard = ViewBindings.findChildViewById(rootView, id);
      if (monthCard == null) {
        break missingId;
      }

      id = R.id.month_desc;
      TextView monthDesc = ViewBindings.findChildViewById(rootView, id);
      if (monthDesc == null) {
        break missingId;
      }

      id = R.id.month_popular_text;
      TextView monthPopularText = ViewBindings.findChildViewById(rootView, id);
      if (monthPopularText == null) {
        break missingId;
      }

      id = R.id.month_price;
      TextView monthPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthPrice == null) {
        break missingId;
      }

      id = R.id.month_title;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.restore_purchase_text;
      TextView restorePurchaseText = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseText == null) {
        break missingId;
      }

      id = R.id.restore_purchase_text_overlay;
      TextView restorePurchaseTextOverlay = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchaseTextOverlay == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // A found view that is not a ScrollView fails at this assignment with ClassCastException,
      // not with the missing-view error.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.year_bottom_text;
      TextView yearBottomText = ViewBindings.findChildViewById(rootView, id);
      if (yearBottomText == null) {
        break missingId;
      }

      id = R.id.year_calculated_price;
      TextView yearCalculatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearCalculatedPrice == null) {
        break missingId;
      }

      id = R.id.year_card;
      MaterialCardView yearCard = ViewBindings.findChildViewById(rootView, id);
      if (yearCard == null) {
        break missingId;
      }

      id = R.id.year_desc;
      TextView yearDesc = ViewBindings.findChildViewById(rootView, id);
      if (yearDesc == null) {
        break missingId;
      }

      id = R.id.year_popular_text;
      TextView yearPopularText = ViewBindings.findChildViewById(rootView, id);
      if (yearPopularText == null) {
        break missingId;
      }

      id = R.id.year_price;
      TextView yearPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearPrice == null) {
        break missingId;
      }

      id = R.id.year_title;
      TextView yearTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearTitle == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The cast requires the inflated root to be a
      // ConstraintLayout; any other root type throws ClassCastException.
      return new ActivityPurchaseBinding((ConstraintLayout) rootView, backgroundOverlay, circle1,
          circle2, connectDesc, connectTitle, continueBtn, continueBtnOverlay,
          continueGradientOverlay, crystalIcon, descPager, descTouchHandler, description,
          descriptionOverlay, dotsLayout, icClose, imagePager, imageTouchHandler, monthBottomText,
          monthCalculatedPrice, monthCard, monthDesc, monthPopularText, monthPrice, monthTitle,
          restorePurchaseText, restorePurchaseTextOverlay, saveText, scrollView, yearBottomText,
          yearCalculatedPrice, yearCard, yearDesc, yearPopularText, yearPrice, yearTitle);
    }
    // Worked case: if circle_2 were absent, the first two lookups pass, id holds R.id.circle_2 and
    // the break lands here. getResourceName then turns that id into a package:id/circle_2 style
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
