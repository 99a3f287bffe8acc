// Stand-in for androidx viewbinding's ViewBinding (not served), which the data binding runtime 9.5.0 implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
