package io.frameview.hangtag.httry1.gates;

import android.view.View;

/**
 * OpenGateClickListener is an event handler of the click of the Open Gate button of a GateOpenDialogFragment
 */
class OpenGateClickListener implements View.OnClickListener
{

    // the GateOpenDialogFragment on which the event handler needs to be set up
    final GateOpenDialogFragment gateOpenDialogFragment;


    /**
     * Creates an OpenGateClickListener
     * @param gateOpenDialogFragment the dialog  fragment whose open gate button is to have the event handler
     */
    OpenGateClickListener(GateOpenDialogFragment gateOpenDialogFragment)
    {
        // The listener holds the fragment rather than its gate open listener, so the listener is
        // looked up at click time and any later change to it is seen.
        this.gateOpenDialogFragment = gateOpenDialogFragment;
    }


    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     * Event handler for the gesture of the user clicking the open gate button of this dialog fragment
     * Notifies the dialog fragment's gate open listener that the open gate button was pressed
     */
    @Override
    public void onClick(View v)
    {
        // No null check is made here, so the fragment must have a gate open listener attached
        // before the button can be clicked.
        GateOpenDialogFragment.getGateOpenListener(gateOpenDialogFragment).onOpenGatePressed();
    }

} // end OpenGateClickListener class
