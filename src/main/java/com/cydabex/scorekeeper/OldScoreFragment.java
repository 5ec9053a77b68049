/*
 * Shows three player totals, and for player one shows a pending change as "total+change" until a
 * one-second timer adds it to the total. onCreateView must run before updatePlayer1, because it
 * binds the views and creates the Handler the timer is posted to. Totals are held only in fields
 * and start at zero, so nothing here saves or restores them.
 */
package com.cydabex.scorekeeper;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class OldScoreFragment extends Fragment {

    @InjectView(R.id.player1total) TextView player1totalView;
    @InjectView(R.id.player2total) TextView player2totalView;
    @InjectView(R.id.player3total) TextView player3totalView;


    /**
     * Each player has a committed total and a pending change. The runnable adds the change to the
     * total and sets the change back to zero.
     */
    protected int player1total = 0;
    protected int player1update = 0;
    protected int player2total = 0;
    protected int player2update = 0;
    protected int player3total = 0;
    protected int player3update = 0;

    Handler mHandler;

    public static OldScoreFragment newInstance() {
        OldScoreFragment fragment = new OldScoreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    public OldScoreFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.inject(this, rootView);
        // Shows the current field values, which are all zero on a new instance.
        player1totalView.setText(Integer.toString(player1total));
        player2totalView.setText(Integer.toString(player2total));
        player3totalView.setText(Integer.toString(player3total));

        // Made on the main thread, so the runnables posted to it run there and can change the
        // views.
        mHandler = new Handler();

        return rootView;
    }


    protected void updatePlayer1() {
        // Removing before posting restarts the one-second wait, so several calls within a second
        // are committed together one second after the last. Example: total 10 with update 3 shows
        // "10+3", then 13.
        mHandler.removeCallbacks(player1Runnable);
        mHandler.postDelayed(player1Runnable, 1*1000);
        String sign = "";
        // Zero and positive changes get an explicit plus sign. Negative ones already carry a minus
        // from Integer.toString, so 10 with -2 shows "10-2".
        if (player1update >= 0) {
            sign += "+";
        }
        player1totalView.setText(Integer.toString(player1total) + sign + Integer.toString(player1update));
    }

    /**
     * Runs on the Handler's main thread, so it can change the view directly.
     */
    private Runnable player1Runnable = new Runnable() {
        @Override public void run() {
            player1total += player1update;
            player1update = 0;
            player1totalView.setText(Integer.toString(player1total));
        }
    };

    private Runnable player2Runnable = new Runnable() {
        @Override public void run() {
            player2total += player2update;
            player2update = 0;
            player2totalView.setText(Integer.toString(player2total));
        }
    };

    private Runnable player3Runnable = new Runnable() {
        @Override public void run() {
            player3total += player3update;
            player3update = 0;
            player3totalView.setText(Integer.toString(player3total));
        }
    };
}
