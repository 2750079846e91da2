// Stand-in for androidx.viewbinding (viewbinding), which no registry here serves: the one member
// that the checked-in bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
