package wheel;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * Wheel listener for subclasses that only want the settled position, as onWheelChanged.
 */
public abstract class WheelChangedListener implements OnWheelChangedListener {
    @Override
    public void onWheelSelected(WheelView view, int position) {
        onWheelChanged(view, position);
    }

    public abstract void onWheelChanged(WheelView view, int position);
}
