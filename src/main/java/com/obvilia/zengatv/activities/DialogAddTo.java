/*
 * Builds a small dialog offering two choices, favourite and watch later, and reports the tapped
 * choice to a callback supplied by the host. The host calls setListener before showing it, and
 * each tap forwards to that listener, if any, then dismisses the dialog.
 */
package com.obvilia.zengatv.activities;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obvilia.zengatv.R;
import com.obvilia.zengatv.sharedPref.SavePref;

public class DialogAddTo extends DialogFragment {

    TextView tv_setFav, tv_setWatchLater;
    SavePref savePref;
    Context context;
    SelectedListener listener;
    Dialog dialog;


    public Dialog onCreateDialog(Bundle savedInstanceState) {
         // The dialog field is shared with init and both click handlers, which dismiss it.
         dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.addto_prompt);
        context = getActivity();
        savePref = new SavePref(context);
        // init looks views up inside the dialog, so the content view must be set first.
        init();
        return dialog;
    }

    private void init() {

        tv_setFav = dialog.findViewById(R.id.tv_setFav);
        tv_setWatchLater = dialog.findViewById(R.id.tv_setWatchLater);

        tv_setWatchLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dialog the system recreated has no listener, so the tap only closes it.
                if (listener != null) listener.onwatchLaterPressed();

                dialog.dismiss();
            }
        });


        tv_setFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onFavouritePressed();
               dialog.dismiss();
            }

        });
    }

    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Stores the callback both taps report to; set it before the dialog is shown.
     */
    public  void setListener(SelectedListener listener){

        this.listener=listener;

    }

    public interface SelectedListener {
        void onFavouritePressed();

        void onwatchLaterPressed();
    }

}
