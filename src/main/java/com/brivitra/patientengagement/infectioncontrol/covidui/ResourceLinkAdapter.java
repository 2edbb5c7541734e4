/*
 * Binds CovidStatusFragment.resources to rows of the covid_resource_link layout. It keeps no list
 * of its own, so the item count and bound data follow whatever that field holds when the
 * RecyclerView asks. Each row gets a fresh ExternalLinkClickListener for its resource.
 */
package com.brivitra.patientengagement.infectioncontrol.covidui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.CovidResourceLink;

class ResourceLinkAdapter extends RecyclerView.Adapter<CovidStatusFragment.ResourceLinkViewHolder> {

    final CovidStatusFragment fragment;

    ResourceLinkAdapter(CovidStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(final CovidStatusFragment.ResourceLinkViewHolder holder, int position) {
        CovidResourceLink resource = fragment.resources.get(position);

        holder.titleText.setText(resource.getTitle());
        // In right-to-left locales the link icon is mirrored horizontally by setting its X scale
        // to -1.
        if (LocaleUtil.isRightToLeft(fragment.getContext())) {
            holder.icon.setScaleX(-1);
        }
        holder.icon.setContentDescription(fragment.getString(R.string.wp_infection_control_covid_link_external_ax_notice));
        holder.icon.setColorFilter(ResourcesCompat.getColor(fragment.getResources(), R.color.wp_Grey69, null));
        // A new listener on each bind captures the resource for the current position.
        holder.layout.setOnClickListener(new ExternalLinkClickListener(this, resource));
    }

    @Override
    public CovidStatusFragment.ResourceLinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs the layout's root to be a LinearLayout, which ResourceLinkViewHolder
        // expects.
        LinearLayout row = (LinearLayout) LayoutInflater.from(fragment.getContext()).inflate(R.layout.covid_resource_link, parent, false);
        return new CovidStatusFragment.ResourceLinkViewHolder(row);
    }

    @Override
    public int getItemCount() {
        return fragment.resources.size();
    }
}
