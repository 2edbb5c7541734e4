package epic.mychart.android.library.customactivities;

import android.os.Bundle;

/**
 * A signed-in screen with a title bar and a content layout of its own.
 */
public abstract class TitledMyChartActivity extends PostLoginMyChartActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(getContentLayoutId());
        initializeViews();
    }

    protected abstract int getContentLayoutId();

    protected abstract void initializeViews();
}
