package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.Patient;

/**
 * A person's picture. No photos are fetched here: it shows the person's initials, in the shape and
 * colours its layout gives it.
 */
public class PersonImageView extends TextView {

    public PersonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the person at the given size in dp, for example "AM" for Alice Moreno.
     */
    public void setPerson(Patient person, int size) {
        StringBuilder initials = new StringBuilder();
        for (String part : person.getName().trim().split("\\s+")) {
            if (!part.isEmpty()) {
                initials.append(part.charAt(0));
            }
        }
        setText(initials);
        int pixels = Math.round(size * getResources().getDisplayMetrics().density);
        setWidth(pixels);
        setHeight(pixels);
    }
}
