/*
 * Wraps the fragment_mod layout in a binding that holds its root LinearLayout, three TextViews,
 * two TemplateViews and two RecyclerViews as final fields. The one-argument inflate passes a null
 * parent and false to the three-argument form, which inflates the layout, attaches it if asked and
 * hands the root to bind. bind looks up all seven views in a fixed order and either returns a
 * filled instance or throws a NullPointerException carrying the resource name of the first view it
 * could not find.
 */
package com.melvovo.sample.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.melvovo.sample.R;

public final class FragmentModBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final TemplateView myTemplate2;

  @NonNull
  public final RecyclerView recyclerDownload;

  @NonNull
  public final RecyclerView viewPager;

  private FragmentModBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonBack,
      @NonNull TextView itemDescription, @NonNull TextView itemTitle,
      @NonNull TemplateView myTemplate, @NonNull TemplateView myTemplate2,
      @NonNull RecyclerView recyclerDownload, @NonNull RecyclerView viewPager) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.itemDescription = itemDescription;
    this.itemTitle = itemTitle;
    this.myTemplate = myTemplate;
    this.myTemplate2 = myTemplate2;
    this.recyclerDownload = recyclerDownload;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root itself, not the parent, while still using the
    // parent for layout parameters; attaching afterwards keeps bind working on the layout root.
    View root = inflater.inflate(R.layout.fragment_mod, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw, with id
    // left at the failed lookup; reaching the end of the block always means returning a binding.
    missingId: {
      id = R.id.buttonBack;
      TextView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.itemDescription;
      TextView itemDescription = rootView.findViewById(id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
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

      // The lookup order sets which ID is reported: if both itemTitle and recyclerDownload are
      // absent, the break at itemTitle comes first, so only itemTitle is named.
      id = R.id.recyclerDownload;
      RecyclerView recyclerDownload = rootView.findViewById(id);
      if (recyclerDownload == null) {
        break missingId;
      }

      id = R.id.viewPager;
      RecyclerView viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting to LinearLayout needs the layout root to be a LinearLayout; any other root type
      // throws a ClassCastException here after all seven lookups have succeeded.
      return new FragmentModBinding((LinearLayout) rootView, buttonBack, itemDescription, itemTitle,
          myTemplate, myTemplate2, recyclerDownload, viewPager);
    }
    // The integer ID is turned into its package:type/name resource name so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
