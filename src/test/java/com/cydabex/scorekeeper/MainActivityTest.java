package com.cydabex.scorekeeper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    private MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Lets ButterKnife's debouncing listener take the next click.
        shadowOf(getMainLooper()).idle();
    }

    private void wait(int millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsSavedTotalsAndTutorial() {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.cydabex.scorekeeper", Context.MODE_PRIVATE).edit()
                .putInt("player1total", 7).putInt("player3total", -2).commit();
        start();
        assertEquals("7", text(R.id.player1total));
        assertEquals("0", text(R.id.player2total));
        assertEquals("-2", text(R.id.player3total));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tutorialView).getVisibility());
    }

    @Test
    public void selectedPlayerScoresAndCommitsAfterPause() {
        start();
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
        tap(R.id.playerup_two);
        tap(R.id.playerup_two);
        tap(R.id.playerdown);
        assertEquals("0+9", text(R.id.player2total));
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
        tap(R.id.playerdown_two);
        wait(1500);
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
        old.player1update = 3;
        old.updatePlayer1();
        assertEquals("0+3", old.player1totalView.getText().toString());
        wait(1000);
        assertEquals("3", old.player1totalView.getText().toString());
    }
}
