/*
 * Binds the timeline marker on top of the parent row binding, which runs first in the constructor.
 * unbind clears the marker before handing over to the parent, and a second call throws here.
 */
package com.bradano.mindful.views.session;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.bradano.mindful.R;

public class ProgramSessionRow_ViewBinding extends SessionRow_ViewBinding {
    private ProgramSessionRow target;

    @UiThread
    public ProgramSessionRow_ViewBinding(ProgramSessionRow target) {
        this(target, target);
    }

    @UiThread
    public ProgramSessionRow_ViewBinding(ProgramSessionRow target, View source) {
        super(target, source);
        this.target = target;

        // Required, so a program row layout without this id fails to bind.
        target.sessionNumber = Utils.findRequiredViewAsType(source, R.id.program_session_number, "field 'sessionNumber'", ProgramSessionNumber.class);
    }

    @Override
    public void unbind() {
        ProgramSessionRow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sessionNumber = null;

        super.unbind();
    }
}
