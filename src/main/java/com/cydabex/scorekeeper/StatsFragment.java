/*
 * An empty Fragment subclass with no views or state.
 */
package com.cydabex.scorekeeper;

import android.support.v4.app.Fragment;

public class StatsFragment extends Fragment {
}
