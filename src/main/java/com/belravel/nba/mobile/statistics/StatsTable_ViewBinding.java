/*
 * Binds StatsTable's two TableView fields to the views with ids primary_table and data_table
 * inside a given source view, and unbind clears them again. Both lookups are required, so a
 * missing view makes construction fail rather than leave a null field.
 */
package com.belravel.nba.mobile.statistics;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.afl.afl_stk.android.R;

import de.codecrafters.tableview.TableView;

public class StatsTable_ViewBinding implements Unbinder {
  private StatsTable target;

  public StatsTable_ViewBinding(StatsTable target, View source) {
    this.target = target;

    target.primaryTable = Utils.findRequiredViewAsType(source, R.id.primary_table, "field 'primaryTable'", TableView.class);
    target.dataTable = Utils.findRequiredViewAsType(source, R.id.data_table, "field 'dataTable'", TableView.class);
  }

  @Override
  public void unbind() {
    StatsTable target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.primaryTable = null;
    target.dataTable = null;
  }
}
