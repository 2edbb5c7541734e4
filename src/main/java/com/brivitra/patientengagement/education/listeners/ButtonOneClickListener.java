/*
 * Forwards every click on the view it is attached to to the owning controller's
 * onButtonOneClicked.
 */
package com.brivitra.patientengagement.education.listeners;

import android.view.View;

class ButtonOneClickListener implements View.OnClickListener {
    final EducationSlideController owner;

    ButtonOneClickListener(EducationSlideController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onButtonOneClicked();
    }
}
