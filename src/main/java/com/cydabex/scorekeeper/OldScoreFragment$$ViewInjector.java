/*
 * Binds the three total TextViews of an OldScoreFragment to views found under source by id, and
 * clears them again in reset. findRequiredView fails when an id is absent, and the quoted field
 * name is used in that failure's message.
 */
package com.cydabex.scorekeeper;

import android.view.View;

import butterknife.ButterKnife;

public class OldScoreFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, OldScoreFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player1total, "field 'player1totalView'");
    target.player1totalView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.player2total, "field 'player2totalView'");
    target.player2totalView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.player3total, "field 'player3totalView'");
    target.player3totalView = (android.widget.TextView) view;
  }

  public static void reset(OldScoreFragment target) {
    target.player1totalView = null;
    target.player2totalView = null;
    target.player3totalView = null;
  }
}
