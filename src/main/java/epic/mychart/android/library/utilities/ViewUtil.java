package epic.mychart.android.library.utilities;

import android.util.Log;
import android.view.View;

/**
 * Click handling that every tapped view shares before its own action.
 */
public class ViewUtil {

    static final String TAG = "ViewUtil";

    /**
     * Records the tap.
     */
    public static void onViewClicked(View view) {
        Log.i(TAG, "Clicked " + view);
    }
}
