/*
 * Robolectric tests that drive MainActivity's score fragment through taps, simulated main-looper
 * time, the app's shared preferences and the stub data layer. A second GoogleApiClient plays the
 * paired watch: it puts items that the app should show and save, and it listens for totals that
 * the app commits. A score change shows as a pending suffix such as "0+9" until enough main-looper
 * time passes, and then it folds into the total, which goes to preferences and to the watch.
 * Wearable.DataApi is static and shared by all tests, so close() runs after each test to tear the
 * activity down.
 */
package com.cydabex.scorekeeper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Stays null until a test calls start(), and close() checks for that.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /** A second client of the data layer, playing the paired watch. */
    private final GoogleApiClient watch =
            new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).addApi(Wearable.API).build();

    /**
     * Closing first lets a test restart the app, as committedTotalsAreThereOnRestart does, with
     * only one live fragment; setup() carries the new activity through create, start, resume and
     * visible.
     */
    private void start() {
        close();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Closes the app, so its fragment leaves the data layer that all tests share. */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Lets ButterKnife's debouncing listener take the next click.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Overloads Object.wait: an int argument picks this method over wait(long). Advancing the
     * looper's clock runs the delayed commit without real sleeping.
     */
    private void wait(int millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The stub data layer delivers the item synchronously to every listener, so assertions can
     * follow the call directly.
     */
    private void watchPuts(String path, String key, int value) {
        PutDataMapRequest request = PutDataMapRequest.create(path);
        request.getDataMap().putInt(key, value);
        Wearable.DataApi.putDataItem(watch, request.asPutDataRequest());
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.cydabex.scorekeeper", Context.MODE_PRIVATE);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsSavedTotalsAndTutorial() {
        // commit() writes synchronously, so the values are there when start() reads them; player 2
        // has no key and shows its default of 0.
        prefs().edit().putInt("player1total", 7).putInt("player3total", -2).commit();
        start();
        assertEquals("7", text(R.id.player1total));
        assertEquals("0", text(R.id.player2total));
        assertEquals("-2", text(R.id.player3total));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tutorialView).getVisibility());
    }

    @Test
    public void selectedPlayerScoresAndCommitsAfterPause() {
        start();
        // With no player selected, a step button changes no total.
        tap(R.id.playerup);
        wait(1500);
        assertEquals("0", text(R.id.player1total));
        assertEquals("0", text(R.id.player2total));

        tap(R.id.player2container);
        assertEquals(View.GONE, activity.findViewById(R.id.tutorialView).getVisibility());
        int red = activity.getResources().getColor(android.R.color.holo_red_light);
        for (int id : new int[] {R.id.playerup, R.id.playerup_two, R.id.playerdown, R.id.playerdown_two}) {
            assertEquals(red, ((ColorDrawable) activity.findViewById(id).getBackground()).getColor());
        }
        // The taps show that playerup_two adds 5 and playerdown subtracts 1, so 5 + 5 - 1 gives
        // the pending "+9".
        tap(R.id.playerup_two);
        tap(R.id.playerup_two);
        tap(R.id.playerdown);
        assertEquals("0+9", text(R.id.player2total));
        // tap() only idles and does not advance the clock, so all three taps share one time; the
        // commit is due 1500 ms after them, and at 1400 ms the change is still pending.
        wait(1400);
        assertEquals("0+9", text(R.id.player2total));
        wait(100);
        assertEquals("9", text(R.id.player2total));
        assertEquals("0", text(R.id.player1total));
    }

    @Test
    public void committedTotalsAreThereOnRestart() {
        start();
        tap(R.id.player3container);
        // playerdown_two subtracts 5 from player 3.
        tap(R.id.playerdown_two);
        wait(1500);
        // The restarted activity can only get -5 from what the first one saved.
        start();
        assertEquals("-5", text(R.id.player3total));
    }

    @Test
    public void oldScoreFragmentFoldsPendingChangeAfterOneSecond() {
        start();
        OldScoreFragment old = OldScoreFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, old).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals("0", old.player1totalView.getText().toString());
        assertEquals("0", old.player3totalView.getText().toString());
        // OldScoreFragment exposes its pending update as a field, and updatePlayer1 shows it as a
        // suffix; it folds after 1000 ms, unlike the 1500 ms in ScoreFragment.
        old.player1update = 3;
        old.updatePlayer1();
        assertEquals("0+3", old.player1totalView.getText().toString());
        wait(1000);
        assertEquals("3", old.player1totalView.getText().toString());
    }

    @Test
    public void committedTotalGoesToTheWatch() {
        final List<DataEvent> received = new ArrayList<DataEvent>();
        DataApi.DataListener watchListener = new DataApi.DataListener() {
            @Override
            public void onDataChanged(DataEventBuffer dataEvents) {
                for (DataEvent event : dataEvents) {
                    received.add(event);
                }
            }
        };
        // The stub connects at once, so the listener is live before the app starts.
        watch.connect();
        Wearable.DataApi.addListener(watch, watchListener);
        start();
        tap(R.id.player1container);
        tap(R.id.playerup);
        // Nothing reaches the watch while the change is pending; after the commit exactly one item
        // arrives, holding player 1's new total of 1.
        assertEquals(0, received.size());
        wait(1500);
        // Removing the listener keeps it off the shared data layer for later tests.
        Wearable.DataApi.removeListener(watch, watchListener);
        assertEquals(1, received.size());
        assertEquals("/scorekeeper", received.get(0).getDataItem().getUri().getPath());
        DataMap map = DataMapItem.fromDataItem(received.get(0).getDataItem()).getDataMap();
        assertEquals(1, map.getInt("player1total"));
    }

    @Test
    public void watchTotalOnScorekeeperPathIsShownAndSaved() {
        start();
        // An item on /scorekeeper is shown and saved at once; the same key on another path leaves
        // 12 in place.
        watchPuts("/scorekeeper", "player3total", 12);
        assertEquals("12", text(R.id.player3total));
        assertEquals(12, prefs().getInt("player3total", 0));
        watchPuts("/other", "player3total", 5);
        assertEquals("12", text(R.id.player3total));
    }

    @Test
    public void stoppedAppNoLongerTakesWatchItems() {
        start();
        // The test expects that once the app is paused and stopped, a put from the watch no longer
        // changes the shown total.
        controller.pause().stop();
        watchPuts("/scorekeeper", "player1total", 4);
        assertEquals("0", text(R.id.player1total));
    }
}
