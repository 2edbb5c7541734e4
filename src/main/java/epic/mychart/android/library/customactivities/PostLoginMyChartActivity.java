package epic.mychart.android.library.customactivities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivitra.patientengagement.core.session.ContextProvider;

import epic.mychart.android.library.api.user.WPAPIUserManager;
import epic.mychart.android.library.utilities.FeatureToggles;

import java.util.Collections;
import java.util.Map;

/**
 * Base of the screens that need a signed-in user. Without one the screen closes. Otherwise it
 * restores its state, takes the organization's colours unless it brings its own, sets its title, loads its data once, and reloads it on resume when needed.
 */
public abstract class PostLoginMyChartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (WPAPIUserManager.getAuthenticationStatus() != WPAPIUserManager.AuthenticationStatus.FULLY_AUTHENTICATED) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            restoreInstanceData(savedInstanceState);
        }
        Object retained = getLastCustomNonConfigurationInstance();
        if (retained != null) {
            restoreRetainedObject(retained);
        }
        onAfterLogin();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        if (!usesCustomTheme() && getSupportActionBar() != null && FeatureToggles.getOrganization() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(FeatureToggles.getOrganization().getPrimaryColor()));
        }
        setupTitle();
        if (!isDataLoaded()) {
            loadData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFinishing() && needsReload()) {
            reloadData();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveInstanceData(outState);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return getRetainedObject();
    }

    /**
     * Called once the signed-in state is confirmed, before the data loads.
     */
    protected void onAfterLogin() {
    }

    /**
     * The headers that load a server page for the signed-in user.
     */
    protected Map<String, String> authenticationHeaders() {
        return Collections.singletonMap("X-Epic-Authenticator", ContextProvider.getInstance().getCurrentContext().getToken());
    }

    /**
     * Whether the screen brings its own colours instead of the organization's.
     */
    protected boolean usesCustomTheme() {
        return false;
    }

    protected abstract void loadData();

    protected abstract boolean isDataLoaded();

    // The hooks below do nothing unless a screen needs them.

    protected void reloadData() {
    }

    protected boolean needsReload() {
        return false;
    }

    protected void setupTitle() {
    }

    protected Object getRetainedObject() {
        return null;
    }

    protected boolean restoreRetainedObject(Object retained) {
        return false;
    }

    protected void restoreInstanceData(Bundle savedInstanceState) {
    }

    protected void saveInstanceData(Bundle outState) {
    }
}
