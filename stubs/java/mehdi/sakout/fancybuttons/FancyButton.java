// Stand-in for FancyButtons (mehdi.sakout.fancybuttons), not served in a version this code can use:
// small replacement, a plain AppCompat button usable in layout XML.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class FancyButton extends AppCompatButton {

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
