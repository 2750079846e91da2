/*
 * Wraps the fragment_mod_2 layout in a binding that holds its root LinearLayout plus two TextView
 * buttons, a description TextView and two TemplateView fields, so callers skip their own
 * findViewById calls. Both inflate overloads end in bind, which does every lookup once and builds
 * the instance. A failed lookup throws a NullPointerException naming the missing ID, so a layout
 * that lacks a view fails at binding time rather than later.
 */
package com.melvovo.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.melvovo.sample.R;

public final class FragmentMod2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final TextView buttonOpen;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final TemplateView myTemplate2;

  private FragmentMod2Binding(@NonNull LinearLayout rootView, @NonNull TextView buttonBack,
      @NonNull TextView buttonOpen, @NonNull TextView itemDescription,
      @NonNull TemplateView myTemplate, @NonNull TemplateView myTemplate2) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonOpen = buttonOpen;
    this.itemDescription = itemDescription;
    this.myTemplate = myTemplate;
    this.myTemplate2 = myTemplate2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMod2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMod2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, while the parent
    // still supplies layout parameters; the root is then added by hand so bind always gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_mod_2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMod2Binding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves the block with id still set to the ID just looked up, so the code after
    // the block knows which view was missing; only the return skips that path.
    missingId: {
      id = R.id.buttonBack;
      TextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonOpen;
      TextView buttonOpen = rootView.findViewById(id);
      if (buttonOpen == null) {
        break missingId;
      }

      id = R.id.itemDescription;
      TextView itemDescription = rootView.findViewById(id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.my_template;
      TemplateView myTemplate = rootView.findViewById(id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.my_template2;
      TemplateView myTemplate2 = rootView.findViewById(id);
      if (myTemplate2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another view type fails here
      // with a ClassCastException.
      return new FragmentMod2Binding((LinearLayout) rootView, buttonBack, buttonOpen,
          itemDescription, myTemplate, myTemplate2);
    }
    // getResourceName gives the full package:type/name form, so the message shows a readable ID
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
