/*
 * Forwards every click on the view it is attached to to the owning controller's
 * onButtonTwoClicked.
 */
package com.brivitra.patientengagement.education.listeners;

import android.view.View;

class ButtonTwoClickListener implements View.OnClickListener {
    final EducationSlideController owner;

    ButtonTwoClickListener(EducationSlideController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onButtonTwoClicked();
    }
}
