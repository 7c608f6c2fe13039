// Stands in for recyclerview-animators' view reset helper (clears what an item animation left).
package b.a.a.a.a;

import android.view.View;

public final class ViewAnimationHelper {
    public static void clear(View v) {
        v.setAlpha(1);
        v.setScaleX(1);
        v.setScaleY(1);
        v.setTranslationX(0);
        v.setTranslationY(0);
        v.setRotation(0);
        v.setRotationX(0);
        v.setRotationY(0);
        v.setPivotX(v.getMeasuredWidth() / 2f);
        v.setPivotY(v.getMeasuredHeight() / 2f);
        v.animate().setInterpolator(null).setStartDelay(0);
    }
}
