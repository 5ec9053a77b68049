/*
 * Wires a ScoreFragment's layout by id. It fills eight view fields: three totals, the tutorial
 * text and four score buttons. Clicks on those four buttons and on three player containers are
 * routed to the fragment's methods through ButterKnife DebouncingOnClickListeners, which ignore
 * rapid repeat clicks. reset nulls the eight fields but leaves the listeners set on the views.
 */
package com.cydabex.scorekeeper;

import android.view.View;

import butterknife.ButterKnife;

public class ScoreFragment$$ViewInjector {
  /**
   * target is final because every anonymous listener below captures it.
   */
  public static void inject(ButterKnife.Finder finder, final ScoreFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player3total, "field 'player3totalView'");
    target.player3totalView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.player2total, "field 'player2totalView'");
    target.player2totalView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.player1total, "field 'player1totalView'");
    target.player1totalView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tutorialView, "field 'tutorialView'");
    target.tutorialView = (android.widget.TextView) view;
    // This view both fills a field and gets a click listener, so the description names both for
    // the message raised if the id is missing.
    view = finder.findRequiredView(source, R.id.playerup, "field 'playerup' and method 'playerup'");
    target.playerup = (android.widget.RelativeLayout) view;
    // The listener ignores the clicked view and calls the fragment's no-argument handler.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.playerup();
        }
      });
    view = finder.findRequiredView(source, R.id.playerup_two, "field 'playerup_two' and method 'playerupTwo'");
    target.playerup_two = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.playerupTwo();
        }
      });
    view = finder.findRequiredView(source, R.id.playerdown, "field 'playerdown' and method 'playerdown'");
    target.playerdown = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.playerdown();
        }
      });
    view = finder.findRequiredView(source, R.id.playerdown_two, "field 'playerdown_two' and method 'playerdownTwo'");
    target.playerdown_two = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.playerdownTwo();
        }
      });
    // The containers get no field, only a listener; p0 is the clicked container itself, cast to
    // RelativeLayout so selectPlayer can tell the three apart by getId.
    view = finder.findRequiredView(source, R.id.player1container, "method 'selectPlayer'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectPlayer((android.widget.RelativeLayout) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.player2container, "method 'selectPlayer'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectPlayer((android.widget.RelativeLayout) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.player3container, "method 'selectPlayer'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectPlayer((android.widget.RelativeLayout) p0);
        }
      });
  }

  /**
   * Only field references are cleared here. The click listeners stay on the views and still hold
   * target.
   */
  public static void reset(ScoreFragment target) {
    target.player3totalView = null;
    target.player2totalView = null;
    target.player1totalView = null;
    target.tutorialView = null;
    target.playerup = null;
    target.playerup_two = null;
    target.playerdown = null;
    target.playerdown_two = null;
  }
}
