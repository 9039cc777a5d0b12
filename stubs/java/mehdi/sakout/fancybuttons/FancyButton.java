// Stand-in for FancyButtons (mehdi.sakout.fancybuttons), not served in a version this code can use:
// small replacement, a plain AppCompat button usable in layout XML. Besides the usual
// android:text / android:background it honours fancy:fb_text, fb_textColor, fb_defaultColor and
// fb_radius when the app's resources declare them (see stubs/res/values/attrs.xml).
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class FancyButton extends AppCompatButton {

    public FancyButton(Context context) {
        super(context);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        readFancyAttrs(context, attrs);
    }

    public FancyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readFancyAttrs(context, attrs);
    }

    private void readFancyAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray a = styled(context, attrs, "fb_text");
        if (a != null) {
            if (a.hasValue(0)) setText(a.getText(0));
            a.recycle();
        }
        a = styled(context, attrs, "fb_textColor");
        if (a != null) {
            if (a.hasValue(0)) setTextColor(a.getColor(0, 0));
            a.recycle();
        }
        Integer color = null;
        a = styled(context, attrs, "fb_defaultColor");
        if (a != null) {
            if (a.hasValue(0)) color = a.getColor(0, 0);
            a.recycle();
        }
        float radius = 0;
        a = styled(context, attrs, "fb_radius");
        if (a != null) {
            if (a.hasValue(0)) radius = a.getDimension(0, 0);
            a.recycle();
        }
        if (color != null) {
            GradientDrawable background = new GradientDrawable();
            background.setColor(color);
            background.setCornerRadius(radius);
            setBackground(background);
        }
    }

    /** The one attribute name from the app's package, or null when the resources don't declare it. */
    private static TypedArray styled(Context context, AttributeSet attrs, String name) {
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (id == 0) return null;
        return context.obtainStyledAttributes(attrs, new int[] {id});
    }
}
