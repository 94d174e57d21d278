/*
 * Inflates the gate layout and passes the open button's clicks to an OpenGateClickListener built
 * with this fragment. From onAttach onward, it keeps the host activity as its listener.
 */
package io.frameview.hangtag.httry1.gates;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.frameview.hangtag.httry1.R;

/**
 * The dialog of the gate-open flow (GateOpenBaseActivity): a message area and the open button,
 * whose press goes to the activity that shows the dialog.
 */
public class GateOpenDialogFragment extends DialogFragment {

    /**
     * What the dialog's activity does when the open button is pressed.
     */
    public interface GateOpenListener {
        void onOpenGatePressed();
    }

    private GateOpenListener gateOpenListener;

    /**
     * Takes no arguments and puts nothing in the fragment's bundle.
     */
    public static GateOpenDialogFragment newInstance() {
        return new GateOpenDialogFragment();
    }

    /**
     * Static accessor for the listener. It returns null until the fragment has been attached.
     */
    static GateOpenListener getGateOpenListener(GateOpenDialogFragment fragment) {
        return fragment.gateOpenListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement GateOpenListener; any other activity makes this cast
        // throw ClassCastException.
        gateOpenListener = (GateOpenListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gate_open, container, false);
        // The click listener receives the fragment, not the activity, and reaches the listener
        // through it.
        view.findViewById(R.id.open_button).setOnClickListener(new OpenGateClickListener(this));
        return view;
    }
}
