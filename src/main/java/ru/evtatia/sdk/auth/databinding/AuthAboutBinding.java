/*
 * Holds typed references to thirteen child views of the auth_about layout, plus its
 * CoordinatorLayout root. inflate loads the layout, optionally attaches it to a parent, and hands
 * the root to bind. bind calls o_2.j once for each id in a fixed order, casts each result, and
 * builds the binding only when all thirteen results are non-null. If any result is null, bind
 * throws a NullPointerException that names that id's resource. A caller therefore gets either a
 * complete binding or an exception, never a partly filled one.
 */
package ru.evtatia.sdk.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.o_2;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ru.evtatia.sdk.auth.R;
import ru.evtatia.sdk.auth.ui.TopBarDefault;
import ru.evtatia.sdk.gui.widget.button.PrimaryButtonInverseView;
import ru.evtatia.sdk.gui.widget.headline.HeadlineSecondaryLargeView;
import ru.evtatia.sdk.gui.widget.text.TextBodyView;
import ru.evtatia.sdk.gui.widget.text.TextTitle1View;
import ru.evtatia.sdk.gui.widgetV2.list.item_icon.ItemIconView;
import ru.evtatia.sdk.gui.widgetV2.list.item_tag.ItemImageTagView;

import androidx.viewbinding.ViewBinding;

public final class AuthAboutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is typed as CoordinatorLayout because bind casts the root view to that
   * class.
   */
  private final CoordinatorLayout rootView;

  public final TopBarDefault appBar;

  public final HeadlineSecondaryLargeView appLinks;

  public final Group appLinksGroup;

  public final PrimaryButtonInverseView bannerButton;

  public final CardView bannerCard;

  public final HeadlineSecondaryLargeView headlineLinks;

  public final HeadlineSecondaryLargeView headlineMore;

  /**
   * This is a ConstraintLayout child with id R.id.parent, not the ViewGroup passed to inflate.
   */
  public final ConstraintLayout parent;

  public final TextBodyView textBlock;

  public final TextBodyView textBlockMore;

  public final TextTitle1View title;

  public final ItemImageTagView evtatiaAppLink;

  public final ItemIconView evtatiaLink;

  /**
   * Private, so bind is the only place that creates instances, and it does so only after every
   * lookup is non-null; no view field is ever null.
   */
  private AuthAboutBinding(CoordinatorLayout rootView, TopBarDefault appBar,
      HeadlineSecondaryLargeView appLinks, Group appLinksGroup,
      PrimaryButtonInverseView bannerButton, CardView bannerCard,
      HeadlineSecondaryLargeView headlineLinks,
      HeadlineSecondaryLargeView headlineMore, ConstraintLayout parent,
      TextBodyView textBlock, TextBodyView textBlockMore,
      TextTitle1View title, ItemImageTagView evtatiaAppLink,
      ItemIconView evtatiaLink) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appLinks = appLinks;
    this.appLinksGroup = appLinksGroup;
    this.bannerButton = bannerButton;
    this.bannerCard = bannerCard;
    this.headlineLinks = headlineLinks;
    this.headlineMore = headlineMore;
    this.parent = parent;
    this.textBlock = textBlock;
    this.textBlockMore = textBlockMore;
    this.title = title;
    this.evtatiaAppLink = evtatiaAppLink;
    this.evtatiaLink = evtatiaLink;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static AuthAboutBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and LayoutInflater ignores the root's
    // layout params.
    return inflate(inflater, null, false);
  }

  public static AuthAboutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; the parent only supplies layout params, and attaching
    // happens separately below. If attachToParent is true while parent is null, the addView call
    // below throws.
    View root = inflater.inflate(R.layout.auth_about, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if bind throws, the root stays in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  public static AuthAboutBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Any break jumps past the return to the error path below, leaving id set to the failing
    // lookup's id.
    missingId: {
      id = R.id.app_bar;
      // The cast runs before the null check; a null result passes the cast, but a view of another
      // class throws ClassCastException instead of the missing-view error.
      TopBarDefault appBar = (TopBarDefault) o_2.j(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.app_links;
      HeadlineSecondaryLargeView appLinks = (HeadlineSecondaryLargeView) o_2.j(rootView, id);
      if (appLinks == null) {
        break missingId;
      }

      id = R.id.app_links_group;
      Group appLinksGroup = (Group) o_2.j(rootView, id);
      if (appLinksGroup == null) {
        break missingId;
      }

      id = R.id.banner_button;
      PrimaryButtonInverseView bannerButton = (PrimaryButtonInverseView) o_2.j(rootView, id);
      if (bannerButton == null) {
        break missingId;
      }

      id = R.id.banner_card;
      CardView bannerCard = (CardView) o_2.j(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.headline_links;
      HeadlineSecondaryLargeView headlineLinks = (HeadlineSecondaryLargeView) o_2.j(rootView, id);
      if (headlineLinks == null) {
        break missingId;
      }

      id = R.id.headline_more;
      HeadlineSecondaryLargeView headlineMore = (HeadlineSecondaryLargeView) o_2.j(rootView, id);
      if (headlineMore == null) {
        break missingId;
      }

      id = R.id.parent;
      ConstraintLayout parent = (ConstraintLayout) o_2.j(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.text_block;
      TextBodyView textBlock = (TextBodyView) o_2.j(rootView, id);
      if (textBlock == null) {
        break missingId;
      }

      id = R.id.text_block_more;
      TextBodyView textBlockMore = (TextBodyView) o_2.j(rootView, id);
      if (textBlockMore == null) {
        break missingId;
      }

      id = R.id.title;
      TextTitle1View title = (TextTitle1View) o_2.j(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.evtatia_app_link;
      ItemImageTagView evtatiaAppLink = (ItemImageTagView) o_2.j(rootView, id);
      if (evtatiaAppLink == null) {
        break missingId;
      }

      id = R.id.evtatia_link;
      ItemIconView evtatiaLink = (ItemIconView) o_2.j(rootView, id);
      if (evtatiaLink == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a CoordinatorLayout fails with
      // ClassCastException after all thirteen checks pass.
      return new AuthAboutBinding((CoordinatorLayout) rootView, appBar, appLinks, appLinksGroup,
          bannerButton, bannerCard, headlineLinks, headlineMore, parent, textBlock, textBlockMore,
          title, evtatiaAppLink, evtatiaLink);
    }
    // Turns the numeric id into a name of the form package:id/entry, for example ending in
    // id/text_block, so the message is readable; Resources throws NotFoundException if the id has
    // no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
