/*
 * Opens a resource link's URL in a browser intent when its row is tapped. A long toast appears if
 * starting the activity throws, for example when no app can handle the intent.
 */
package com.brivitra.patientengagement.infectioncontrol.covidui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brivitra.patientengagement.core.utilities.IntentUtil;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.CovidResourceLink;

class ExternalLinkClickListener implements View.OnClickListener {

    final ResourceLinkAdapter adapter;
    final CovidResourceLink resource;

    ExternalLinkClickListener(ResourceLinkAdapter adapter, CovidResourceLink resource) {
        this.adapter = adapter;
        this.resource = resource;
    }

    @Override
    public void onClick(View view) {
        // The context is read from the adapter's fragment at click time, not when the listener is
        // created.
        Context context = adapter.fragment.getContext();
        Intent linkIntent = IntentUtil.createBrowserIntent(resource.getUrl());

        // Check if an app exists that can handle it, and if it does, go do that.
        try {
            context.startActivity(linkIntent);
        }
        catch (Exception ex) {
            ToastUtil.makeText(context, adapter.fragment.getString(R.string.wp_infection_control_covid_link_failed), Toast.LENGTH_LONG).show();
        }
    }
}
