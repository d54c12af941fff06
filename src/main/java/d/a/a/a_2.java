/*
 * Declares a single-method interface taking an android View, so a lambda or method reference can
 * implement it.
 */
package d.a.a;

import android.view.View;

public interface a_2 {

    void a(View view);
}
