/*
 * Keeps score for three players. Tapping a player's area selects that player and tints the four
 * buttons, and the ±1 and ±5 buttons add to that player's pending change. Each tap restarts a 1.5
 * second timer; when it fires, the change is added to the total, which is shown, saved in
 * SharedPreferences and sent as a Wearable data item on path /scorekeeper holding one key.
 * Incoming data items on that path set a total, update its view and save it. onCreateView builds
 * the client, binds views and loads saved totals; onStart connects, onConnected adds the data
 * listener, and onStop removes it and disconnects.
 */
package com.cydabex.scorekeeper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

public class ScoreFragment extends Fragment implements
        DataApi.DataListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    @InjectView(R.id.player1total) TextView player1totalView;
    @InjectView(R.id.player2total) TextView player2totalView;
    @InjectView(R.id.player3total) TextView player3totalView;
    @InjectView(R.id.tutorialView) TextView tutorialView;

    @InjectView(R.id.playerup) RelativeLayout playerup;
    @InjectView(R.id.playerup_two) RelativeLayout playerup_two;
    @InjectView(R.id.playerdown) RelativeLayout playerdown;
    @InjectView(R.id.playerdown_two) RelativeLayout playerdown_two;

    /**
     * none means no player is chosen yet; scorePoints ignores taps in that state.
     */
    public enum Player {
        none, one, two, three
    }

    protected Player selectedPlayer = Player.none;
    protected int player1total = 0;
    protected int player1update = 0;
    protected int player2total = 0;
    protected int player2update = 0;
    protected int player3total = 0;
    protected int player3update = 0;

    /**
     * Milliseconds without a tap before a pending change is committed.
     */
    protected int delay = 1500;

    Handler mHandler;
    GoogleApiClient mGoogleApiClient;
    SharedPreferences prefs;

    public static ScoreFragment newInstance() {
        ScoreFragment fragment = new ScoreFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    public ScoreFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        // Only built here. onStart connects it, and the data listener is added once onConnected
        // reports success.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // Totals persist in this private preference file under player1total, player2total and
        // player3total, which refreshData reads back.
        prefs = getActivity().getSharedPreferences("com.cydabex.scorekeeper", Context.MODE_PRIVATE);

        // Views must be bound before refreshData, which writes into them.
        ButterKnife.inject(this, rootView);
        refreshData();

        // Made on the main thread, so the commit runnables posted here run there and may touch
        // views.
        mHandler = new Handler();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d("ScoreFragment", "Connected");
        Wearable.DataApi.addListener(mGoogleApiClient, this);
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Nothing to do
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Nothing to do
    }

    @Override
    public void onStop() {
        // Only a connected client has a listener to remove; a client still connecting is
        // disconnected too, so it can't connect after the screen has stopped.
        if (null != mGoogleApiClient && mGoogleApiClient.isConnected()) {
            Wearable.DataApi.removeListener(mGoogleApiClient, this);
        }
        if (null != mGoogleApiClient) {
            mGoogleApiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        for (DataEvent event : dataEvents) {
            if (event.getType() == DataEvent.TYPE_DELETED) {
                Log.d("ScoreFragment", "DataItem deleted: " + event.getDataItem().getUri());
            } else if (event.getType() == DataEvent.TYPE_CHANGED) {
                // The DataMap is read for every changed item before the path is checked.
                final DataMap map = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
                // Only items at the path syncData writes to are applied.
                if (event.getDataItem().getUri().getPath().equals("/scorekeeper") ) {

                    // runOnUiThread makes the field and view changes on the UI thread, whatever
                    // thread this callback arrives on.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each item from syncData holds one key, so the first key found
                            // decides which player changes. The received total replaces the local
                            // one and is saved but not sent back. A pending local change is kept,
                            // so a later commit adds it to the received value: received 30 with +2
                            // pending commits 32.
                            if (map.containsKey("player1total")) {
                                player1total = map.getInt("player1total");
                                player1totalView.setText(Integer.toString(player1total));
                                prefs.edit().putInt("player1total", player1total).apply();
                            } else if (map.containsKey("player2total")) {
                                player2total = map.getInt("player2total");
                                player2totalView.setText(Integer.toString(player2total));
                                prefs.edit().putInt("player2total", player2total).apply();
                            } else if (map.containsKey("player3total")) {
                                player3total = map.getInt("player3total");
                                player3totalView.setText(Integer.toString(player3total));
                                prefs.edit().putInt("player3total", player3total).apply();
                            }

                        }
                    });

                    Log.d("MainActivity", "Phone Recieved: " + map.getInt("player1total"));
                }
            }
        }
    }

    /**
     * Missing keys read as 0, so with nothing saved all three totals show 0.
     */
    public void refreshData() {
        player1total = prefs.getInt("player1total", 0);
        player2total = prefs.getInt("player2total", 0);
        player3total = prefs.getInt("player3total", 0);
        player1totalView.setText(Integer.toString(player1total));
        player2totalView.setText(Integer.toString(player2total));
        player3totalView.setText(Integer.toString(player3total));
    }

    /**
     * Sends one int under key at /scorekeeper without waiting for the result.
     */
    private void syncData(String key, int score) {
        PutDataMapRequest request = PutDataMapRequest.create("/scorekeeper");
        request.getDataMap().putInt(key, score);
        Wearable.DataApi.putDataItem(mGoogleApiClient, request.asPutDataRequest());
    }



    /*
     * PLAYERS
     */
    protected void updatePlayer1() {
        // Cancel then re-post, so the 1.5 s wait restarts on each tap and quick taps commit
        // together. Example: total 20, taps +5, +5, -1 show "20+9", then 29 once 1.5 s pass with
        // no tap.
        mHandler.removeCallbacks(player1Runnable);
        mHandler.postDelayed(player1Runnable, delay);
        String sign = "";
        // Zero and positive changes get a plus sign; negatives already print their minus, e.g.
        // "20-3".
        if (player1update >= 0) {
            sign += "+";
        }
        player1totalView.setText(Integer.toString(player1total) + sign + Integer.toString(player1update));
    }

    /**
     * Order matters: the change is folded in and zeroed before the new total is shown, saved and
     * synced, so the sent value already includes it.
     */
    private Runnable player1Runnable = new Runnable() {
        @Override public void run() {
            player1total += player1update;
            player1update = 0;
            player1totalView.setText(Integer.toString(player1total));
            prefs.edit().putInt("player1total", player1total).apply();
            syncData("player1total", player1total);
         }
    };

    /**
     * Same as updatePlayer1, with player two's fields and runnable, so each player's timer runs on
     * its own.
     */
    protected void updatePlayer2() {
        mHandler.removeCallbacks(player2Runnable);
        mHandler.postDelayed(player2Runnable, delay);
        String sign = "";
        if (player2update >= 0) {
            sign += "+";
        }
        player2totalView.setText(Integer.toString(player2total) + sign + Integer.toString(player2update));
    }

    /**
     * Commits player two's change the same way as player1Runnable.
     */
    private Runnable player2Runnable = new Runnable() {
        @Override public void run() {
            player2total += player2update;
            player2update = 0;
            player2totalView.setText(Integer.toString(player2total));
            prefs.edit().putInt("player2total", player2total).apply();
            syncData("player2total", player2total);
        }
    };

    /**
     * Same as updatePlayer1, with player three's fields and runnable.
     */
    protected void updatePlayer3() {
        mHandler.removeCallbacks(player3Runnable);
        mHandler.postDelayed(player3Runnable, delay);
        String sign = "";
        if (player3update >= 0) {
            sign += "+";
        }
        player3totalView.setText(Integer.toString(player3total) + sign + Integer.toString(player3update));
    }

    /**
     * Commits player three's change the same way as player1Runnable.
     */
    private Runnable player3Runnable = new Runnable() {
        @Override public void run() {
            player3total += player3update;
            player3update = 0;
            player3totalView.setText(Integer.toString(player3total));
            prefs.edit().putInt("player3total", player3total).apply();
            syncData("player3total", player3total);
        }
    };

    /*
     * BUTTONS
     */
    @OnClick({R.id.player1container, R.id.player2container, R.id.player3container})
    public void selectPlayer(RelativeLayout container) {
        // The first selection hides the tutorial text for the life of this view.
        tutorialView.setVisibility(View.GONE);
        // The container's id picks the player and the button tint: blue for one, red for two,
        // green for three.
        switch (container.getId()) {
            case R.id.player1container:
                selectedPlayer = Player.one;
                setColors(getResources().getColor(android.R.color.holo_blue_light));
                break;
            case R.id.player2container:
                selectedPlayer = Player.two;
                setColors(getResources().getColor(android.R.color.holo_red_light));
                break;
            case R.id.player3container:
                selectedPlayer = Player.three;
                setColors(getResources().getColor(android.R.color.holo_green_light));
                break;
        }
    }

    /**
     * Only the four score buttons are tinted, so their colour shows whose score they change.
     */
    protected void setColors(int color) {
        playerup.setBackgroundColor(color);
        playerup_two.setBackgroundColor(color);
        playerdown.setBackgroundColor(color);
        playerdown_two.setBackgroundColor(color);
    }

    /**
     * The four buttons differ only in step: -1, -5, +1 and +5.
     */
    @OnClick(R.id.playerdown)
    public void playerdown() {
        scorePoints(-1);
    }

    @OnClick(R.id.playerdown_two)
    public void playerdownTwo() {
        scorePoints(-5);
    }

    @OnClick(R.id.playerup)
    public void playerup() {
        scorePoints(1);
    }

    @OnClick(R.id.playerup_two)
    public void playerupTwo() {
        scorePoints(5);
    }

    /**
     * Adds to the selected player's pending change, not to the total, then restarts that player's
     * timer. With Player.none no case matches, so the tap does nothing.
     */
    protected void scorePoints(int points) {
        switch (selectedPlayer) {
            case one:
                player1update = player1update + points;
                updatePlayer1();
                break;
            case two:
                player2update = player2update + points;
                updatePlayer2();
                break;
            case three:
                player3update = player3update + points;
                updatePlayer3();
                break;
        }
    }
}
